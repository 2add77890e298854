/*
 * Declares three suspending lookups that produce chart entries for a Panel: from the panel alone,
 * with an extra long id, or with a CalendarDate; each returns its list or COROUTINE_SUSPENDED.
 */
package app.store;

import app.core.timer.ui.chart.CalendarDate;
import app.core.timer.ui.chart.ChartEntry;

import com.solveno.multitimer.model.Panel;

import java.util.List;

public interface PanelItemSource {
    Object getPanelItems(Panel panel, kotlin.coroutines.Continuation<? super List<? extends ChartEntry>> continuation);

    Object getPanelItemsById(long id, Panel panel, kotlin.coroutines.Continuation<? super List<? extends ChartEntry>> continuation);

    Object getPanelItemsByState(CalendarDate calendarDate, Panel panel, kotlin.coroutines.Continuation<? super List<? extends ChartEntry>> continuation);
}

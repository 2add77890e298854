package app.store;

import app.base.chart.CalendarDate;
import app.base.chart.ChartEntry;

import com.solveno.multitimer.model.Panel;

import java.util.List;

/**
 * Each method takes a continuation. It returns its result directly or a suspended marker, and the
 * value then arrives through the continuation.
 */
public interface PanelItemSource {
    Object getPanelItems(Panel panel, w.e.c<? super List<? extends ChartEntry>> continuation);

    Object getPanelItemsById(long id, Panel panel, w.e.c<? super List<? extends ChartEntry>> continuation);

    Object getPanelItemsByState(CalendarDate calendarDate, Panel panel, w.e.c<? super List<? extends ChartEntry>> continuation);
}

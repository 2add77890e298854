package app.data.timerlog;

import com.solveno.multitimer.model.Panel;

/**
 * Adds nothing beyond the inherited list and array operations for Panel.
 */
public interface PanelDao extends BaseDao<Panel> {

    /** Inserts the panel and returns its row id, which is its create time. */
    Object insertPanel(Object panel, kotlin.coroutines.Continuation<? super Long> continuation);
}

package app.data.timerlog;

import com.solveno.multitimer.model.Panel;

/**
 * Adds nothing beyond the inherited list and array operations for Panel.
 */
public interface PanelDao extends BaseDao<Panel> {

}

package app.data.timerlog;

import com.solveno.multitimer.model.TimerLog;

/**
 * Adds nothing beyond the inherited list and array operations for TimerLog.
 */
public interface TimerLogDao extends BaseDao<TimerLog> {
}

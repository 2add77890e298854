package app.data.timerlog;

import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.model.TimerLog;

import java.util.List;

/**
 * The inherited list and array operations for TimerLog, and the sums and ranges the charts read.
 */
public interface TimerLogDao extends BaseDao<TimerLog> {
    /** Sums tomatoCount of the logs created in [start, end]; a null panel means every panel. */
    long sumTomatoCount(long start, long end, Panel panel);

    /** Sums workingDuration of the logs created in [start, end]; a null panel means every panel. */
    long sumWorkingDuration(long start, long end, Panel panel);

    /** The logs created in [start, end], newest first; a null panel means every panel. */
    List<TimerLog> getLogsBetween(long start, long end, Panel panel);

    /** Inserts one TimerLog; resumes with its row id, as TimerLogInsertCallable returns it. */
    Object insert(Object item, kotlin.coroutines.Continuation<? super Long> continuation);
}

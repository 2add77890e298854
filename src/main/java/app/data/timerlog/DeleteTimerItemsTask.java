/*
 * Deletes an array of timer items through the DAO's timerItemDeleteAdapter inside one database
 * transaction and returns Unit, so it can run as a Callable.
 */
package app.data.timerlog;

import com.solveno.multitimer.model.TimerItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteTimerItemsTask implements Callable<Unit> {
    public final TimerItem[] timerRecords;
    public final TimerDao_Impl dao;

    public DeleteTimerItemsTask(final TimerDao_Impl timerDao, final TimerItem[] timerRecords) {
        this.dao = timerDao;
        this.timerRecords = timerRecords;
    }

    @Override
    public Unit call() {
        // Because the whole batch shares this transaction, a failure on any record rolls back the
        // deletions of the records before it; an empty array commits with nothing changed.
        this.dao.database.beginTransaction();
        try {
            // The whole array goes to handleMultiple() in one call;
            // database.setTransactionSuccessful() is skipped if it throws.
            this.dao.timerItemDeleteAdapter.handleMultiple(this.timerRecords);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

/*
 * Hands an array of timer items to the DAO's timerItemUpdateAdapter inside one database
 * transaction and returns Unit, so coroutine DAO methods can run it as a Callable.
 */
package app.data.timerlog;

import com.solveno.multitimer.model.TimerItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteTimerItemsBatchTask implements Callable<Unit> {
    public final TimerItem[] timerItems;
    public final TimerDao_Impl dao;

    public DeleteTimerItemsBatchTask(final TimerDao_Impl timerDao, final TimerItem[] timerItems) {
        this.dao = timerDao;
        this.timerItems = timerItems;
    }

    @Override
    public Unit call() {
        // Without setTransactionSuccessful, endTransaction rolls back, so a failure on any item
        // undoes the changes already made for the earlier items in the array.
        this.dao.database.beginTransaction();
        try {
            // The array is passed to timerItemUpdateAdapter.handleMultiple() in one call;
            // database.endTransaction() runs in finally regardless.
            this.dao.timerItemUpdateAdapter.handleMultiple(this.timerItems);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

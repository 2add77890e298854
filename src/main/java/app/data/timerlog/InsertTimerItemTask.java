/*
 * Inserts one TimerItem through the DAO's timerItemInsertAdapter inside a transaction and returns
 * the new row id as a Long.
 */
package app.data.timerlog;

import com.solveno.multitimer.model.TimerItem;

import java.util.concurrent.Callable;

public class InsertTimerItemTask implements Callable<Long> {
    public final TimerItem timerItem;
    public final TimerDao_Impl dao;

    public InsertTimerItemTask(final TimerDao_Impl timerDao, final TimerItem timerItem) {
        this.dao = timerDao;
        this.timerItem = timerItem;
    }

    @Override
    public Long call() {
        // Opening the transaction before the insert means a failed insert is rolled back when
        // endTransaction runs without the success mark.
        this.dao.database.beginTransaction();
        try {
            // The returned long comes from insertAndReturnId();
            // database.setTransactionSuccessful() is skipped and nothing is returned if it throws.
            final long n = this.dao.timerItemInsertAdapter.insertAndReturnId(this.timerItem);
            this.dao.database.setTransactionSuccessful();
            return n;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

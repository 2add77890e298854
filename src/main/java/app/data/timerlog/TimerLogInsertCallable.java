/*
 * Inserts one TimerLog inside an explicit transaction on the DAO's database and returns its row
 * id; if insertAndReturnId throws, success is never marked and endTransaction rolls the insert
 * back.
 */
package app.data.timerlog;

import com.solveno.multitimer.model.TimerLog;

import java.util.concurrent.Callable;

public class TimerLogInsertCallable implements Callable {
    public final TimerLogDaoImpl dao;
    public final TimerLog log;

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            long id = this.dao.insertionAdapter.insertAndReturnId(this.log);
            this.dao.database.setTransactionSuccessful();
            return id;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public TimerLogInsertCallable(TimerLogDaoImpl dao, TimerLog log) {
        this.dao = dao;
        this.log = log;
    }
}

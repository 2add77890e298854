package app.data.timerlog;

import com.solveno.multitimer.model.TimerItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteTimerItemsTask implements Callable<Unit> {
    public final TimerItem[] timerRecords;
    public final TimerDao dao;

    public DeleteTimerItemsTask(final TimerDao timerDao, final TimerItem[] timerRecords) {
        this.dao = timerDao;
        this.timerRecords = timerRecords;
    }

    @Override
    public Unit call() {
        this.dao.__db.c();
        try {
            // The whole array goes to e() in one call; __db.l() is skipped if it throws.
            this.dao.__deletionAdapterOfTimerItem.e(this.timerRecords);
            this.dao.__db.l();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.g();
        }
    }
}

package app.data.timerlog;

import com.solveno.multitimer.model.TimerItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteTimerItemsBatchTask implements Callable<Unit> {
    public final TimerItem[] timerItems;
    public final TimerDao dao;

    public DeleteTimerItemsBatchTask(final TimerDao timerDao, final TimerItem[] timerItems) {
        this.dao = timerDao;
        this.timerItems = timerItems;
    }

    @Override
    public Unit call() {
        this.dao.__db.c();
        try {
            // The array is passed to __updateAdapterOfTimerItem.e() in one call; __db.g() runs in
            // finally regardless.
            this.dao.__updateAdapterOfTimerItem.e(this.timerItems);
            this.dao.__db.l();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.g();
        }
    }
}

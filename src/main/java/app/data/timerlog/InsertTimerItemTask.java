package app.data.timerlog;

import com.solveno.multitimer.model.TimerItem;

import java.util.concurrent.Callable;

public class InsertTimerItemTask implements Callable<Long> {
    public final TimerItem timerItem;
    public final TimerDao dao;

    public InsertTimerItemTask(final TimerDao timerDao, final TimerItem timerItem) {
        this.dao = timerDao;
        this.timerItem = timerItem;
    }

    @Override
    public Long call() {
        this.dao.__db.c();
        try {
            // The returned long comes from g(); __db.l() is skipped and nothing is returned if it
            // throws.
            final long n = this.dao.__insertionAdapterOfTimerItem.g(this.timerItem);
            this.dao.__db.l();
            return n;
        } finally {
            this.dao.__db.g();
        }
    }
}

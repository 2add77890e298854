package app.data.timerlog;

import com.solveno.multitimer.model.Panel;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeletePanelsTask implements Callable<Unit> {
    public final Panel[] panels;
    public final PanelBatchDao dao;

    public DeletePanelsTask(final PanelBatchDao panelBatchDao, final Panel[] panels) {
        this.dao = panelBatchDao;
        this.panels = panels;
    }

    @Override
    public Unit call() {
        this.dao.__db.c();
        try {
            // __db.l() is reached only if e() returns normally; __db.g() runs in finally either
            // way.
            this.dao.__deletionAdapterOfPanel.e(this.panels);
            this.dao.__db.l();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.g();
        }
    }
}

package app.data.timerlog;

import com.solveno.multitimer.model.Panel;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeletePanelsTask implements Callable<Unit> {
    public final Panel[] panels;
    public final PanelDaoImpl dao;

    public DeletePanelsTask(final PanelDaoImpl panelBatchDao, final Panel[] panels) {
        this.dao = panelBatchDao;
        this.panels = panels;
    }

    @Override
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            // __db.l() is reached only if e() returns normally; __db.g() runs in finally either
            // way.
            this.dao.deletionAdapter.handleMultiple(this.panels);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

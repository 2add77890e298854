/*
 * Deletes a batch of panels inside one database transaction; PanelDaoImpl.deleteArray hands it to
 * CoroutinesRoom.execute and resumes with Unit.
 */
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
        // If handleMultiple throws, endTransaction runs without the success mark, so SQLite rolls
        // back and none of the panels stay deleted; rows are matched by panelId, bound from
        // getCreateTime().
        this.dao.database.beginTransaction();
        try {
            // database.setTransactionSuccessful() is reached only if handleMultiple() returns
            // normally; database.endTransaction() runs in finally either way.
            this.dao.deletionAdapter.handleMultiple(this.panels);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

/*
 * Inserts one Panel through the DAO's insertionAdapter inside a transaction and returns the new
 * row id as a Long.
 */
package app.data.timerlog;

import com.solveno.multitimer.model.Panel;

import java.util.concurrent.Callable;

public class InsertPanelTask implements Callable<Long> {
    public final Panel panel;
    public final PanelDaoImpl dao;

    public InsertPanelTask(final PanelDaoImpl panelDaoImpl, final Panel panel) {
        this.dao = panelDaoImpl;
        this.panel = panel;
    }

    @Override
    public Long call() {
        this.dao.database.beginTransaction();
        try {
            // database.setTransactionSuccessful() is skipped if this throws, while
            // database.endTransaction() in finally still runs.
            final long n = this.dao.insertionAdapter.insertAndReturnId(this.panel);
            this.dao.database.setTransactionSuccessful();
            // Boxed to Long here; PanelDaoImpl.insertPanel resumes its caller with this row id.
            return n;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

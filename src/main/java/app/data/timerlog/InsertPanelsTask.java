/*
 * Inserts an array of panels inside one database transaction, reusing a single compiled statement
 * from the DAO's insertionAdapter for every row.
 */
package app.data.timerlog;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.solveno.multitimer.model.Panel;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertPanelsTask implements Callable<Unit> {
    public final Panel[] panels;
    public final PanelDaoImpl dao;

    public InsertPanelsTask(final PanelDaoImpl panelBatchDao, final Panel[] panels) {
        this.dao = panelBatchDao;
        this.panels = panels;
    }

    @Override
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            final t.t.d<Panel> insertionAdapter = this.dao.insertionAdapter;
            final Panel[] panels = this.panels;
            // One statement is bound and executed once per panel, then released
            final SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                // Each bind overwrites the previous panel's values before executeInsert. An empty
                // array skips the loop, and the empty transaction still commits.
                for (Panel panel : panels) {
                    insertionAdapter.bind(statement, panel);
                    statement.executeInsert();
                }
            } finally {
                // Runs even if an insert throws, so the statement goes back to the adapter before
                // the outer transaction ends and rolls back.
                insertionAdapter.release(statement);
            }
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

/*
 * Renames one panel by binding the new name and id into the DAO's shared update statement and
 * running it in a transaction. The statement is acquired and bound before the transaction begins,
 * and handed back in the finally block after the transaction ends.
 */
package app.data.timerlog;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class UpdatePanelNameTask implements Callable<Unit> {
    public final long id;
    public final String name;
    public final PanelDaoImpl dao;

    public UpdatePanelNameTask(final PanelDaoImpl panelDaoImpl, final String string, final long id) {
        this.dao = panelDaoImpl;
        this.name = string;
        this.id = id;
    }

    @Override
    public Unit call() {
        // The update adapter holds the statement; parameter order follows its SQL: 1 is the name,
        // 2 is the panelId.
        final SupportSQLiteStatement acquire = this.dao.updateAdapter.acquire();
        final String name = this.name;
        // Binding NULL explicitly lets a null name clear the column rather than reach bindString.
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        acquire.bindLong(2, this.id);
        // Opened only after binding, so the transaction covers just the executeUpdateDelete call.
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on every path, so database.endTransaction() always follows
            // database.beginTransaction().
            this.dao.database.endTransaction();
            // Hand the shared statement back so the next caller can reuse it
            final t.t.m updateAdapter = this.dao.updateAdapter;
            // The lock is cleared only when the adapter's cached statement was the one handed out;
            // otherwise the adapter's state is left alone.
            if (acquire == updateAdapter.mStmt) {
                updateAdapter.mLock.set(false);
            }
        }
    }
}

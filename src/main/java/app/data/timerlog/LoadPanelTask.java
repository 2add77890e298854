/*
 * Runs a prepared Room query once and maps its first row to a Panel from panelId and name,
 * returning null on an empty result.
 */
package app.data.timerlog;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solveno.multitimer.model.Panel;

import java.util.concurrent.Callable;

public class LoadPanelTask implements Callable<Panel> {
    public final RoomSQLiteQuery statement;
    public final PanelDaoImpl dao;

    public LoadPanelTask(final PanelDaoImpl panelDaoImpl, final RoomSQLiteQuery statement) {
        this.dao = panelDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Panel call() {
        // The false argument asks DBUtil not to copy the cursor, so rows are read straight from
        // the query's cursor before it is closed below.
        final Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            final int index = CursorUtil.getColumnIndexOrThrow(query, "panelId");
            final int index2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            Panel panel;
            // Rows after the first are ignored, so the query should select at most one panel.
            if (query.moveToFirst()) {
                // getString gives null for a NULL name, and that null goes into the Panel
                // unchanged.
                panel = new Panel(query.getLong(index), query.getString(index2));
            } else {
                panel = null;
            }
            return panel;
        } finally {
            // In finally, so the cursor is closed and statement.release() runs on error as well.
            query.close();
            this.statement.release();
        }
    }
}

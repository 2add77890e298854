/*
 * Maps every row of a prepared Room query to a Panel, like ListPanelsTask, but keeps the query
 * unreleased after each call so the same task can be run again.
 */
package app.data.timerlog;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solveno.multitimer.model.Panel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ListPanelsWithFinalizeTask implements Callable<List<Panel>> {
    public final RoomSQLiteQuery statement;
    public final PanelDaoImpl dao;

    public ListPanelsWithFinalizeTask(final PanelDaoImpl panelDaoImpl, final RoomSQLiteQuery statement) {
        this.dao = panelDaoImpl;
        this.statement = statement;
    }

    @Override
    public List<Panel> call() {
        // Each call opens its own cursor on the same statement, so repeated runs re-read current
        // data.
        final Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            final int index = CursorUtil.getColumnIndexOrThrow(query, "panelId");
            final int index2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final ArrayList list = new ArrayList<Panel>(query.getCount());
            while (query.moveToNext()) {
                list.add(new Panel(query.getLong(index), query.getString(index2)));
            }
            return (List<Panel>)list;
        } finally {
            // Only the cursor is closed here; statement.release() is left to finalize(), so a
            // second call can still use the statement.
            query.close();
        }
    }

    // The statement is released only once this task itself is collected, so it can be run repeatedly
    @Override
    public void finalize() {
        // The garbage collector decides when finalize runs, if it runs at all, so the statement
        // can stay unreleased long after the last call.
        this.statement.release();
    }
}

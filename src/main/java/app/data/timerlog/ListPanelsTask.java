/*
 * Runs a prepared Room query and maps every row to a Panel, built from the panelId and name
 * columns. Both the cursor and the query are released after this single call.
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

public class ListPanelsTask implements Callable<List<Panel>> {
    public final RoomSQLiteQuery statement;
    public final PanelDaoImpl dao;

    public ListPanelsTask(final PanelDaoImpl panelDaoImpl, final RoomSQLiteQuery statement) {
        this.dao = panelDaoImpl;
        this.statement = statement;
    }

    @Override
    public List<Panel> call() {
        final Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            final int index = CursorUtil.getColumnIndexOrThrow(query, "panelId");
            final int index2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            // Sized from getCount(), so the list never has to grow while rows are read.
            final ArrayList list = new ArrayList<Panel>(query.getCount());
            // A new cursor starts before the first row, so moveToNext visits every row in order;
            // no rows gives an empty list, never null.
            while (query.moveToNext()) {
                list.add(new Panel(query.getLong(index), query.getString(index2)));
            }
            // The list is raw, so this cast is unchecked, but only Panel objects are ever added to
            // it.
            return (List<Panel>)list;
        } finally {
            // Both the cursor close and statement.release() happen even when reading a row throws.
            query.close();
            this.statement.release();
        }
    }
}

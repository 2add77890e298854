/*
 * Room data access for the Panel table, built around one RoomDatabase. The constructor creates
 * three statement adapters: insert-or-replace, delete by panelId, and rename. Public methods wrap
 * task classes in CoroutinesRoom.execute so the work runs as a suspend call. The task classes
 * reach back into this object's public fields for the database and the adapters, so those fields
 * and the task constructors must stay in step.
 */
package app.data.timerlog;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solveno.multitimer.model.Panel;

import java.util.concurrent.atomic.AtomicBoolean;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PanelDaoImpl implements PanelDao {
    public final RoomDatabase database;
    /**
     * Shared by insertPanel, insertList and InsertPanelsTask; its SQL places panelId in parameter
     * 1 and name in parameter 2.
     */
    public final t.t.d<Panel> insertionAdapter;
    /**
     * Used only by UpdatePanelNameTask, which binds the parameters itself, so this adapter needs
     * no bind method.
     */
    public final t.t.m updateAdapter;
    public final EntityDeletionOrUpdateAdapter<Panel> deletionAdapter;

    public PanelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new t.t.d<Panel>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting a Panel whose create time matches an existing panelId
                // overwrites that row rather than failing.
                return "INSERT OR REPLACE INTO `Panel` (`panelId`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Panel panel) {
                // The primary key is the panel's create time, so two panels created in the same
                // time unit map to one row.
                statement.bindLong(1, panel.getCreateTime());
                // A null name is bound as SQL NULL explicitly, so a null is never passed to
                // bindString.
                if (panel.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, panel.getName());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Panel>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Panel` WHERE `panelId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Panel panel) {
                // Only the key is bound, so a Panel with a matching create time deletes the row
                // whatever its name.
                statement.bindLong(1, panel.getCreateTime());
            }
        };
        this.updateAdapter = new t.t.m(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new name and 2 is the panelId, the order UpdatePanelNameTask
                // binds them in.
                return "UPDATE PANEL SET name = ? WHERE panelId = ?";
            }
        };
    }

    public Object insertPanel(Object o, Continuation continuation) {
        // The parameter is typed Object, so passing anything other than a Panel throws
        // ClassCastException here.
        Panel panel = (Panel) o;
        // The true flag asks Room to run the task in a transaction context; the task also opens
        // its own transaction, which then nests within it.
        return CoroutinesRoom.execute(this.database, true, new InsertPanelTask(this, panel), continuation);
    }

    /** The database, under the name LocalDataSource reads it by. */
    public RoomDatabase getDb() {
        return database;
    }

    @Override
    public Object insertList(final List<? extends Panel> items, final Continuation<? super Unit> continuation) {
        // The list goes to insertionAdapter.insert inside one transaction; a failure on any item
        // rolls back the whole list.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertArray(final Panel[] items, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new InsertPanelsTask(this, items), continuation);
    }

    @Override
    public Object deleteArray(final Panel[] items, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeletePanelsTask(this, items), continuation);
    }
}

/*
 * Stores and reads timer logs in a Room table named TimerLog. Every insert goes through one
 * insertion adapter whose statement replaces a clashing row, and CoroutinesRoom.execute runs the
 * insert callable as a suspending call. Each read method picks one of two SQL texts, depending on
 * whether a panel is given, and filters on an inclusive createTime range. Each read closes its
 * cursor and releases its pooled query in finally. Deletes by timerId use a shared statement that
 * is only handed out through a getter here, while deleteArray builds its own adapter keyed on
 * createTime for each call.
 */
package app.data.timerlog;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.model.TimerLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fields are public so TimerLogInsertCallable can reach database and insertionAdapter when it
 * runs its insert.
 */
public final class TimerLogDaoImpl implements TimerLogDao {
    /**
     * Every query, statement and transaction in this class runs against this database.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and shared by insertList and, through the callable, by insert.
     */
    public final EntityInsertionAdapter<TimerLog> insertionAdapter;
    /**
     * Reused across calls: a caller acquires it, binds a timerId at index 1, executes it and
     * releases it.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public TimerLogDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The eleven placeholders are filled by position, so the column list here and the bind
        // order in bind must change together.
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that clashes on a unique key before storing the new
                // one, so writing the same log again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `TimerLog` (`createTime`,`timerId`,`panelId`,`tag`,`startTime`,`pauseTime`,`resumeTime`,`completeTime`,`stopTime`,`tomatoCount`,`workingDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                TimerLog value = (TimerLog) o;
                statement.bindLong(1, value.getCreateTime());
                statement.bindLong(2, value.getTimerId());
                statement.bindLong(3, value.getPanelId());
                // tag is the only value checked for null; a null tag is stored as SQL NULL, and
                // getLogsBetween reads it back through getString.
                if (value.getTag() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTag());
                }
                statement.bindLong(5, value.getStartTime());
                statement.bindLong(6, value.getPauseTime());
                statement.bindLong(7, value.getResumeTime());
                statement.bindLong(8, value.getCompleteTime());
                statement.bindLong(9, value.getStopTime());
                // The int count is widened to long because SQLite binds integers as 64-bit values;
                // getLogsBetween reads it back with getInt.
                statement.bindLong(10, (long) value.getTomatoCount());
                statement.bindLong(11, value.getWorkingDuration());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches every log of one timer on timerId, unlike deleteArray, which matches on
                // createTime. SQLite table names ignore case, so TIMERLOG is the same table as
                // TimerLog.
                return "DELETE FROM TIMERLOG WHERE timerId = ?";
            }
        };
    }

    /**
     * Totals tomatoCount for logs with start <= createTime <= end, so both ends count: with start
     * 100 and end 200, logs created at 100 and at 200 are both included. A null panel covers every
     * panel; otherwise only rows whose panelId equals the panel's createTime are counted. An
     * aggregate without GROUP BY yields one row, so the 0 default is returned only if the cursor
     * has no row.
     */
    @Override
    public long sumTomatoCount(long start, long end, Panel panel) {
        long _result = 0;
        if (panel == null) {
            // The argument count 2 must match the placeholders. acquire takes the query object
            // from Room's shared pool, which is why release runs in finally.
            RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(tomatoCount) FROM TIMERLOG WHERE createTime >= ? AND createTime <= ?", 2);
            _statement.bindLong(1, start);
            _statement.bindLong(2, end);
            // Room throws here if this blocking read is made inside a suspending transaction.
            this.database.assertNotSuspendingTransaction();
            // false tells DBUtil not to copy the cursor into memory, and null passes no
            // cancellation signal, so rows are read from the live cursor.
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getLong(0);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } else {
            // The panel's createTime is the value stored in a log's panelId, so logs are matched
            // on it.
            long panelValue = panel.getCreateTime();
            // In SQLite, == and = both test equality, so this filter behaves like the one in
            // sumWorkingDuration.
            RoomSQLiteQuery _statement2 = RoomSQLiteQuery.acquire("SELECT SUM(tomatoCount) FROM TIMERLOG WHERE panelId == ? AND createTime >= ? AND createTime <= ?", 3);
            _statement2.bindLong(1, panelValue);
            _statement2.bindLong(2, start);
            _statement2.bindLong(3, end);
            this.database.assertNotSuspendingTransaction();
            Cursor _cursor2 = DBUtil.query(this.database, _statement2, false, null);
            try {
                if (_cursor2.moveToFirst()) {
                    _result = _cursor2.getLong(0);
                }
                return _result;
            } finally {
                _cursor2.close();
                _statement2.release();
            }
        }
    }

    /**
     * Same steps as sumTomatoCount but totals workingDuration. With the same arguments, both
     * methods filter the same set of logs.
     */
    @Override
    public long sumWorkingDuration(long start, long end, Panel panel) {
        long _result = 0;
        if (panel == null) {
            RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(workingDuration) FROM TIMERLOG WHERE createTime >= ? AND createTime <= ?", 2);
            _statement.bindLong(1, start);
            _statement.bindLong(2, end);
            this.database.assertNotSuspendingTransaction();
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getLong(0);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } else {
            long panelValue = panel.getCreateTime();
            RoomSQLiteQuery _statement2 = RoomSQLiteQuery.acquire("SELECT SUM(workingDuration) FROM TIMERLOG WHERE panelId = ? AND createTime >= ? AND createTime <= ?", 3);
            _statement2.bindLong(1, panelValue);
            _statement2.bindLong(2, start);
            _statement2.bindLong(3, end);
            this.database.assertNotSuspendingTransaction();
            Cursor _cursor2 = DBUtil.query(this.database, _statement2, false, null);
            try {
                if (_cursor2.moveToFirst()) {
                    _result = _cursor2.getLong(0);
                }
                return _result;
            } finally {
                _cursor2.close();
                _statement2.release();
            }
        }
    }

    /**
     * Returns whole rows for the same range and panel filter, newest createTime first; when no row
     * matches, the list is empty.
     */
    @Override
    public List<TimerLog> getLogsBetween(long start, long end, Panel panel) {
        ArrayList<TimerLog> arrayList;
        if (panel == null) {
            RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TIMERLOG WHERE createTime >= ? AND createTime <= ? ORDER BY createTime DESC", 2);
            _statement.bindLong(1, start);
            _statement.bindLong(2, end);
            this.database.assertNotSuspendingTransaction();
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                // Each column index is looked up by name once, before the loop, and
                // getColumnIndexOrThrow throws if the result lacks a column.
                int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
                int _cursorIndexOfPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "panelId");
                int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
                int _cursorIndexOfResumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resumeTime");
                int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
                int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
                int _cursorIndexOfTomatoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCount");
                int _cursorIndexOfWorkingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "workingDuration");
                // Sized to the row count so the list does not grow while it fills.
                arrayList = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Arguments follow the column order of the insert statement; tag may be null.
                    arrayList.add(new TimerLog(_cursor.getLong(_cursorIndexOfCreateTime), _cursor.getLong(_cursorIndexOfTimerId), _cursor.getLong(_cursorIndexOfPanelId), _cursor.getString(_cursorIndexOfTag), _cursor.getLong(_cursorIndexOfStartTime), _cursor.getLong(_cursorIndexOfPauseTime), _cursor.getLong(_cursorIndexOfResumeTime), _cursor.getLong(_cursorIndexOfCompleteTime), _cursor.getLong(_cursorIndexOfStopTime), _cursor.getInt(_cursorIndexOfTomatoCount), _cursor.getLong(_cursorIndexOfWorkingDuration)));
                }
            } finally {
                _cursor.close();
                _statement.release();
            }
        } else {
            long panelValue = panel.getCreateTime();
            RoomSQLiteQuery _statement2 = RoomSQLiteQuery.acquire("SELECT * FROM TIMERLOG WHERE panelId = ? AND createTime >= ? AND createTime <= ? ORDER BY createTime DESC", 3);
            _statement2.bindLong(1, panelValue);
            _statement2.bindLong(2, start);
            _statement2.bindLong(3, end);
            this.database.assertNotSuspendingTransaction();
            Cursor _cursor2 = DBUtil.query(this.database, _statement2, false, null);
            try {
                int _cursorIndexOfCreateTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "createTime");
                int _cursorIndexOfTimerId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "timerId");
                int _cursorIndexOfPanelId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "panelId");
                int _cursorIndexOfTag2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "tag");
                int _cursorIndexOfStartTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "startTime");
                int _cursorIndexOfPauseTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "pauseTime");
                int _cursorIndexOfResumeTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "resumeTime");
                int _cursorIndexOfCompleteTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "completeTime");
                int _cursorIndexOfStopTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "stopTime");
                int _cursorIndexOfTomatoCount2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "tomatoCount");
                int _cursorIndexOfWorkingDuration2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "workingDuration");
                arrayList = new ArrayList<>(_cursor2.getCount());
                while (_cursor2.moveToNext()) {
                    arrayList.add(new TimerLog(_cursor2.getLong(_cursorIndexOfCreateTime2), _cursor2.getLong(_cursorIndexOfTimerId2), _cursor2.getLong(_cursorIndexOfPanelId2), _cursor2.getString(_cursorIndexOfTag2), _cursor2.getLong(_cursorIndexOfStartTime2), _cursor2.getLong(_cursorIndexOfPauseTime2), _cursor2.getLong(_cursorIndexOfResumeTime2), _cursor2.getLong(_cursorIndexOfCompleteTime2), _cursor2.getLong(_cursorIndexOfStopTime2), _cursor2.getInt(_cursorIndexOfTomatoCount2), _cursor2.getLong(_cursorIndexOfWorkingDuration2)));
                }
            } finally {
                _cursor2.close();
                _statement2.release();
            }
        }
        return arrayList;
    }

    // Runs the insert callable as a suspending call on the database
    @Override
    public Object insert(Object item, kotlin.coroutines.Continuation continuation) {
        // The item arrives as Object, so anything that is not a TimerLog fails the cast with
        // ClassCastException.
        TimerLog log = (TimerLog) item;
        // true asks Room to run the callable as a transaction; the value resumed on the
        // continuation is the row id from insertAndReturnId.
        return CoroutinesRoom.execute(this.database, true, new TimerLogInsertCallable(this, log), continuation);
    }

    /** The database, under the name LocalDataSource reads it by. */
    public RoomDatabase getDb() {
        return database;
    }

    /** The delete-by-timer statement, under the name LocalDataSource reads it by. */
    public SharedSQLiteStatement getDeleteStatement() {
        return deleteAdapter;
    }

    /**
     * Writes all items inside one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back the whole batch. An empty list commits with nothing
     * written.
     */
    @Override
    public Object insertList(final List<? extends TimerLog> items,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertArray(final TimerLog[] items,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Arrays.asList wraps the array without copying it, so the batch reads the array as it
        // stands when the callable runs; a null array throws here.
        return insertList(java.util.Arrays.asList(items), continuation);
    }

    /**
     * Deletes each given log by its createTime, all in one transaction. A log with no matching row
     * affects no rows and raises no error, while a thrown failure rolls back the batch. The
     * adapter is built anew on every call.
     */
    @Override
    public Object deleteArray(final TimerLog[] items,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        final EntityDeletionOrUpdateAdapter<TimerLog> deletionAdapter = new EntityDeletionOrUpdateAdapter<TimerLog>(this.database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TimerLog` WHERE `createTime` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TimerLog log) {
                statement.bindLong(1, log.getCreateTime());
            }
        };
        return CoroutinesRoom.execute(this.database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                database.beginTransaction();
                try {
                    // handleMultiple binds and runs the delete for each item in turn; the count of
                    // affected rows it returns is dropped.
                    deletionAdapter.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}

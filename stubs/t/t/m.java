package t.t;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands for androidx.room.SharedSQLiteStatement where the code releases the shared statement
 * written out (UpdatePanelNameTask, TimerPanelDaoImpl.deletePanel): that release reads the
 * library's private fields mLock and mStmt, so they are public here, and acquire() and release()
 * keep the shared statement in them as the library's do.
 */
public abstract class m extends SharedSQLiteStatement {
    public final AtomicBoolean mLock = new AtomicBoolean(false);
    public volatile SupportSQLiteStatement mStmt;
    private final RoomDatabase database;

    public m(RoomDatabase database) {
        super(database);
        this.database = database;
    }

    /** The shared statement when it is free, otherwise a new one. */
    @Override
    public SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (mLock.compareAndSet(false, true)) {
            if (mStmt == null) {
                mStmt = database.compileStatement(createQuery());
            }
            return mStmt;
        }
        return database.compileStatement(createQuery());
    }

    @Override
    public void release(SupportSQLiteStatement statement) {
        if (statement == mStmt) {
            mLock.set(false);
        }
    }
}

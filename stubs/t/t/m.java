package t.t;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands for androidx.room.SharedSQLiteStatement under the short name the code uses: b is
 * createQuery, a() is acquire (the statement wrapped as t.v.a.f.f); the fields a (lock) and c
 * (the shared statement) are what the code's inlined release reads. The real acquire/release keep
 * their own shared statement.
 */
public abstract class m extends SharedSQLiteStatement {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public volatile t.v.a.f.f c;
    private final RoomDatabase database;

    public m(RoomDatabase database) {
        super(database);
        this.database = database;
    }

    /** createQuery */
    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    /** acquire: the shared statement when it is free, otherwise a new one. */
    public t.v.a.f.f a() {
        database.assertNotMainThread();
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = new t.v.a.f.f(database.compileStatement(b()));
            }
            return c;
        }
        return new t.v.a.f.f(database.compileStatement(b()));
    }
}

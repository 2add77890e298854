package t.t;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for androidx.room.EntityDeletionOrUpdateAdapter under the short name the code uses: b is
 * createQuery, d is bind (with the statement wrapped as t.v.a.f.f), e is handleMultiple, f is
 * handle.
 */
public abstract class c<T> extends EntityDeletionOrUpdateAdapter<T> {
    public c(RoomDatabase database) {
        super(database);
    }

    /** createQuery */
    public abstract String b();

    /** bind */
    public abstract void d(t.v.a.f.f statement, T entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        d(new t.v.a.f.f(statement), entity);
    }

    /** handleMultiple(entities) */
    public int e(Iterable<? extends T> entities) {
        return handleMultiple(entities);
    }

    /** handleMultiple(entities) */
    public int e(T[] entities) {
        return handleMultiple(entities);
    }

    /** handle(entity) */
    public int f(T entity) {
        return handle(entity);
    }
}

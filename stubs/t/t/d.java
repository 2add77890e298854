package t.t;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for androidx.room.EntityInsertionAdapter under the short name the code uses: a is
 * acquire, b is createQuery, c is release, d is bind (with the statement wrapped as t.v.a.f.f), e
 * is insert(entities), f is insert(entity), g is insertAndReturnId.
 */
public abstract class d<T> extends EntityInsertionAdapter<T> {
    public d(RoomDatabase database) {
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

    /** acquire */
    public t.v.a.f.f a() {
        return new t.v.a.f.f(acquire());
    }

    /** release */
    public void c(t.v.a.f.f statement) {
        release(statement.e);
    }

    /** insert(entities) */
    public void e(Iterable<? extends T> entities) {
        insert(entities);
    }

    /** insert(entities) */
    public void e(T[] entities) {
        insert(entities);
    }

    /** insert(entity) */
    public void f(T entity) {
        insert(entity);
    }

    /** insertAndReturnId(entity) */
    public long g(T entity) {
        return insertAndReturnId(entity);
    }
}

package t.t;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stands for androidx.room.RoomSQLiteQuery (whose constructor is private, so it is held, not
 * extended): c is acquire, d is bindLong, e is bindNull, f is bindString, g is release.
 */
public final class j implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public j(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** RoomSQLiteQuery.acquire(sql, argumentCount) */
    public static j c(String sql, int argumentCount) {
        return new j(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void d(int index, long value) {
        query.bindLong(index, value);
    }

    public void e(int index) {
        query.bindNull(index);
    }

    public void f(int index, String value) {
        query.bindString(index, value);
    }

    public void g() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}

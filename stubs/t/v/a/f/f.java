package t.v.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for androidx.sqlite.db.framework.FrameworkSQLiteStatement under the short name the code
 * uses: e is the statement it hands on to, a is executeInsert, b is executeUpdateDelete.
 */
public final class f {
    public final SupportSQLiteStatement e;

    public f(SupportSQLiteStatement delegate) {
        this.e = delegate;
    }

    public long a() {
        return e.executeInsert();
    }

    public int b() {
        return e.executeUpdateDelete();
    }
}

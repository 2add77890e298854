package t.t;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for androidx.room.RoomOpenHelper under the short name the code uses. The nested a stands
 * for RoomOpenHelper.Delegate (a createAllTables, b dropAllTables, c onCreate, d onOpen, e
 * onPostMigrate, f onPreMigrate, g onValidateSchema; each gets the database wrapped as
 * t.v.a.f.a), and b_2 for RoomOpenHelper.ValidationResult.
 */
public class i extends RoomOpenHelper {
    public i(DatabaseConfiguration configuration, a delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }

    /** RoomOpenHelper.Delegate */
    public abstract static class a extends RoomOpenHelper.Delegate {
        public a(int version) {
            super(version);
        }

        public abstract void a(t.v.a.b_2 db);

        public abstract void b(t.v.a.b_2 db);

        public abstract void c(t.v.a.b_2 db);

        public abstract void d(t.v.a.b_2 db);

        public abstract void e(t.v.a.b_2 db);

        public abstract void f(t.v.a.b_2 db);

        public abstract b_2 g(t.v.a.b_2 db);

        private static t.v.a.b_2 wrap(SupportSQLiteDatabase db) {
            return db instanceof t.v.a.b_2 ? (t.v.a.b_2) db : new t.v.a.f.a(db);
        }

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(wrap(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(wrap(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(wrap(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(wrap(db));
        }

        @Override
        protected void onPostMigrate(SupportSQLiteDatabase db) {
            e(wrap(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            f(wrap(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(wrap(db));
        }
    }

    /** RoomOpenHelper.ValidationResult */
    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}

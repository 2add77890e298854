package t.v.a;

/** Stands for androidx.sqlite.db.SupportSQLiteDatabase under the short name the code uses. */
public interface b_2 extends androidx.sqlite.db.SupportSQLiteDatabase {
}

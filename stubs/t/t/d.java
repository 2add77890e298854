package t.t;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for androidx.room.EntityInsertionAdapter where the code binds through the adapter from
 * outside it: InsertPanelsTask runs the adapter's insert(entities) written out (acquire, bind and
 * executeInsert per entity, release), and bind is protected in the library, so it is public here.
 * Every other member is the library's own.
 */
public abstract class d<T> extends EntityInsertionAdapter<T> {
    public d(RoomDatabase database) {
        super(database);
    }

    @Override
    public abstract void bind(SupportSQLiteStatement statement, T entity);
}

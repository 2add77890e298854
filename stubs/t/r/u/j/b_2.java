package t.r.u.j;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Stands for static functions of AndroidX libraries (NavHostFragment, ...) that the shrunk build
 * merged under this short name; each call hands on to the real function.
 */
public final class b_2 {
    private b_2() {
    }

    /** NavHostFragment.findNavController(fragment) */
    public static NavController j(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name) */
    public static int l(android.database.Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** androidx.room.util.CursorUtil.getColumnIndex(cursor, name) */
    public static int k(android.database.Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndex(cursor, name);
    }

    /** androidx.room.RoomDatabaseKt.withTransaction(database, block, continuation) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object u(androidx.room.RoomDatabase database, kotlin.jvm.functions.Function1 block,
            kotlin.coroutines.Continuation continuation) {
        return androidx.room.RoomDatabaseKt.withTransaction(database, block, continuation);
    }
}

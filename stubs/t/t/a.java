package t.t;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** Stands for androidx.room.CoroutinesRoom under the short name the code uses: a is execute. */
public final class a {
    private a() {
    }

    /** CoroutinesRoom.execute(db, inTransaction, callable, continuation) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object a(RoomDatabase db, boolean inTransaction, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(db, inTransaction, callable, continuation);
    }
}

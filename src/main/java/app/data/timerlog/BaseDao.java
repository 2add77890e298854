/*
 * Declares the write operations shared by the DAOs, each written in suspend style: it takes a
 * Continuation, returns Object and resumes with Unit.
 */
package app.data.timerlog;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BaseDao<T> {
    Object insertList(List<? extends T> items, Continuation<? super Unit> continuation);

    Object insertArray(T[] items, Continuation<? super Unit> continuation);

    Object deleteArray(T[] items, Continuation<? super Unit> continuation);
}

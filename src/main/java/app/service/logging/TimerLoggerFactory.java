/*
 * Creates timer loggers bound to the store and coroutine context given at construction.
 */
package app.service.logging;

import app.store.LocalDataStore;

import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.service.log.DefaultTimerLogger;

public final class TimerLoggerFactory {
    public final LocalDataStore dataSource;
    public final kotlin.coroutines.CoroutineContext coroutineContext;

    public TimerLoggerFactory(LocalDataStore dataSource, kotlin.coroutines.CoroutineContext coroutineContext) {
        this.dataSource = dataSource;
        this.coroutineContext = coroutineContext;
    }

    public final TimerLogger createLogger(TimerType timerType) {
        int ordinal = timerType.ordinal();
        // Ordinals 0 and 1 take one branch and all others take the other, but both build a
        // DefaultTimerLogger with the same store and context.
        return ordinal != 0 && ordinal != 1
                ? new DefaultTimerLogger(dataSource, coroutineContext)
                : new DefaultTimerLogger(dataSource, coroutineContext);
    }
}

/*
 * Builds this service's component lazily and, in onCreate, injects this instance as a TimerService
 * before LifecycleService's own onCreate runs; an instance that is not a TimerService fails the
 * cast.
 */
package app.service.injection;

import com.solveno.multitimer.service.TimerService;

import androidx.lifecycle.LifecycleService;
import app.hilt.manager.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltTimerService extends LifecycleService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes a published manager visible to this unlocked
        // check, and the second check stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.get();
    }

    @Override
    public void onCreate() {
        ((TimerServiceInjector) generatedComponent()).injectTimerService((TimerService) this);
        super.onCreate();
    }
}

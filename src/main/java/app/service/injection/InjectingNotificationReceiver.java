/*
 * Injects this receiver from the application's component on its first broadcast, at most once per
 * instance, using a volatile flag and a lock; the instance must be a NotificationActionReceiver
 * for the cast to succeed.
 */
package app.service.injection;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.solveno.multitimer.service.NotificationActionReceiver;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingNotificationReceiver extends HiltBroadcastReceiver {
    public final Object injectionLock = new Object();
    public volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectionLock) {
                if (!injected) {
                    Application appContext = (Application) context.getApplicationContext();
                    // An application that is not a GeneratedComponentManager has no component to
                    // inject from, so the broadcast fails with IllegalArgumentException.
                    if (!(appContext instanceof GeneratedComponentManager)) {
                        throw new IllegalArgumentException(String.format(
                                "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                                appContext.getClass()));
                    }
                    ((NotificationReceiverInjector) ((GeneratedComponentManager<?>) appContext).generatedComponent())
                            .injectNotificationActionReceiver((NotificationActionReceiver) this);
                    // Set only after injection returns, so a failure leaves it false and the next
                    // broadcast tries again.
                    injected = true;
                }

            }
        }
    }
}

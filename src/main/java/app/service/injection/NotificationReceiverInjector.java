/*
 * Component method that fills a NotificationActionReceiver's injected members.
 */
package app.service.injection;

import com.solveno.multitimer.service.NotificationActionReceiver;

public interface NotificationReceiverInjector {
     void injectNotificationActionReceiver(NotificationActionReceiver notificationActionReceiverHilt);
}

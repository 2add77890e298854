/*
 * Combines application injection (ApplicationInjector, which BaseApplication.onCreate calls), the
 * notification receiver injector and the Hilt builder entry points for retained-lifecycle and
 * service components into one abstract component type.
 */
package app.base;

import app.service.injection.NotificationReceiverInjector;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SettingsComponentBase implements NotificationReceiverInjector, ApplicationInjector,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {}

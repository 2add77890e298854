package app.base;

import app.service.injection.NotificationReceiverInjector;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Combines application injection and notification receiver injection in one type.
 */
public abstract class SettingsComponentBase implements NotificationReceiverInjector, ApplicationInjector,
        u.a.a.c.c.b_2.b_3,
        u.a.a.c.c.f.a, GeneratedComponent {}

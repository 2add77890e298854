package app.base;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Gathers activity-level injector interfaces, including MainActivity injection, into one type.
 */
public abstract class ActivityComponentBase implements MainActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
        u.a.a.c.c.e.a, u.a.a.c.c.g.b_2, GeneratedComponent {}

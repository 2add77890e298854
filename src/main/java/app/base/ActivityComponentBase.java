package app.base;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers activity-level injector interfaces, including MainActivity injection, into one type.
 */
public abstract class ActivityComponentBase implements MainActivityInjector, u.a.a.c.b.a,
        u.a.a.c.c.e.a, u.a.a.c.c.g.b_2, GeneratedComponent {}

package app.base;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Gathers the fragment-level interfaces from u into one component type.
 */
public abstract class FragmentComponentBase implements ActivityRetainedComponent,
        u.a.a.c.c.a.a_2,
        u.a.a.c.c.b_2.d, GeneratedComponent {}

package app.base;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Gathers the fragment-level interfaces from u into one component type.
 */
public abstract class FragmentComponentBase implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        u.a.a.c.c.b_2.d, GeneratedComponent {}

package app.base;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers the fragment-level Hilt interfaces into one component type.
 */
public abstract class FragmentComponentBase implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        u.a.a.c.c.b_2.d, GeneratedComponent {}

package app.base;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers the fragment-level interfaces from u into one component type.
 */
public abstract class FragmentComponentBase implements u.a.a.b.a,
        u.a.a.c.c.a.a_2,
        u.a.a.c.c.b_2.d, GeneratedComponent {}

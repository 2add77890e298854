package app.hilt.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Stands for dagger.hilt.android.internal.managers.ViewComponentManager (final in the library, so
 * it is held, not extended): e() is generatedComponent(). The nested a stands for its
 * FragmentContextWrapper (also final), which it wraps as its base context.
 */
public final class g implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final ViewComponentManager manager;

    public g(View view, boolean hasFragmentBindings) {
        this.manager = new ViewComponentManager(view, hasFragmentBindings);
    }

    public Object e() {
        return manager.generatedComponent();
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }

    /** ViewComponentManager.FragmentContextWrapper */
    public static final class a extends ContextWrapper {
        public a(Context base, Fragment fragment) {
            super(new ViewComponentManager.FragmentContextWrapper(base, fragment));
        }

        public a(LayoutInflater inflater, Fragment fragment) {
            super(new ViewComponentManager.FragmentContextWrapper(inflater, fragment));
        }
    }
}

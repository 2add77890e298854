package u.a.a.c.b;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Set;

/**
 * Stands for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint
 * under the short name the code uses: a() is getFragmentViewModelFactory().
 */
public interface b_2 extends DefaultViewModelFactories.FragmentEntryPoint {
    default Set<ViewModelProvider.Factory> a() {
        return getFragmentViewModelFactory();
    }
}

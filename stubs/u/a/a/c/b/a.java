package u.a.a.c.b;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Set;

/**
 * Stands for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
 * under the short name the code uses: a() is getActivityViewModelFactory().
 */
public interface a extends DefaultViewModelFactories.ActivityEntryPoint {
    default Set<ViewModelProvider.Factory> a() {
        return getActivityViewModelFactory();
    }
}

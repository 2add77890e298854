/*
 * Builds the icon view model for Hilt's assisted view-model factory. It pulls a LocalDataStore
 * from its provider on each create call. The SavedStateHandle given to create is not passed to the
 * view model.
 */
package app.ui.setting.icon.binding;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.store.LocalDataStore;

import com.solveno.multitimer.ui.setting.icon.IconViewModel;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class IconViewModelFactory implements ViewModelAssistedFactory {

    /**
     * The provider is resolved inside create, not in the constructor, so each view model gets
     * whatever the provider returns at that moment.
     */
    public final Provider<LocalDataStore> dataSource;

    @Override
    public ViewModel create(@NotNull SavedStateHandle handle) {
        return new IconViewModel(this.dataSource.get());
    }

    public IconViewModelFactory(Provider<LocalDataStore> dataSource) {
        this.dataSource = dataSource;
    }

}

/*
 * Builds the setting view model for Hilt's assisted view-model factory. It passes on the
 * SavedStateHandle it receives, together with a data store and a resource provider. Both providers
 * are resolved inside create, not in the constructor, so each view model gets what the providers
 * return when it is created.
 */
package app.ui.setting.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.store.LocalDataStore;
import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.setting.viewModel.SettingViewModel;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class SettingViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<LocalDataStore> dataSource;
    public final Provider<ResourceProvider> resourceHandler;

    public SettingViewModelFactory(Provider<LocalDataStore> dataSource, Provider<ResourceProvider> resourceHandler) {
        this.dataSource = dataSource;
        this.resourceHandler = resourceHandler;
    }

    @Override
    public ViewModel create(@NotNull SavedStateHandle handle) {
        return new SettingViewModel(
                this.dataSource.get(),
                handle,
                this.resourceHandler.get());
    }
}

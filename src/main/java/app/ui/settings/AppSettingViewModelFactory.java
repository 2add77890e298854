/*
 * Assisted view-model factory that builds an AppSettingViewModel on each create call, drawing its
 * three constructor arguments from the injected providers.
 */
package app.ui.settings;

import androidx.annotation.NonNull;

import app.settings.TimerSettings;
import app.store.LocalDataStore;
import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.appSetting.AppSettingViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

/**
 * Builds the AppSettingViewModel from its injected providers.
 */
public final class AppSettingViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final Provider<LocalDataStore> settingsProvider;

    public final Provider<ResourceProvider> repositoryProvider;

    public final Provider<TimerSettings> helperProvider;

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle extras) {
        // Each call asks every provider for an instance. They are passed in constructor order: the
        // data store, then the resource provider, then the timer settings, matching the field
        // types rather than the field names.
        return new AppSettingViewModel(this.settingsProvider.get(),
                repositoryProvider.get(), helperProvider.get());
    }

    public AppSettingViewModelFactory(Provider<LocalDataStore> settingsProvider, Provider<ResourceProvider> repositoryProvider, Provider<TimerSettings> helperProvider) {
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }
}

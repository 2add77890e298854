/*
 * Builds DrawerSettingViewModel instances for an assisted ViewModel factory. It keeps three
 * javax.inject Providers. In create it calls get on each one in a fixed order: data store,
 * resource provider, then timer settings. It passes the results by position to the view model
 * constructor and ignores the SavedStateHandle argument.
 */
package app.drawer.setting;

import app.ui.common.ResourceProvider;
import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.ui.drawer.DrawerSettingViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class DrawerSettingViewModelFactory implements ViewModelAssistedFactory<ViewModel> {

    public final Provider<LocalDataStore> dataRepository;
    public final Provider<ResourceProvider> settingsRepository;
    public final Provider<TimerSettings> preferenceStore;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Each call to create asks the providers again, so whether two view models share an
        // instance depends on how those providers are scoped.
        ViewModel newInstance = new DrawerSettingViewModel(dataRepository.get(),
                settingsRepository.get(),
                preferenceStore.get());
        return newInstance;
    }

    public DrawerSettingViewModelFactory(Provider<LocalDataStore> dataRepository, Provider<ResourceProvider> settingsRepository, Provider<TimerSettings> preferenceStore) {
        this.dataRepository = dataRepository;
        this.settingsRepository = settingsRepository;
        this.preferenceStore = preferenceStore;
    }
}

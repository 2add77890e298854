package app.drawer.setting;

import app.ui.common.ResourceProvider;
import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.ui.drawer.DrawerSettingViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import v.a.a;

public final class DrawerSettingViewModelFactory implements ViewModelAssistedFactory<ViewModel> {

    public final a<LocalDataStore> dataRepository;
    public final a<ResourceProvider> settingsRepository;
    public final a<TimerSettings> preferenceStore;

    /**
     * Pulls one value from each provider per call. The handle argument is not used.
     */
    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Argument order must match the DrawerSettingViewModel constructor: LocalDataStore, then
        // ResourceProvider, then TimerSettings.
        ViewModel newInstance = new DrawerSettingViewModel(dataRepository.get(),
                settingsRepository.get(),
                preferenceStore.get());
        return newInstance;
    }

    public DrawerSettingViewModelFactory(a<LocalDataStore> dataRepository, a<ResourceProvider> settingsRepository, a<TimerSettings> preferenceStore) {
        this.dataRepository = dataRepository;
        this.settingsRepository = settingsRepository;
        this.preferenceStore = preferenceStore;
    }
}

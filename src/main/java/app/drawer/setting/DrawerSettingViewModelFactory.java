package app.drawer.setting;

import app.ui.common.ResourceProvider;
import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.ui.drawer.DrawerSettingViewModel;

import t.n.a.b_2;
import t.p.c0;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class DrawerSettingViewModelFactory implements b_2 {

    public final Provider<LocalDataStore> dataRepository;
    public final Provider<ResourceProvider> settingsRepository;
    public final Provider<TimerSettings> preferenceStore;

    /**
     * Pulls one value from each provider per call. The handle argument is not used.
     */
    @Override
    public c0 a(SavedStateHandle handle) {
        // Argument order must match the DrawerSettingViewModel constructor: LocalDataStore, then
        // ResourceProvider, then TimerSettings.
        c0 newInstance = new DrawerSettingViewModel(dataRepository.get(),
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

package app.ui.settings;

import androidx.annotation.NonNull;

import app.settings.TimerSettings;
import app.store.LocalDataStore;
import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.appSetting.AppSettingViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the AppSettingViewModel from its injected providers.
 */
public final class AppSettingViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final v.a.a<LocalDataStore> settingsProvider;

    public final v.a.a<ResourceProvider> repositoryProvider;

    public final v.a.a<TimerSettings> helperProvider;

    /**
     * Every call fetches from all three providers again and ignores extras, so whether instances
     * are shared depends on how the providers are bound.
     */
    @Override
    @NonNull
    public ViewModel create(SavedStateHandle extras) {
        return new AppSettingViewModel(this.settingsProvider.get(),
                repositoryProvider.get(), helperProvider.get());
    }

    public AppSettingViewModelFactory(v.a.a<LocalDataStore> settingsProvider, v.a.a<ResourceProvider> repositoryProvider, v.a.a<TimerSettings> helperProvider) {
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }
}

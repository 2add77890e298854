/*
 * Builds a MainViewModel for the assisted view-model factory by taking a LocalDataStore and a
 * TimerSettings from its two injected providers each time create runs.
 */
package app.base;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.settings.TimerSettings;
import app.store.LocalDataStore;

import com.solveno.multitimer.ui.MainViewModel;

import javax.inject.Provider;

public final class MainViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<LocalDataStore> timerRepositoryProvider;
    public final Provider<TimerSettings> settingsRepositoryProvider;


    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is ignored, and each call asks both providers again, so whether
        // instances are shared depends on how they are bound.
        return new MainViewModel(
                timerRepositoryProvider.get(),
                settingsRepositoryProvider.get()
        );
    }


    public MainViewModelFactory(Provider<LocalDataStore> timerRepositoryProvider
            , Provider<TimerSettings> settingsRepositoryProvider
    ) {
        this.timerRepositoryProvider = timerRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }
}

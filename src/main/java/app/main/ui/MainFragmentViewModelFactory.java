/*
 * Creates MainFragmentViewModel instances for an assisted ViewModel factory. On each create call
 * it takes a LocalDataStore and a TimerSettings from their Providers and passes the framework's
 * SavedStateHandle to the view model unchanged.
 */
package app.main.ui;

import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.ui.main.MainFragmentViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

public final class MainFragmentViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final Provider<LocalDataStore> dataRepository;
    public final Provider<TimerSettings> preferenceStore;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Arguments go in the constructor's order: data store, settings, then the handle.
        return new MainFragmentViewModel((LocalDataStore) this.dataRepository.get(), (TimerSettings) this.preferenceStore.get(), handle);
    }

    public MainFragmentViewModelFactory(Provider<LocalDataStore> dataRepository, Provider<TimerSettings> preferenceStore) {
        this.dataRepository = dataRepository;
        this.preferenceStore = preferenceStore;
    }
}

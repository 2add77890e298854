package app.main.ui;

import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.ui.main.MainFragmentViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import v.a.a;

public final class MainFragmentViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final a<LocalDataStore> dataRepository;
    public final a<TimerSettings> preferenceStore;

    /**
     * Unlike the drawer factory, this passes the handle on to MainFragmentViewModel, together with
     * LocalDataStore and TimerSettings from the providers.
     */
    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new MainFragmentViewModel((LocalDataStore) this.dataRepository.get(), (TimerSettings) this.preferenceStore.get(), handle);
    }

    public MainFragmentViewModelFactory(a<LocalDataStore> dataRepository, a<TimerSettings> preferenceStore) {
        this.dataRepository = dataRepository;
        this.preferenceStore = preferenceStore;
    }
}

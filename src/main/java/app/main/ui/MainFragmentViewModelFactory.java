package app.main.ui;

import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.ui.main.MainFragmentViewModel;

import t.n.a.b_2;
import t.p.c0;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

public final class MainFragmentViewModelFactory implements b_2 {
    public final Provider<LocalDataStore> dataRepository;
    public final Provider<TimerSettings> preferenceStore;

    /**
     * Unlike the drawer factory, this passes the handle on to MainFragmentViewModel, together with
     * LocalDataStore and TimerSettings from the providers.
     */
    @Override
    public ViewModel a(SavedStateHandle handle) {
        return new MainFragmentViewModel((LocalDataStore) this.dataRepository.get(), (TimerSettings) this.preferenceStore.get(), handle);
    }

    public MainFragmentViewModelFactory(Provider<LocalDataStore> dataRepository, Provider<TimerSettings> preferenceStore) {
        this.dataRepository = dataRepository;
        this.preferenceStore = preferenceStore;
    }
}

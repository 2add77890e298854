/*
 * Creates a PanelFragmentViewModel. Unlike MainViewModelFactory, it passes the SavedStateHandle
 * through, together with a LocalDataStore, a ResourceProvider and a TimerSettings that it takes
 * from injected providers on every create call.
 */
package app.panel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.settings.TimerSettings;
import app.store.LocalDataStore;
import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.panel.PanelFragmentViewModel;

import javax.inject.Provider;

/**
 * Factory for {@link PanelFragmentViewModel}
 */
public final class PanelViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<LocalDataStore> timerRepositoryProvider;
    public final Provider<TimerSettings> appRepositoryProvider;
    public final Provider<ResourceProvider> settingsProvider;


    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The argument order must match the view model constructor: store, handle, resource
        // provider, then settings. settingsProvider holds the ResourceProvider and
        // appRepositoryProvider holds the TimerSettings.
        return new PanelFragmentViewModel(
                timerRepositoryProvider.get(),
                handle,
                settingsProvider.get(),
                appRepositoryProvider.get()
        );
    }

    /**
     * The parameter order here is store, resources, settings, which differs from the field
     * declaration order, so callers pass the ResourceProvider second.
     */
    public PanelViewModelFactory(Provider<LocalDataStore> timerRepositoryProvider
            , Provider<ResourceProvider> settingsProvider
            , Provider<TimerSettings> appRepositoryProvider
    ) {
        this.timerRepositoryProvider = timerRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.appRepositoryProvider = appRepositoryProvider;
    }
}

/*
 * Assisted factory that builds TomatoViewModel instances from a LocalDataStore, taken from the
 * injected provider, and the SavedStateHandle supplied at creation.
 */
package app.tomato.listeners;

import com.solveno.multitimer.ui.panel.tomato.TomatoViewModel;

import app.store.LocalDataStore;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class TomatoViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The provider is queried on each create call, so whether view models share one store
        // depends on how the provider is bound.
        return new TomatoViewModel(this.repositoryProvider.get(), handle);
    }


    public final Provider<LocalDataStore> repositoryProvider;

    public TomatoViewModelFactory(Provider<LocalDataStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}

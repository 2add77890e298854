package app.tomato.listeners;

import com.solveno.multitimer.ui.panel.tomato.TomatoViewModel;

import app.store.LocalDataStore;
import t.p.c0;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class TomatoViewModelFactory implements t.n.a.b_2 {
    @Override
    public c0 a(SavedStateHandle handle) {
        // The provider is read each time a view model is created, not when the factory is built.
        return new TomatoViewModel(this.repositoryProvider.get(), handle);
    }


    public final Provider<LocalDataStore> repositoryProvider;

    public TomatoViewModelFactory(Provider<LocalDataStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}

package app.tomato.listeners;

import com.solveno.multitimer.ui.panel.tomato.TomatoViewModel;

import app.store.LocalDataStore;
import t.p.c0;
import t.p.y_2;

public final class TomatoViewModelFactory implements t.n.a.b_2 {
    @Override
    public c0 a(y_2 handle) {
        // The provider is read each time a view model is created, not when the factory is built.
        return new TomatoViewModel(this.repositoryProvider.get(), handle);
    }


    public final v.a.a<LocalDataStore> repositoryProvider;

    public TomatoViewModelFactory(v.a.a<LocalDataStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}

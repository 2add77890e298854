package app.ui.timerlog;

import app.store.LocalDataStore;

import com.solveno.multitimer.ui.timerLog.TimerLogViewModel;

import t.n.a.b_2;
import t.p.c0;
import t.p.y_2;
import v.a.a;

/**
 * Builds a new TimerLogViewModel per call, with a fresh data store from the provider and the given
 * saved state handle.
 */
public final class TimerLogViewModelFactory implements b_2 {

    public final a<LocalDataStore> repositoryProvider;

    public TimerLogViewModelFactory(a<LocalDataStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(y_2 savedStateHandle) {
        return new TimerLogViewModel(this.repositoryProvider.get(), savedStateHandle);
    }
}

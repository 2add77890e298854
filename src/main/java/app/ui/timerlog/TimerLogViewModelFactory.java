/*
 * Builds a TimerLogViewModel for the assisted ViewModel mechanism, taking a LocalDataStore from
 * its provider and the SavedStateHandle that the framework supplies.
 */
package app.ui.timerlog;

import app.store.LocalDataStore;

import com.solveno.multitimer.ui.timerLog.TimerLogViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class TimerLogViewModelFactory implements ViewModelAssistedFactory<ViewModel> {

    public final Provider<LocalDataStore> repositoryProvider;

    public TimerLogViewModelFactory(Provider<LocalDataStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // get is called on every create, so each ViewModel receives whatever instance the provider
        // yields at that moment.
        return new TimerLogViewModel(this.repositoryProvider.get(), savedStateHandle);
    }
}

/*
 * Builds a TutorialViewModel for the assisted ViewModel mechanism from four providers, drawing a
 * fresh value from each one on every create call.
 */
package app.ui.tutorial;

import app.settings.TimerSettings;
import app.store.LocalDataStore;
import app.timer.factory.TimerItemFactory;
import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.tutorial.TutorialViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class TutorialViewModelFactory implements ViewModelAssistedFactory<ViewModel> {

    public final Provider<ResourceProvider> settingsProvider;

    public final Provider<TimerSettings> tutorialProvider;

    public final Provider<LocalDataStore> repositoryProvider;

    public final Provider<TimerItemFactory> timerRepositoryProvider;

    /**
     * Providers arrive in this order: TimerItemFactory, ResourceProvider, TimerSettings,
     * LocalDataStore. Each field holds the provider of its declared type, so the order must match
     * the types, not the field names.
     */
    public TutorialViewModelFactory(Provider<TimerItemFactory> timerRepositoryProvider, Provider<ResourceProvider> settingsProvider, Provider<TimerSettings> tutorialProvider, Provider<LocalDataStore> repositoryProvider) {
        this.timerRepositoryProvider = timerRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.tutorialProvider = tutorialProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Arguments reach TutorialViewModel in the order TimerItemFactory, ResourceProvider,
        // TimerSettings, LocalDataStore. Reordering them here or in the constructor would fail to
        // compile only where the types differ.
        return new TutorialViewModel(this.timerRepositoryProvider.get(), this.settingsProvider.get(), this.tutorialProvider.get(), this.repositoryProvider.get());
    }
}

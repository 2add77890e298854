package app.ui.tutorial;

import app.settings.TimerSettings;
import app.store.LocalDataStore;
import app.timer.factory.TimerItemFactory;
import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.tutorial.TutorialViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import v.a.a;

/**
 * Builds a new TutorialViewModel per call from four providers. The saved state handle is not
 * passed on.
 */
public final class TutorialViewModelFactory implements ViewModelAssistedFactory<ViewModel> {

    public final a<ResourceProvider> settingsProvider;

    public final a<TimerSettings> tutorialProvider;

    public final a<LocalDataStore> repositoryProvider;

    public final a<TimerItemFactory> timerRepositoryProvider;

    /**
     * Parameter order differs from field order: the item factory comes first.
     */
    public TutorialViewModelFactory(a<TimerItemFactory> timerRepositoryProvider, a<ResourceProvider> settingsProvider, a<TimerSettings> tutorialProvider, a<LocalDataStore> repositoryProvider) {
        this.timerRepositoryProvider = timerRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.tutorialProvider = tutorialProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Argument order must match the TutorialViewModel constructor: item factory, resource
        // provider, settings, data store. Each get() runs on every creation.
        return new TutorialViewModel(this.timerRepositoryProvider.get(), this.settingsProvider.get(), this.tutorialProvider.get(), this.repositoryProvider.get());
    }
}

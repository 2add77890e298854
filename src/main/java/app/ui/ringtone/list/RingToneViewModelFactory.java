/*
 * Assisted factory for the ring tone view model. Each create call pulls a local data store, a
 * resource provider and the timer settings from their providers, then passes them to the view
 * model constructor along with the saved state handle.
 */
package app.ui.ringtone.list;

import com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone.RingToneViewModel;

import app.store.LocalDataStore;
import app.settings.TimerSettings;
import app.ui.common.ResourceProvider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class RingToneViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final Provider<ResourceProvider> ringToneRepository;
    public final Provider<LocalDataStore> repository;
    public final Provider<TimerSettings> settingsRepository;

    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // The argument order differs from the field order: data store, resource provider, state
        // handle, then settings.
        return new RingToneViewModel(repository.get(), ringToneRepository.get(), savedStateHandle, settingsRepository.get());
    }

    public RingToneViewModelFactory(Provider<LocalDataStore> repository, Provider<ResourceProvider> ringToneRepository, Provider<TimerSettings> settingsRepository) {
        super();
        this.repository = repository;
        this.ringToneRepository = ringToneRepository;
        this.settingsRepository = settingsRepository;
    }
}

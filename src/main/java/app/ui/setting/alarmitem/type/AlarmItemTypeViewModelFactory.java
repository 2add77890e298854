/*
 * Creates AlarmItemTypeViewModel instances for Hilt assisted injection. It combines the saved
 * state handle with a ResourceProvider, a LocalDataStore and TimerSettings taken from injected
 * providers.
 */
package app.ui.setting.alarmitem.type;

import app.ui.common.ResourceProvider;
import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.AlarmItemTypeViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

/**
 * AlarmItemTypeViewModel 工厂类
 **/
public final class AlarmItemTypeViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final Provider<ResourceProvider> repository;
    public final Provider<LocalDataStore> settings;
    /**
     * Supplies the TimerSettings that is passed as the view model's fourth constructor argument.
     */
    public final Provider<TimerSettings> player;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Argument order follows the view model constructor: handle, resources, local store, then
        // timer settings. Each provider is asked afresh for every creation.
        return new AlarmItemTypeViewModel(handle, repository.get(), settings.get(), player.get());
    }

    public AlarmItemTypeViewModelFactory(Provider<ResourceProvider> repository, Provider<LocalDataStore> settings,Provider<TimerSettings> player){
        this.repository = repository;
        this.settings = settings;
        this.player = player;
    }
}

package app.ui.setting.alarmitem.type;

import app.ui.common.ResourceProvider;
import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.AlarmItemTypeViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

/**
 * AlarmItemTypeViewModel 工厂类
 **/
public final class AlarmItemTypeViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final v.a.a<ResourceProvider> repository;
    public final v.a.a<LocalDataStore> settings;
    public final v.a.a<TimerSettings> player;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new AlarmItemTypeViewModel(handle, repository.get(), settings.get(), player.get());
    }

    public AlarmItemTypeViewModelFactory(v.a.a<ResourceProvider> repository, v.a.a<LocalDataStore> settings,v.a.a<TimerSettings> player){
        this.repository = repository;
        this.settings = settings;
        this.player = player;
    }
}

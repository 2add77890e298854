/*
 * Creates RepeatTimesViewModel instances for Hilt assisted injection from the saved state handle
 * and a ResourceProvider.
 */
package app.ui.setting.alarmitem.type.repeat;

import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat.RepeatTimesViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

/**
 * RepeatTimesViewModel 工厂类
 **/
public final class RepeatTimesViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final Provider<ResourceProvider> repository;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // A ResourceProvider is taken from the provider on each creation rather than cached in
        // this factory.
        return new RepeatTimesViewModel(handle, repository.get());
    }

    public RepeatTimesViewModelFactory(Provider<ResourceProvider> repository){
        this.repository = repository;
    }
}

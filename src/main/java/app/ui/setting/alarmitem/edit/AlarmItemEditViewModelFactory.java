/*
 * Builds an AlarmItemEditViewModel for Hilt assisted view model creation, pairing each request's
 * saved state handle with a ResourceProvider.
 */
package app.ui.setting.alarmitem.edit;

import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.setting.alarmItemSetting.edit.AlarmItemEditViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

/**
 * AlarmItemEditViewModel 工厂类
 **/
public final class AlarmItemEditViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final Provider<ResourceProvider> repository;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The provider is asked on every creation, so each view model receives whatever instance
        // the provider hands out at that moment.
        return new AlarmItemEditViewModel(handle, repository.get());
    }

    public AlarmItemEditViewModelFactory(Provider<ResourceProvider> repository){
        this.repository = repository;
    }
}

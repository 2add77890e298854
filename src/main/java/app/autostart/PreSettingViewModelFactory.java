/*
 * An assisted factory that builds a PreSettingViewModel from a ResourceProvider fetched from the
 * injected Provider.
 */
package app.autostart;

import com.solveno.multitimer.ui.preSetting.PreSettingViewModel;

import app.ui.common.ResourceProvider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class PreSettingViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final Provider<ResourceProvider> repositoryProvider;

    public PreSettingViewModelFactory(Provider<ResourceProvider> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle modelClass) {
        // The SavedStateHandle is not used, and Provider.get is called again on every create.
        return new PreSettingViewModel(repositoryProvider.get());
    }
}

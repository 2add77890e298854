package app.autostart;

import com.solveno.multitimer.ui.preSetting.PreSettingViewModel;

import app.ui.common.ResourceProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

public final class PreSettingViewModelFactory implements t.n.a.b_2 {
    public final v.a.a<ResourceProvider> repositoryProvider;

    public PreSettingViewModelFactory(v.a.a<ResourceProvider> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel a(SavedStateHandle modelClass) {
        // The requested class is ignored, and each call builds a new PreSettingViewModel from the
        // provider's current value.
        return new PreSettingViewModel(repositoryProvider.get());
    }
}

package app.autostart;

import com.solveno.multitimer.ui.preSetting.PreSettingViewModel;

import app.ui.common.ResourceProvider;
import t.p.c0;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class PreSettingViewModelFactory implements t.n.a.b_2 {
    public final Provider<ResourceProvider> repositoryProvider;

    public PreSettingViewModelFactory(Provider<ResourceProvider> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(SavedStateHandle modelClass) {
        // The requested class is ignored, and each call builds a new PreSettingViewModel from the
        // provider's current value.
        return new PreSettingViewModel(repositoryProvider.get());
    }
}

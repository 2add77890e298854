package app.decor;

import androidx.fragment.app.Fragment;

import com.solveno.multitimer.ui.setting.SettingFragment;

/**
 * Base of the timer editor fragment that the editor's row relays (Fragment*Listener) are built
 * with: it holds the SettingFragment they reach the view model through.
 */
public abstract class SettingFragmentHolder extends Fragment {
    public final SettingFragment settingFragment;

    public SettingFragmentHolder() {
        super();
        settingFragment = (SettingFragment) this;
    }

    public SettingFragmentHolder(int contentLayoutId) {
        super(contentLayoutId);
        settingFragment = (SettingFragment) this;
    }
}

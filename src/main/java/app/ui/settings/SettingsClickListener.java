/*
 * Navigates one level up from the settings fragment when clicked.
 */
package app.ui.settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solveno.multitimer.ui.appSetting.AppSettingFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final AppSettingFragment fragment;

    public SettingsClickListener(AppSettingFragment appSettingFragment) {
        fragment = appSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // The NavController is looked up from the stored fragment at click time, so the fragment
        // must still be hosted by a navigation host.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}

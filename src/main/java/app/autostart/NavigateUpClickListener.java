/*
 * A click listener that finds the navigation controller for the held PreSettingFragment and asks
 * it to navigate up whenever the view is clicked.
 */
package app.autostart;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solveno.multitimer.ui.preSetting.PreSettingFragment;

public final class NavigateUpClickListener implements View.OnClickListener {

    public final PreSettingFragment fragment;

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    public NavigateUpClickListener(PreSettingFragment fragment) {
        this.fragment = fragment;
    }
}

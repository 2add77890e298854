/*
 * Navigates up from the repeat time screen when clicked, resolving the NavController from the
 * fragment instead of from the clicked view.
 */
package app.ui.setting.alarmitem.type.repeat;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat.RepeatTimeFragment;

public final class RepeatTimeBackClickListener implements View.OnClickListener {
    public final RepeatTimeFragment fragment;

    public RepeatTimeBackClickListener(RepeatTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used. The fragment must still be attached to a navigation host
        // for the lookup to succeed.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}

/*
 * Handles the alarm item type screen's clicks. Kind 0 navigates up. Kind 1 opens the repeat time
 * screen, passing the current alarm item's repeat count in a Bundle under REPEAT_TIMES. Any other
 * kind throws NullPointerException.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.solveno.multitimer.huawei.R;

/** Click handlers of the alarm item type screen; {@code kind} selects the action. */
public final class AlarmItemTypeClickListener implements View.OnClickListener {
    public final Object fragment;

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NavHostFragment.findNavController((AlarmItemTypeFragment) this.fragment).navigateUp();
                return;
            }
            case 1: {
                NavController navController = NavHostFragment.findNavController((AlarmItemTypeFragment) this.fragment);
                Bundle bundle = new Bundle();
                // The repeat count is read from the view model at click time, so the target screen
                // gets the item's latest value.
                bundle.putInt("REPEAT_TIMES", ((AlarmItemTypeFragment) this.fragment).getViewModel().getAlarmItem().getRepeatTimes());
                navController.navigate(R.id.action_alarmItemTypeFragment_to_repeatTimeFragment, bundle, null, null);
                return;
            }
        }
        // Reached only for kinds other than 0 and 1.
        throw null;
    }

    /**
     * fragment must be an AlarmItemTypeFragment for both kinds.
     */
    public AlarmItemTypeClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}

/*
 * On click, moves one step up in the navigation stack of the timer log fragment, through that
 * fragment's NavController.
 */
package app.ui.timerlog;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solveno.multitimer.ui.timerLog.TimerLogFragment;

public final class TimerLogClickListener implements View.OnClickListener {

    public final TimerLogFragment fragment;

    public TimerLogClickListener(TimerLogFragment timerLogFragment) {
        this.fragment = timerLogFragment;
    }

    @Override
    public final void onClick(View view) {
        // findNavController throws IllegalStateException when the fragment has no NavController.
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}

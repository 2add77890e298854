/*
 * One-shot layout listener. On the first layout change of the view it is registered on, it
 * unregisters itself and clears the owner's keep-old-layout-info flag.
 */
package app.timer.layout;

import android.view.View;

import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;

public final class LayoutChangeResetListener implements View.OnLayoutChangeListener {

    public final TimerViewLayout owner;

    public LayoutChangeResetListener(TimerViewLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        this.owner.setKeepOldLayoutInfo(false);
    }
}

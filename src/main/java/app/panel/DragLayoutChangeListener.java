/*
 * One-shot layout listener. On the next layout of the view it is attached to, it tells the owning
 * TimerViewLayout to stop keeping its old layout info.
 */
package app.panel;

import android.view.View;

import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;

/**
 * 拖移完成后,变换布局参数后,消除原有layoutInfo
 * */

public final class DragLayoutChangeListener implements View.OnLayoutChangeListener {
    public final TimerViewLayout owner;

    public DragLayoutChangeListener(TimerViewLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself before acting means each registration fires exactly once, on the first
        // layout after a drag.
        view.removeOnLayoutChangeListener(this);
        owner.setKeepOldLayoutInfo(false);
    }
}

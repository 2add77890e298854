package app.ui.touch;

import android.view.View;

import com.solveno.multitimer.ui.panel.touchListeners.DeleteActionEndLambda;

/**
 * Stops keeping the old layout info once the next layout pass has run.
 */
public final class ResetLayoutInfoListener implements View.OnLayoutChangeListener {
    public final DeleteActionEndLambda owner;

    public ResetLayoutInfoListener(DeleteActionEndLambda owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first makes this run once, on the next layout pass, rather than on every
        // later layout change.
        view.removeOnLayoutChangeListener(this);
        owner.getParent().getLayout().setKeepOldLayoutInfo(false);
    }
}

/*
 * After the next layout pass, shrinks the circle container to leave room for the timer list and
 * moves it down by half the list's height. It also resets the list's vertical offset to zero. The
 * listener removes itself first, so it runs once per registration. The animateIn flag chooses
 * between animating to these values and setting them at once.
 */
package app.panel;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.AbstractTimerListBinding;

/**
 * 底部区域排序布局
 * */
public final class PanelLayoutListener implements View.OnLayoutChangeListener {
    public final AbstractTimerListBinding binding;
    public final boolean animateIn;


    public PanelLayoutListener(AbstractTimerListBinding abstractTimerListBinding, boolean z) {
        this.binding = abstractTimerListBinding;
        this.animateIn = z;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        ViewGroup viewGroup = this.binding.circleContainer;
        int height = viewGroup.getHeight();
        ViewGroup viewGroup2 = this.binding.timerItemRecyclerView;
        float height2 = (float) (height - viewGroup2.getHeight());
        ViewGroup viewGroup3 = this.binding.circleContainer;
        // The scale is the share of the container height not taken by the list. For a 1000-pixel
        // container and a 400-pixel list the scale is 0.6 and the shift below is 200. A
        // zero-height container makes this division non-finite.
        float height3 = height2 / ((float) viewGroup3.getHeight());
        ViewGroup viewGroup4 = this.binding.timerItemRecyclerView;
        float height4 = ((float) viewGroup4.getHeight()) / 2.0f;
        // Both branches reach the same final translation and scale; only the animated path lets
        // the views move there over time.
        if (this.animateIn) {
            this.binding.timerItemRecyclerView.animate().translationY(0.0f).start();
            this.binding.circleContainer.animate().translationY(height4).scaleX(height3).scaleY(height3).start();
            return;
        }
        ViewGroup recyclerView = this.binding.timerItemRecyclerView;
        recyclerView.setTranslationY(0.0f);
        ViewGroup viewGroup5 = this.binding.circleContainer;

        viewGroup5.setTranslationY(height4);
        viewGroup5.setScaleX(height3);
        viewGroup5.setScaleY(height3);

    }
}

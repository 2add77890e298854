/*
 * Drives a single indicator and always animates, whereas the library's helper can hold several
 * indicators and has handlePageSelected(int, boolean) to jump without animation.
 */
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Replaces MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator 1.7.0,
 * served by no registry here): drives an indicator without a ViewPager. A selected index is
 * reported at once, and the move from the last index is animated as page scroll events.
 */
public class FragmentContainerHelper {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final MagicIndicator magicIndicator;
    private int lastSelectedIndex;
    private ValueAnimator scrollAnimator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        magicIndicator.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        magicIndicator.onPageSelected(selectedIndex);
        scrollAnimator = ValueAnimator.ofFloat(lastSelectedIndex, selectedIndex);
        scrollAnimator.setDuration(150);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            int position = (int) Math.floor(value);
            magicIndicator.onPageScrolled(position, value - position, 0);
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                magicIndicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        });
        scrollAnimator.start();
        lastSelectedIndex = selectedIndex;
    }
}

/*
 * Relays ViewPager2 page-change events to the fragment's MagicIndicator. The indicator is read
 * from the fragment binding again on each call, so no reference to it is kept here. Page selection
 * also records the new position in the main view model's selectedIndex before forwarding it.
 */
package app.tomato.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PageChangeForwarder extends ViewPager2.OnPageChangeCallback {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every forward is dropped while the indicator's e listener is null.
        MagicIndicator pageChangeListener = TomatoFragment.getBinding(factory.fragment).indicator;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the indicator check, so it is updated even when no indicator
        // is bound; TomatoSharedElementCallback reads this value to pick its transition view.
        factory.fragment.getMainViewModel().selectedIndex = position;
        MagicIndicator pageChangeListener = TomatoFragment.getBinding(factory.fragment).indicator;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        MagicIndicator pageChangeListener = TomatoFragment.getBinding(factory.fragment).indicator;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }


    public final PageChangeForwarderFactory factory;

    public PageChangeForwarder(PageChangeForwarderFactory factory) {
        super();
        this.factory = factory;
    }
}

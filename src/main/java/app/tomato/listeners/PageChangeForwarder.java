package app.tomato.listeners;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PageChangeForwarder extends t.b0.a.a {

    @Override
    public void b(int position, float positionOffset, int positionOffsetPixels) {
        // Every forward is dropped while the indicator's e listener is null. Method names do not
        // line up: b goes to a, c to c, and a to b.
        MagicIndicator pageChangeListener = TomatoFragment.getBinding(factory.fragment).indicator;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void c(int position) {
        // Stored before forwarding and even when e is null; TomatoSharedElementCallback reads this
        // index.
        factory.fragment.getMainViewModel().selectedIndex = position;
        MagicIndicator pageChangeListener = TomatoFragment.getBinding(factory.fragment).indicator;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void a(int state) {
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

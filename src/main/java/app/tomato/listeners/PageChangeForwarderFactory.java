package app.tomato.listeners;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

import kotlin.jvm.functions.Function0;

/**
 * Initializer of TomatoFragment's lazy page-change listener: a PageChangeForwarder that passes the
 * pager's page events on to the fragment's indicator.
 */
public final class PageChangeForwarderFactory implements Function0<PageChangeForwarder> {
    public final TomatoFragment fragment;

    public PageChangeForwarderFactory(TomatoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public PageChangeForwarder invoke() {
        return new PageChangeForwarder(this);
    }
}

package app.tomato.listeners;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

import kotlin.jvm.functions.Function0;

/**
 * Initializer of TomatoFragment's lazy page-change listener: a PageChangeForwarder that passes the
 * pager's page events on to the fragment's indicator.
 */
public final class _pageChangedListener$2 implements Function0<PageChangeForwarder> {
    public final TomatoFragment this$0;

    public _pageChangedListener$2(TomatoFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public PageChangeForwarder invoke() {
        return new PageChangeForwarder(this);
    }
}

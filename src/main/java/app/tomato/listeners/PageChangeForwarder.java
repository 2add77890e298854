package app.tomato.listeners;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

public final class PageChangeForwarder extends t.b0.a.a {

    @Override
    public void b(int position, float positionOffset, int positionOffsetPixels) {
        // Every forward is dropped while the indicator's e listener is null. Method names do not
        // line up: b goes to a, c to c, and a to b.
        y.a.a.a.c.a pageChangeListener = TomatoFragment.getBinding(listener.this$0).indicator.e;
        if (pageChangeListener != null) {
            pageChangeListener.a(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void c(int position) {
        // Stored before forwarding and even when e is null; TomatoSharedElementCallback reads this
        // index.
        listener.this$0.getMainViewModel().selectedIndex = position;
        y.a.a.a.c.a pageChangeListener = TomatoFragment.getBinding(listener.this$0).indicator.e;
        if (pageChangeListener != null) {
            pageChangeListener.c(position);
        }
    }

    @Override
    public void a(int state) {
        y.a.a.a.c.a pageChangeListener = TomatoFragment.getBinding(listener.this$0).indicator.e;
        if (pageChangeListener != null) {
            pageChangeListener.b(state);
        }
    }


    public final _pageChangedListener$2 listener;

    public PageChangeForwarder(_pageChangedListener$2 listener) {
        super();
        this.listener = listener;
    }
}

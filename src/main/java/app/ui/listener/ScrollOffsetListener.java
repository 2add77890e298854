package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import w.g.a.l;

/**
 * A `OnScrollListener` that passes total dy to the callback.
 *
 * @param callback a callback that takes the total dy
 */
public final class ScrollOffsetListener extends RecyclerView.r {

    public final l callback;
    public int totalDy;

    public ScrollOffsetListener(final l callback) {
        this.callback = callback;
    }

    /** {@inheritDoc} */
    @Override
    public void b(final RecyclerView recyclerView, final int dx, final int dy) {
        // Sums every dy since creation, so the callback gets the offset from the start; e.g. dy 30
        // then -10 passes 30, then 20.
        totalDy += dy;
        callback.g(totalDy);
    }
}

package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * A `OnScrollListener` that passes total dy to the callback.
 *
 * @param callback a callback that takes the total dy
 */
public final class ScrollOffsetListener extends RecyclerView.OnScrollListener {

    public final Function1 callback;
    public int totalDy;

    public ScrollOffsetListener(final Function1 callback) {
        this.callback = callback;
    }

    /** {@inheritDoc} */
    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // Sums every dy since creation, so the callback gets the offset from the start; e.g. dy 30
        // then -10 passes 30, then 20.
        totalDy += dy;
        callback.invoke(totalDy);
    }
}

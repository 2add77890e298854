/*
 * Restores a page once, after layout. On the first layout change the listener unregisters itself
 * and checks whether the item view at the stored position is laid out and visible. It then posts a
 * PageRestoreTask that either only selects the page or scrolls to it first, so the work runs after
 * the current layout pass.
 */
package app.tomato.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

/**
 *
 * 页面恢复监听器回调
 *
 **/
public final class PageRestoreListener implements View.OnLayoutChangeListener {
    public final RecyclerView recyclerView;
    public final TomatoFragment fragment;
    public final int position;

    public PageRestoreListener(RecyclerView recyclerView, TomatoFragment fragment, int position) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first makes it one-shot, so later layouts post no further tasks.
        view.removeOnLayoutChangeListener(this);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View targetView = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
        if (targetView != null) {
            RecyclerView.LayoutManager currentLayoutManager = recyclerView.getLayoutManager();
            // Type 1 (select only) is chosen when the view exists but is not even partially
            // visible. A missing view or a visible one falls through to type 0, which scrolls
            // before selecting.
            if (currentLayoutManager == null || !currentLayoutManager.isViewPartiallyVisible(targetView, false, true)) {
                recyclerView.post(new PageRestoreTask(1, this));
                return;
            }
        }
        recyclerView.post(new PageRestoreTask(0, this));
    }
}

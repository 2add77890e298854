/*
 * Runs the deferred part of a page restore, reading the recycler view, fragment and position from
 * the PageRestoreListener it was given. Type 0 scrolls the layout manager to the position and then
 * selects it in the indicator helper; type 1 only selects it.
 */
package app.tomato.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

public final class PageRestoreTask implements Runnable {

    // 0: 先滚动到目标位置再选中；1: 直接选中
    @Override
    public final void run() {
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The listener is held as Object, so each access casts it; any object other than a
            // PageRestoreListener fails here with ClassCastException.
            TomatoFragment.getIndicatorHelper(((PageRestoreListener) this.listener).fragment).selectPage(((PageRestoreListener) this.listener).position, true);
            return;
        }
        RecyclerView.LayoutManager layoutManager = ((PageRestoreListener) this.listener).recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(((PageRestoreListener) this.listener).position);
        }
        TomatoFragment.getIndicatorHelper(((PageRestoreListener) this.listener).fragment).selectPage(((PageRestoreListener) this.listener).position, true);
    }

    public PageRestoreTask(int i, Object obj) {
        this.type = i;
        this.listener = obj;
    }

    public final int type;

    public final Object listener;
}

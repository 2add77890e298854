/*
 * Turns raw RecyclerView scroll events into ViewPager2-style page callbacks, so a snapping
 * horizontal list can drive a page indicator. Horizontal deltas add up in totalDx between idle
 * states and are turned into a page index, a fractional offset and a pixel offset. When scrolling
 * settles, the view chosen by the SnapHelper becomes currentPage and is reported as selected.
 */
package app.tomato.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager2.widget.ViewPager2;

/**
 *
 * 页面滑动监听器
 *
 **/
public final class SnapPageScrollListener extends RecyclerView.OnScrollListener {
    public final SnapHelper snapHelper;
    public int currentPage;
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;

    public int totalDx;
    public int totalDy;

    public SnapPageScrollListener(SnapHelper snapHelper, int currentPage, ViewPager2.OnPageChangeCallback pageChangeCallback) {
        super();
        this.snapHelper = snapHelper;
        this.currentPage = currentPage;
        this.pageChangeCallback = pageChangeCallback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 通知 onPageScrollStateChanged
        pageChangeCallback.onPageScrollStateChanged(newState);
        // The totals reset only when scrolling goes idle, so offsets are measured from the page
        // where the last scroll settled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 重置距离
            totalDx = 0;
            totalDy = 0;

            // 通知当前选中item
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View selected = snapHelper.findSnapView(layoutManager);
                if (selected != null) {
                    // currentPage changes only when snapHelper.findSnapView returns a view;
                    // otherwise the previous page is kept.
                    currentPage = layoutManager.getPosition(selected);
                    pageChangeCallback.onPageSelected(currentPage);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float offsetPixels;
        // 计算距离
        totalDx += dx;
        totalDy += dy;
        // Whole pages crossed: with a width of 1000 and a totalDx of -1300 this gives 1, and the
        // float remainder below is -300.
        int offsetPageDif = (int) ((float) Math.abs(totalDx) / recyclerView.getWidth());

        offsetPixels = (float) totalDx % recyclerView.getWidth();
        // 分向左和右进行计算
        if (totalDx < 0) {
            // 向左
            pageChangeCallback.onPageScrolled(currentPage - (offsetPageDif + 1),
                    (recyclerView.getWidth() + offsetPixels) / recyclerView.getWidth(),
                    (int) (recyclerView.getWidth() + offsetPixels));
        } else {
            // 向右
            pageChangeCallback.onPageScrolled(currentPage + offsetPageDif,
                    offsetPixels / recyclerView.getWidth(),
                    (int) offsetPixels);
        }
    }

}

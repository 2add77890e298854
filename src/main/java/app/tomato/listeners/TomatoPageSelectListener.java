/*
 * Handles taps on the circle navigator's dots. It jumps the fragment's recycler view to the tapped
 * position and selects that page in the indicator helper, the same scroll-then-select steps as a
 * type 0 PageRestoreTask.
 */
package app.tomato.listeners;

import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;
import com.solveno.multitimer.ui.panel.tomato.TomatoListObserver;

import java.util.List;

/**
 *
 * 页面选择回调器
 *
 **/
public final class TomatoPageSelectListener implements CircleNavigator.OnCircleClickListener {

    @Override
    public void onClick(int position) {
        RecyclerView recyclerView = TomatoFragment.getBinding(owner.fragment).recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // scrollToPosition jumps without animation; with no layout manager the indicator is
            // still updated.
            layoutManager.scrollToPosition(position);
        }
        TomatoFragment.getIndicatorHelper(owner.fragment).selectPage(position, true);
    }

    public final TomatoListObserver owner;

    public TomatoPageSelectListener(TomatoListObserver owner, List list) {
        this.owner = owner;
    }
}

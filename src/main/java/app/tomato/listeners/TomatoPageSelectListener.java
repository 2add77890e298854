package app.tomato.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.indicator.anim.CircleNavigator;
import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;
import com.solveno.multitimer.ui.panel.tomato.TomatoFragment$ListObserver;

import java.util.List;

/**
 *
 * 页面选择回调器
 *
 **/
public final class TomatoPageSelectListener implements CircleNavigator.PageSelectionListener {

    @Override
    public void onPageSelected(int position) {
        // Same steps as a type 0 PageRestoreTask: O0 is skipped without a layout manager, but the
        // indicator helper is always updated with the position.
        RecyclerView recyclerView = TomatoFragment.getBinding(owner.this$0).recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.O0(position);
        }
        TomatoFragment.getIndicatorHelper(owner.this$0).d(position, true);
    }

    public final TomatoFragment$ListObserver owner;

    public TomatoPageSelectListener(TomatoFragment$ListObserver owner, List list) {
        this.owner = owner;
    }
}

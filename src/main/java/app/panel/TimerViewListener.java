/*
 * Turns the timer layout's edit events into updates on the main fragment's view model and the
 * panel's shared view model. A sort passes the reordered list straight on. A removal finds the
 * held entry by creation time, drops and deletes it, and then clears its shared timer data. A drop
 * appends and saves the entry, then wires the timer view's drawable and starts the timer service.
 */
package app.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import app.databinding.AbstractTimerListBinding;

import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.service.TimerService;
import com.solveno.multitimer.ui.main.MainFragmentViewModel;
import com.solveno.multitimer.ui.panel.PanelFragment;
import com.solveno.multitimer.ui.widget.timerView.TimerView;
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable;
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;

import java.util.Iterator;
import java.util.List;

public final class TimerViewListener implements TimerViewLayout.EditEventListener {
    public final AbstractTimerListBinding binding;
    public final PanelFragment panelFragment;

    public TimerViewListener(AbstractTimerListBinding abstractTimerListBinding, PanelFragment panelFragment) {
        this.binding = abstractTimerListBinding;
        this.panelFragment = panelFragment;
    }


    /**
     * 刷新item排序位置信息
     * */
    @Override
    public void onItemsSorted(List<TimerItemWithAlarmItemList> list) {
        MainFragmentViewModel mainFragmentViewModel = this.panelFragment.getMainFragmentViewModel();
        mainFragmentViewModel.updateResortedPosition(list);
    }

    /**
     * 移除TimerItem
     * */
    @Override
    public void onItemRemoved(View view, TimerItemWithAlarmItemList timerItemWithAlarmItemList) {
        MainFragmentViewModel mainFragmentViewModel = this.panelFragment.getMainFragmentViewModel();

        boolean isRemove = false;
        Object obj = null;
        // Entries are matched on creation time rather than identity, so the event's object need
        // not be the instance held in the list; the first match wins.
        List list = (List) mainFragmentViewModel.timerItems.getValue();
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if ((((TimerItemWithAlarmItemList) next).getTimerItem().getCreateTime() == timerItemWithAlarmItemList.getTimerItem().getCreateTime())) {
                    obj = next;
                    break;
                }
            }
            TimerItemWithAlarmItemList timerItemWithAlarmItemList2 = (TimerItemWithAlarmItemList) obj;
            if (timerItemWithAlarmItemList2 != null) {
                List<TimerItemWithAlarmItemList> d = mainFragmentViewModel.timerItems.getValue();
                if (d != null) {
                    // This removes the entry from the list object that timerItems currently holds,
                    // in place; no new value is set on timerItems here.
                    isRemove = d.remove(timerItemWithAlarmItemList2);
                }
                // removeItem runs whenever a match was found, even if the held list turned null
                // between the two reads.
                mainFragmentViewModel.removeItem(timerItemWithAlarmItemList2);
            }
        }
        // Shared timer data is cleared only when the entry was actually taken out of the held
        // list; no match or a null list leaves it untouched.
        if (isRemove) {
            this.panelFragment.getShareViewModel().clearTimerData(timerItemWithAlarmItemList.getTimerItem().getCreateTime());
        }
    }

    /**
     * 保存TimerItem
     * */
    @Override
    public void onItemDropped(View view, TimerItemWithAlarmItemList timerItemWithAlarmItemList) {
        MainFragmentViewModel mainFragmentViewModel = this.panelFragment.getMainFragmentViewModel();
        List<TimerItemWithAlarmItemList> d = mainFragmentViewModel.timerItems.getValue();
        // A null held list skips the append, but the entry is still saved below; only a successful
        // append goes on to wire the view and start the service.
        boolean add = d != null ? d.add(timerItemWithAlarmItemList) : false;
        mainFragmentViewModel.saveTimerItemWithAlarmItemList(timerItemWithAlarmItemList);
        if (add) {
            TimerView timerView = (TimerView) (!(view instanceof TimerView) ? null : view);
            if (timerView != null) {
                TimerDrawable drawable = timerView.getDrawable();
                if (drawable != null) {
                    // One layer goes at the front and a second, separately created layer at the
                    // end, both built by the fragment's touch listener for the item's type.
                    drawable.layers.add(0, this.panelFragment.getTouchListener().createLayer(drawable.getTimerItem().getType()));
                    drawable.layers.add(this.panelFragment.getTouchListener().createLayer(drawable.getTimerItem().getType()));
                    PanelFragment panelFragment = this.panelFragment;

                    TimerView timerView2 = (TimerView) view;

                    // view is known to be a TimerView here, since timerView is non-null only after
                    // the instanceof check.
                    drawable.touchCallback = panelFragment.new TouchCallback(timerView2);


                    String str = String.valueOf(drawable.getTimerItem().getCreateTime());
                    // The creation time also serves as the transition name, the same key used to
                    // match entries on removal and to clear shared data.
                    ViewCompat.setTransitionName(view, str);
                }
            }
            ViewGroup viewGroup = this.binding.rootLayout;
            Context context = viewGroup.getContext();
            // The service starts for the dropped entry even when the view is not a TimerView or
            // has no drawable.
            TimerService.Companion.launchService(context, timerItemWithAlarmItemList);
        }
    }

}

/*
 * Opens an alarm editor for a clicked common setting item and forwards text value changes to the
 * fragment's view model. Count-time timers go to the multi-alarm picker with the whole alarm list.
 * Every other timer type goes to the alarm type screen with only its first alarm. Both branches
 * pass the item's creation time as the timer ID.
 */
package app.decor;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.helpers.UiHelpersKt;
import app.ui.setting.listener.CommonSettingItemListener;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CommonSettingItem;
import com.solveno.multitimer.model.TimerType;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class FragmentItemListener implements CommonSettingItemListener {
    public final SettingFragmentHolder adapter;

    public FragmentItemListener(SettingFragmentHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, CommonSettingItem commonSettingItem) {
        UiHelpersKt.setExitTransition(adapter.settingFragment, 0);
        // Only CountTime takes this branch; every other TimerType falls into the else branch.
        if (commonSettingItem.getTimerType() == TimerType.CountTime) {
            Bundle bundle = new Bundle();
            bundle.putLong("TIMER_ID_KEY", commonSettingItem.getCreateTime());
            bundle.putParcelable("TIMER_TYPE_KEY", commonSettingItem.getTimerType());
            // The list is copied because putParcelableArrayList needs an ArrayList.
            bundle.putParcelableArrayList("ALARM_ITEM_ARRAY_LIST_KEY", new ArrayList<>(commonSettingItem.getAlarmItemList()));
            // Unlike the composite listener, the NavController here comes from the fragment and
            // not from the clicked view.
            NavHostFragment.findNavController(adapter.settingFragment).navigate(R.id.action_settingFragment_to_multiAlarmItemPicker, bundle, null, null);
        } else {
            // first throws NoSuchElementException on an empty list, so items that are not
            // count-time must carry at least one alarm.
            AlarmItem alarmItem = CollectionsKt.first(commonSettingItem.getAlarmItemList());
            Bundle bundle = new Bundle();
            bundle.putParcelable("ALARM_ITEM_KEY", alarmItem);
            bundle.putParcelable("TIMER_TYPE_KEY", commonSettingItem.getTimerType());
            bundle.putLong("TIMER_ID_KEY", commonSettingItem.getCreateTime());
            NavHostFragment.findNavController(adapter.settingFragment).navigate(R.id.action_settingFragment_to_alarmItemTypeFragment, bundle, null, null);
        }
    }

    @Override
    public void onValueChanged(String text) {
        // The text passes through unchanged to the view model's listener.
        adapter.settingFragment.getViewModel().settingListener.onValueChanged(text);
    }
}

/*
 * Handles composite item and list clicks by opening a new instance of the setting screen, with
 * arguments that describe what was clicked. Both handlers read the fragment from the shared
 * SettingFragmentHolder and clear its exit transition. Each then builds a Bundle and navigates
 * through the NavController found from the clicked view.
 */
package app.decor;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import app.ui.helpers.UiHelpersKt;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.CompositeTimerItem;
import com.solveno.multitimer.model.CompositeTimerList;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.ui.setting.widget.CompositeSettingItemView;

public final class FragmentCompositeListener implements CompositeSettingItemView.OnCompositeViewClickListener {
    public final SettingFragmentHolder adapter;

    public FragmentCompositeListener(SettingFragmentHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, CompositeTimerItem compositeTimerItem, TimerType timerType) {
        UiHelpersKt.setExitTransition(adapter.settingFragment, 0);
        Bundle bundle = new Bundle();
        // Type 1 marks a single composite item stored under COMPOSITE_TIMER_ITEM_KEY; onListClick
        // uses 2 with COMPOSITE_TIMER_LIST_ITEM_KEY, so the type and the key must stay paired.
        bundle.putInt("SETTING_TYPE_TIMER_ITEM", 1);
        bundle.putParcelable("COMPOSITE_TIMER_ITEM_KEY", compositeTimerItem);
        bundle.putParcelable("TIMER_TYPE_KEY", timerType);
        // Marks this navigation as going from the setting screen back to itself, unlike entries
        // made from elsewhere.
        bundle.putBoolean("IS_SETTING_FRAGMENT_TO_SELF", true);
        // findNavController(view) throws IllegalStateException if the view is not inside a
        // navigation host.
        Navigation.findNavController(view).navigate(R.id.action_settingFragment_self,
                bundle,
                null,
                null);
    }

    @Override
    public void onListClick(View view, CompositeTimerList compositeTimerList, TimerType timerType) {
        UiHelpersKt.setExitTransition(adapter.settingFragment, 0);
        Bundle bundle = new Bundle();
        // Type 2 goes with the list key below; see the pairing in onItemClick.
        bundle.putInt("SETTING_TYPE_TIMER_ITEM", 2);
        bundle.putParcelable("COMPOSITE_TIMER_LIST_ITEM_KEY", compositeTimerList);
        bundle.putParcelable("TIMER_TYPE_KEY", timerType);
        bundle.putBoolean("IS_SETTING_FRAGMENT_TO_SELF", true);
        Navigation.findNavController(view).navigate(R.id.action_settingFragment_self,
                bundle,
                null,
                null);
    }
}

/*
 * Opens the edit screen for one alarm item when its row view is clicked.
 */
package app.ui.alarmitem.list;

import android.view.View;

import androidx.navigation.Navigation;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListFragment;

public final class AlarmItemEditClickListener implements View.OnClickListener{

    public final AlarmItem alarmItem;

    public final AlarmItemListFragment listAdapter;

    @Override
    public final void onClick(View it) {
        // The nav controller is looked up from the clicked view, so the view must sit inside a
        // navigation host. The view model turns the captured item into the destination's
        // arguments, and no options or extras are passed.
        Navigation.findNavController(it).navigate(R.id.action_alarmItemListFragment_to_alarmItemEditFragment,
                this.listAdapter.getViewModel().buildArguments(this.alarmItem), null, null);
    }

    public AlarmItemEditClickListener(AlarmItemListFragment listAdapter, AlarmItem alarmItem) {
        super();
        this.listAdapter = listAdapter;
        this.alarmItem = alarmItem;
    }
}

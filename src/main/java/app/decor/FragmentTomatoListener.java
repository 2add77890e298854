/*
 * Forwards changes from the tomato setting view to the view model listener of the fragment held by
 * the shared SettingFragmentHolder.
 */
package app.decor;

import com.solveno.multitimer.model.TomatoSettingItem;
import com.solveno.multitimer.ui.setting.widget.TomatoSettingView;

public final class FragmentTomatoListener implements TomatoSettingView.OnTomatoSettingChangedListener {
    public final SettingFragmentHolder adapter;

    public FragmentTomatoListener(SettingFragmentHolder adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onTomatoSettingChanged(TomatoSettingItem tomatoSetting) {
        // The fragment is read at call time, so the holder must already hold it when the first
        // change arrives.
        adapter.settingFragment.getViewModel().settingListener.onTomatoSettingChanged(tomatoSetting);
    }
}

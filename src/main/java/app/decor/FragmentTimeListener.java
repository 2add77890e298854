/*
 * Sends each time setting event straight to the setting fragment's view model listener. The
 * fragment and view model are looked up through the holder on every call, so the current ones are
 * used.
 */
package app.decor;

import app.ui.setting.listener.TimeSettingChangedListener;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;

public final class FragmentTimeListener implements TimeSettingChangedListener {
    public final SettingFragmentHolder adapter;

    public FragmentTimeListener(SettingFragmentHolder adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onTimeFormatChanged(TimeFormat timeFormat) {
        adapter.settingFragment.getViewModel().settingListener.onTimeFormatChanged(timeFormat);
    }

    @Override
    public void onOvertimeChanged(boolean overtimeEnabled) {
        adapter.settingFragment.getViewModel().settingListener.onOvertimeChanged(overtimeEnabled);
    }

    @Override
    public void onSwitchChanged(boolean onSwitchChanged) {
        adapter.settingFragment.getViewModel().settingListener.onSwitchChanged(onSwitchChanged);
    }

    @Override
    public void onTimeChanged(long startTime) {
        // The selected time arrives as startTime and is forwarded unchanged.
        adapter.settingFragment.getViewModel().settingListener.onTimeChanged(startTime);
    }
}

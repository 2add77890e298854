/*
 * Relays the four time setting events (format, overtime, switch and selected time) to the
 * SettingAdapter's current timeSettingChangedListener. The adapter can hand out this fixed object
 * while the real receiver is set or replaced later.
 */
package app.decor;

import app.timer.factory.ItemTypes;
import app.ui.setting.listener.TimeSettingChangedListener;
import com.solveno.multitimer.ui.setting.SettingAdapter;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;

public final class AdapterTimeListener implements TimeSettingChangedListener {

    @Override
    public void onTimeFormatChanged(TimeFormat timeFormat) {
        // Each of the four methods uses the same null check, so events that arrive while no
        // receiver is set are dropped.
        if (adapter.timeSettingChangedListener != null) {
            adapter.timeSettingChangedListener.onTimeFormatChanged(timeFormat);
        }
    }

    @Override
    public void onOvertimeChanged(boolean overtime) {
        if (adapter.timeSettingChangedListener != null) {
            adapter.timeSettingChangedListener.onOvertimeChanged(overtime);
        }
    }

    @Override
    public void onSwitchChanged(boolean enable) {
        if (adapter.timeSettingChangedListener != null) {
            adapter.timeSettingChangedListener.onSwitchChanged(enable);
        }
    }

    @Override
    public void onTimeChanged(long selectedTime) {
        // selectedTime is passed on unchanged, with no unit conversion here.
        if (adapter.timeSettingChangedListener != null) {
            adapter.timeSettingChangedListener.onTimeChanged(selectedTime);
        }
    }

    public final SettingAdapter adapter;

    public AdapterTimeListener(SettingAdapter adapter, ItemTypes adapterItems) {
        this.adapter = adapter;
    }
}

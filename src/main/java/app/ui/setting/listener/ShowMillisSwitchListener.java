/*
 * Forwards a switch's checked state to the TimeSettingView's settings listener as onSwitchChanged.
 * Unlike the overtime listener, it changes nothing in the view itself and does nothing when no
 * listener is set.
 */
package app.ui.setting.listener;

import android.widget.CompoundButton;

import com.solveno.multitimer.ui.setting.widget.TimeSettingView;

public final class ShowMillisSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TimeSettingView timeSettingView;

    public ShowMillisSwitchListener(TimeSettingView timeSettingView) {
        this.timeSettingView = timeSettingView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TimeSettingChangedListener onTimeSettingChangedListener = this.timeSettingView.getOnTimeSettingChangedListener();
        if (onTimeSettingChangedListener != null) {
            onTimeSettingChangedListener.onSwitchChanged(z);
        }
    }
}

/*
 * Reacts to the overtime switch of a TimeSettingView. It reports the new state to the view's
 * settings listener, if one is set. It then enables the switch only while it is off, and redraws
 * the description from the wheel picker's current time in milliseconds.
 */
package app.ui.setting.listener;

import android.widget.CompoundButton;

import app.databinding.TimerSettingBaseBinding;

import com.solveno.multitimer.ui.setting.widget.TimeSettingView;

import kotlin.jvm.internal.Intrinsics;

public final class OvertimeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TimerSettingBaseBinding binding;

    public final TimeSettingView timeSettingView;

    public OvertimeSwitchListener(TimerSettingBaseBinding timerSettingBaseBinding, TimeSettingView timeSettingView) {
        this.binding = timerSettingBaseBinding;
        this.timeSettingView = timeSettingView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TimeSettingChangedListener onTimeSettingChangedListener = this.timeSettingView.getOnTimeSettingChangedListener();
        if (onTimeSettingChangedListener != null) {
            onTimeSettingChangedListener.onOvertimeChanged(z);
        }
        CompoundButton switchCompat = this.binding.overtimeSwitch;
        Intrinsics.checkNotNullExpressionValue(switchCompat, "overtimeSwitch");
        // Once it is turned on, the switch disables itself, so this control cannot turn overtime
        // back off.
        switchCompat.setEnabled(!z);
        TimeSettingView timeSettingView = this.timeSettingView;
        // Uses the same description refresh that TimeChangedForwarder makes on every time change,
        // fed with the picker's current time.
        timeSettingView.updateDescription(timeSettingView.binding.wheelPicker.getCurrentTime().toMillis());
    }
}

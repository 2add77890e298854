/*
 * Forwards each new time value to the TimeSettingView's settings listener when one is set. It then
 * updates the view's description with that value regardless, so the description follows the time
 * even with no listener.
 */
package app.ui.setting.listener;

import com.solveno.multitimer.ui.setting.widget.TimeSettingView;

public final class TimeChangedForwarder implements TimeChangedListener {

    public final TimeSettingView timeSettingView;

    public TimeChangedForwarder(TimeSettingView timeSettingView) {
        this.timeSettingView = timeSettingView;
    }

    @Override
    public void onTimeChanged(long j) {
        TimeSettingChangedListener onTimeSettingChangedListener = this.timeSettingView.getOnTimeSettingChangedListener();
        if (onTimeSettingChangedListener != null) {
            onTimeSettingChangedListener.onTimeChanged(j);
        }
        this.timeSettingView.updateDescription(j);
    }
}

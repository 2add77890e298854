/*
 * Toggles the alarm sound preview from the edit screen's play button. If the button is not
 * selected, it plays the view model's current alarm item and marks the button selected. If it is
 * already selected, stopping is left to the fragment's stopPreview.
 */
package app.ui.setting.alarmitem.edit;

import android.view.View;
import android.widget.ImageView;

import app.databinding.PlayListPageBinding;
import app.media.AlarmPlayer;

import com.solveno.multitimer.ui.setting.alarmItemSetting.edit.AlarmItemEditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmItemEditPlayClickListener implements View.OnClickListener {
    public final AlarmItemEditFragment fragment;
    public final PlayListPageBinding binding;

    public AlarmItemEditPlayClickListener(PlayListPageBinding binding, AlarmItemEditFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final ImageView playButton = binding.playButton;
        Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
        // The button's selected state serves as the is-playing flag; this listener only ever sets
        // it and never clears it.
        if (!playButton.isSelected()) {
            AlarmItemEditFragment alarmItemEditFragment = this.fragment;
            alarmItemEditFragment.getBaseAlarm().play(this.fragment.getViewModel().getAlarmItem());
            // Selection is set through the fragment's own binding, while the check above reads the
            // binding passed to the constructor.
            PlayListPageBinding binding = this.fragment.binding;
            ImageView playButton1 = binding.playButton;
            Intrinsics.checkNotNullExpressionValue(playButton1, "binding.playButton");
            playButton1.setSelected(true);
        } else {
            this.fragment.stopPreview();
        }
    }
}

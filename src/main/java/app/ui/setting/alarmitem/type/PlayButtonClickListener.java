/*
 * Toggles alarm preview from the alarm type screen's play button. It works like the edit screen
 * listener, except that playback starts through startAlarm, keyed by the alarm item's own id.
 */
package app.ui.setting.alarmitem.type;

import android.view.View;
import android.widget.ImageView;

import app.databinding.TitleCardPageBinding;
import app.media.AlarmPlayer;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.AlarmItemTypeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final AlarmItemTypeFragment fragment;
    public final TitleCardPageBinding binding;

    public PlayButtonClickListener(TitleCardPageBinding binding, AlarmItemTypeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ImageView playButton = binding.playButton;
        Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
        if (!playButton.isSelected()) {
            // The alarm item is read from the view model twice at click time: once for its id and
            // once as the item to play.
            this.fragment.getBaseAlarm().startAlarm(this.fragment.getViewModel().getAlarmItem().getOwnId(), this.fragment.getViewModel().getAlarmItem());
            // Selection is set on the fragment's binding, while the check above reads the binding
            // passed to the constructor.
            ImageView playButton1 = this.fragment.binding.playButton;
            Intrinsics.checkNotNullExpressionValue(playButton1, "binding.playButton");
            playButton1.setSelected(true);
        } else {
            this.fragment.stopPreview();
        }
    }
}

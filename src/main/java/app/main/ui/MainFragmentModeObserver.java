/*
 * Reacts to each TimerMode value by adjusting two views in MainFragment's binding. The setting
 * icon is shown for the first enum constant, hidden for the second, and left as it is for any
 * later one. The mode control shows ic_zoom_in for Multiple and ic_zoom_out for every other mode.
 * The fragment's binding must be set before the observer receives a value.
 */
package app.main.ui;

import android.widget.ImageView;

import app.databinding.AbstractTimerMainBinding;
import app.ui.helpers.UiHelpersKt;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.ui.main.MainFragment;
import com.solveno.multitimer.ui.main.TimerMode;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentModeObserver implements Observer {
    public final MainFragment fragment;

    @Override
    public void onChanged(Object value) {
        TimerMode timerMode = (TimerMode) value;
        Intrinsics.checkNotNullExpressionValue(timerMode, "it");
        AbstractTimerMainBinding binding = this.fragment.binding;
        // A null binding throws Kotlin's UninitializedPropertyAccessException instead of a
        // NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Branching on ordinal ties this behaviour to the declaration order of TimerMode, so
        // reordering its constants changes which mode shows the setting icon.
        int ordinal = timerMode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                ImageView imageView = binding.settingIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "settingIcon");
                UiHelpersKt.setVisibleOrGone(imageView, false);
            }
        } else {
            ImageView imageView2 = binding.settingIcon;
            Intrinsics.checkNotNullExpressionValue(imageView2, "settingIcon");
            UiHelpersKt.setVisibleOrGone(imageView2, true);
        }
        // The binding is read again from the fragment, so the same check applies before the mode
        // control is updated.
        AbstractTimerMainBinding currentBinding = this.fragment.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.modeControl.setImageResource(timerMode == TimerMode.Multiple ? R.drawable.ic_zoom_in : R.drawable.ic_zoom_out);
    }

    public MainFragmentModeObserver(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}

/*
 * Base for the time setting card binding. It holds the auto-repeat and overtime TextViews with
 * their SwitchCompat toggles, the format text, the time format container, three divider Views, the
 * title and the TimerPickView wheel picker, all set once by the constructor. The getters expose
 * some of these under other names. getTimerDescriptionText looks its view up in the tree instead
 * of reading a field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.ui.setting.widget.TimerPickView;

public abstract class TimerSettingBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final TextView autoRepeatText;

  @NonNull
  public final SwitchCompat autoRepeatSwitch;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final TextView overtimeText;

  @NonNull
  public final SwitchCompat overtimeSwitch;

  @NonNull
  public final ConstraintLayout timeFormatContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TimerPickView wheelPicker;

  public TimerSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoRepeatText, SwitchCompat autoRepeatSwitch, View divider1, View divider2,
      View divider3, TextView formatText, TextView formatTextDescription, TextView overtimeText,
      SwitchCompat overtimeSwitch, ConstraintLayout timeFormatContainer, TextView titleText,
      TimerPickView wheelPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoRepeatText = autoRepeatText;
    this.autoRepeatSwitch = autoRepeatSwitch;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.formatText = formatText;
    this.overtimeText = overtimeText;
    this.overtimeSwitch = overtimeSwitch;
    this.timeFormatContainer = timeFormatContainer;
    this.titleText = titleText;
    this.wheelPicker = wheelPicker;
  }

  // Names the time setting card (TimeSettingView) reads these views under.
  public TimerPickView getWheelContainer() {
    return wheelPicker;
  }

  public TextView getAutoRepeat() {
    return autoRepeatText;
  }

  public TextView getOvertime() {
    return overtimeText;
  }

  /**
   * Searches the subtree below getRoot() on each call, so the result is not cached. findViewById
   * returns null when no view with timer_description_text is under that root. For a multi-root
   * binding, that root is only roots[0].
   */
  public TextView getTimerDescriptionText() {
    return getRoot().findViewById(com.solveno.multitimer.huawei.R.id.timer_description_text);
  }
}

/*
 * Base for the wheel picker binding. It holds four SWheelView wheels for days, hours, minutes and
 * seconds, each paired with a TextView. All are assigned once by the constructor after the
 * ViewDataBinding base is built on the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.ui.setting.widget.SWheelView;

public abstract class WheelPickerBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayText;

  @NonNull
  public final SWheelView dayWheel;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final SWheelView hourWheel;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final SWheelView minuteWheel;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SWheelView secondWheel;

  /**
   * Parameters alternate text and wheel for each unit in the order day, hour, minute, second, so a
   * subclass must pass each TextView before its wheel.
   */
  public WheelPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayText, SWheelView dayWheel, TextView hourText, SWheelView hourWheel,
      TextView minuteText, SWheelView minuteWheel, TextView secondText, SWheelView secondWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayText = dayText;
    this.dayWheel = dayWheel;
    this.hourText = hourText;
    this.hourWheel = hourWheel;
    this.minuteText = minuteText;
    this.minuteWheel = minuteWheel;
    this.secondText = secondText;
    this.secondWheel = secondWheel;
  }
}

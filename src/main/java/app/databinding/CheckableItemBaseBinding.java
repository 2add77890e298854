/*
 * Base for a checkable list row holding a CheckBox, a ConstraintLayout container and three
 * TextViews. The constructor stores the same CheckBox in both checkBox and checkbox. The getters
 * hand out the text views under other names: getTitle gives titleText, getTime gives timeText and
 * getRepeatTimes gives detailText.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public CheckableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout container, TextView detailText, TextView timeText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    // Both fields refer to one CheckBox instance, so a change made through either is seen through
    // the other.
    this.checkbox = checkBox;
    this.container = container;
    this.detailText = detailText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  // The names the composite timer row (CompositeItemView) reads these views under.
  @NonNull
  public final CheckBox checkbox;

  public TextView getTitle() {
    return titleText;
  }

  public TextView getTime() {
    return timeText;
  }

  public TextView getRepeatTimes() {
    return detailText;
  }
}

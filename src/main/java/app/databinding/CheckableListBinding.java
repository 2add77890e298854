/*
 * Holds the check box, repeat badge and row column of widget_composite_list_view as final fields
 * that a subclass constructor fills once. Callers get that subclass through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.huawei.R;

/**
 * Views of a group of composite steps (widget_composite_list_view): its check box, the repeat
 * badge and the column that holds the group's rows.
 */
public abstract class CheckableListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView repeatTimes;

  @NonNull
  public final LinearLayout container;

  /**
   * Subclasses pass the views in the order checkbox, repeatTimes, container; _localFieldCount is
   * the number of observed fields.
   */
  protected CheckableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextView repeatTimes, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.repeatTimes = repeatTimes;
    this.container = container;
  }

  /**
   * Returns the binding DataBindingUtil's mapper creates for this layout, typed through the
   * generic return; with attachToRoot true the inflated views join root.
   */
  @NonNull
  public static CheckableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.widget_composite_list_view, root,
        attachToRoot);
  }
}

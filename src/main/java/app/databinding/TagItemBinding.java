/*
 * Holds the nine views of the widget_common_setting_view layout as final typed fields: three
 * ConstraintLayout containers, two plain View dividers, and the text and image views. The class
 * stores only what its subclass constructor passes in, and inflate lets DataBindingUtil inflate
 * the layout and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.solveno.multitimer.huawei.R;

/**
 * Views of the common settings card (widget_common_setting_view): the name, icon and alarm rows with their dividers.
 */
public abstract class TagItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tagContainer;

  @NonNull
  public final TextView tagContent;

  /**
   * Typed as a plain View, so the binding offers only View methods on the dividers.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView iconTextView;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout alarmContainer;

  @NonNull
  public final TextView alertName;

  /**
   * Arguments of the same type, such as divider1 and divider2 or the three containers, are told
   * apart only by position, so callers must keep this order.
   */
  protected TagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout tagContainer, TextView tagContent, View divider1, ConstraintLayout iconContainer, ImageView iconImageView, TextView iconTextView, View divider2, ConstraintLayout alarmContainer, TextView alertName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagContainer = tagContainer;
    this.tagContent = tagContent;
    this.divider1 = divider1;
    this.iconContainer = iconContainer;
    this.iconImageView = iconImageView;
    this.iconTextView = iconTextView;
    this.divider2 = divider2;
    this.alarmContainer = alarmContainer;
    this.alertName = alertName;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root the view is inflated unattached and attachToRoot has no effect.
    return DataBindingUtil.inflate(inflater, R.layout.widget_common_setting_view, root, attachToRoot);
  }
}

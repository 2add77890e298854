/*
 * Holds the palette strip and chooser button of widget_color_picker_view as final fields set once
 * by a subclass constructor; inflate builds that subclass from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.solveno.multitimer.huawei.R;

/**
 * Views of the colour row (widget_color_picker_view): the palette strip and the button that opens the colour chooser.
 */
public abstract class ColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView colorPickerView;

  /**
   * Arguments run recyclerView then colorPickerView, as ColorPickerBindingImpl passes slots 1 and
   * 2.
   */
  protected ColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ImageView colorPickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.colorPickerView = colorPickerView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the view
   * itself.
   */
  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.widget_color_picker_view, root, attachToRoot);
  }
}

/*
 * Abstract base for an image list screen binding that keeps an ImageView icon and a RecyclerView
 * list. Subclasses supply the views, and the constructor stores these two after building the
 * ViewDataBinding base from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  public ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RecyclerView listView, TextView title,
      ConstraintLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.listView = listView;
  }
}

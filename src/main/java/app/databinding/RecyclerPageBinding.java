/*
 * Holds the four views of the fragment_app_setting layout as final typed fields. The constructor
 * only stores the views it is given, and inflate passes the layout id to DataBindingUtil, which
 * inflates it and returns the binding made for it, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.huawei.R;

/**
 * Views of the app settings screen (fragment_app_setting): the close button is imageView and the
 * top bar rootLayout.
 */
public abstract class RecyclerPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Takes the views in the order imageView, recyclerView, titleView, rootLayout and keeps them in
   * final fields, so the binding never switches to other views.
   */
  public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerView, TextView titleView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root still supplies the layout parameters of
    // the inflated view.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_app_setting, root, attachToRoot);
  }
}

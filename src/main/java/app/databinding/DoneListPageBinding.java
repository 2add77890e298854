/*
 * Exposes the editor page's top bar, close icon, title, done text and settings list as final
 * fields that a subclass constructor fills once; inflate creates that subclass from
 * fragment_setting.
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
 * Views of the timer editor page (fragment_setting): the top bar with close, title and done, and the list of setting rows.
 */
public abstract class DoneListPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters follow the order topBar, closeButton, titleView, doneButton, recyclerView, which
   * DoneListPageBindingImpl fills from slots 1 to 5.
   */
  protected DoneListPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout topBar, ImageView closeButton, TextView titleView, TextView doneButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
  }

  /**
   * The result is typed by the generic DataBindingUtil.inflate, so it is whatever
   * DoneListPageBinding subclass the mapper makes for this layout.
   */
  @NonNull
  public static DoneListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_setting, root, attachToRoot);
  }
}

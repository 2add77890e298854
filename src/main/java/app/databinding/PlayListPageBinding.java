/*
 * Holds the views of the fragment_alarm_item_create layout as final typed fields, so callers reach
 * them without looking ids up. The abstract class only stores what a subclass passes to its
 * constructor, and inflate hands the layout id to DataBindingUtil, which inflates the layout and
 * returns its binding typed as this class.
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
 * Views of the alarm item edit page (fragment_alarm_item_create): back, title, the preview play button and the list.
 */
public abstract class PlayListPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The fields are final, so a binding keeps the views it was built with for its whole life.
   */
  protected PlayListPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout topBar, ImageView backButton, TextView titleView, ImageView playButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.backButton = backButton;
    this.titleView = titleView;
    this.playButton = playButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PlayListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_alarm_item_create, root, attachToRoot);
  }
}

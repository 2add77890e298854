/*
 * Holds the views of fragment_alarm_item_type: four plain views for the top bar and two
 * SimpleTitleCardBinding objects, one per included card. The constructor stores what it is given,
 * and inflate passes the layout id to DataBindingUtil, which builds and returns the binding for
 * it.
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
import app.databinding.SimpleTitleCardBinding;


import com.solveno.multitimer.huawei.R;

/**
 * Views of the alarm type page (fragment_alarm_item_type): back, title, the preview play button and two included title cards.
 */
public abstract class TitleCardPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView playButton;

  /**
   * A nested binding, not a view; the card itself is reached through its cardView field.
   */
  @NonNull
  public final SimpleTitleCardBinding alarmItemContainer;

  @NonNull
  public final SimpleTitleCardBinding repeatContainer;

  /**
   * Both card bindings share one type, so only their position tells alarmItemContainer from
   * repeatContainer.
   */
  protected TitleCardPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout topBar, ImageView backButton, TextView titleView, ImageView playButton, SimpleTitleCardBinding alarmItemContainer, SimpleTitleCardBinding repeatContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.backButton = backButton;
    this.titleView = titleView;
    this.playButton = playButton;
    this.alarmItemContainer = alarmItemContainer;
    this.repeatContainer = repeatContainer;
  }

  @NonNull
  public static TitleCardPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_alarm_item_type, root, attachToRoot);
  }
}

/*
 * Holds the thirteen views of the fragment_tutorial layout as final typed fields, among them two
 * CardView containers, two Guidelines and a TimerView. The constructor stores what it is given in
 * declaration order, and inflate hands the layout id to DataBindingUtil, which inflates the layout
 * and returns its binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.ui.widget.timerView.TimerView;

/**
 * Views of the tutorial screen (fragment_tutorial). The close button is secondIconView, the start
 * text footerText and the exit text captionText.
 */
public abstract class TimerCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TimerView circleView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final TextView desText;

  @NonNull
  public final CardView exitContainer;

  @NonNull
  public final TextView captionText;

  /**
   * A Guideline is a ConstraintLayout helper that other views are positioned against; it is
   * invisible and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final CardView startContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Thirteen views are passed by position, and several share a type (five TextViews, two
   * ImageViews, two CardViews, two Guidelines), so only the order puts each in its field.
   */
  public TimerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView appIcon, TimerView circleView, ImageView secondIconView,
      TextView desText, CardView exitContainer, TextView captionText, Guideline guideline,
      Guideline guideline2, CardView startContainer, TextView footerText, TextView titleView,
      ConstraintLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.appIcon = appIcon;
    this.circleView = circleView;
    this.secondIconView = secondIconView;
    this.desText = desText;
    this.exitContainer = exitContainer;
    this.captionText = captionText;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.startContainer = startContainer;
    this.footerText = footerText;
    this.titleView = titleView;
    this.topBar = topBar;
  }

  @NonNull
  public static TimerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding's root is the inflated layout's top view, which is added to root only
    // when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, root, attachToRoot);
  }
}

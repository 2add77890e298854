/*
 * Gives typed access to the six views of the timer log layout. A concrete subclass looks them up
 * and passes them in once through the constructor, after which the fields never change.
 */
package com.solveno.multitimer.huawei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the timer log screen (fragment_timer_log); app.databinding.MenuListPageBindingImpl
 * finds them.
 */
public abstract class FragmentTimerLogBinding extends ViewDataBinding {
  /**
   * Every view field is marked non-null, so the layout is expected to contain each of these views.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * The leading three arguments go straight to ViewDataBinding; _localFieldCount is the number of
   * observable local fields the binding tracks.
   */
  public FragmentTimerLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView emptyDescription, RecyclerView recyclerView, TextView title,
      LinearLayout titleContainer, ConstraintLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.emptyDescription = emptyDescription;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleContainer = titleContainer;
    this.topBar = topBar;
  }
}

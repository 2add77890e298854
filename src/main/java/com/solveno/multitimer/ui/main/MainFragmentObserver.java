/*
 * Updates the main screen's views when focus mode or edit mode changes, with kind 0 for focus mode
 * and kind 1 for edit mode. For focus mode, the top bar slides up by its own height when on and
 * back to zero when off. Still under focus mode, the content container fades through while
 * focusBack and backgroundAudio show and timerModeChangeView hides. For edit mode, the top bar and
 * content fade through and the add icon rotates. The title is enabled and menuDelete shown, while
 * chartIcon, menuIcon and timerModeChangeView are hidden, with every change reversed when edit
 * mode turns off.
 */
package com.solveno.multitimer.ui.main;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.AbstractTimerMainBinding;
import app.ui.helpers.UiHelpersKt;

import com.google.android.material.transition.MaterialFadeThrough;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import androidx.transition.TransitionManager;

/** Reacts to focus mode ({@code kind} 0) and edit mode ({@code kind} 1) changes. */
public final class MainFragmentObserver implements Observer {
    public final Object fragment;
    public final int kind;

    public MainFragmentObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Stays 0 unless focus mode is on, so turning focus mode off animates the top bar back to
        // its resting position.
        float translationY = 0.0f;
        switch (this.kind) {
            default: {
                throw null;
            }
            case 1: {
                Boolean editMode = (Boolean)value;
                // A null value throws here before any view changes.
                Intrinsics.checkNotNullExpressionValue(editMode, "editMode");
                boolean isEditMode = editMode.booleanValue();
                // Reads the binding field directly; the null branch below throws the
                // uninitialized-property exception instead of updating views.
                AbstractTimerMainBinding abstractTimerMainBinding = ((MainFragment)this.fragment).binding;
                // A null binding ends in throw null after Intrinsics.throwUninitializedPropertyAccessException("binding").
                if (abstractTimerMainBinding != null) {
                    // One transition object serves both containers, and it must be started before
                    // the view changes below for them to animate.
                    MaterialFadeThrough transition = new MaterialFadeThrough();
                    TransitionManager.beginDelayedTransition(abstractTimerMainBinding.topBar, transition);
                    TransitionManager.beginDelayedTransition(abstractTimerMainBinding.contentContainer, transition);
                    // Example: edit mode on rotates the icon to 0 degrees; off rotates it to 45
                    // degrees.
                    abstractTimerMainBinding.addIcon.animate().rotation(isEditMode ? 0.0f : 45.0f).start();
                    TextView textView = abstractTimerMainBinding.title;
                    Intrinsics.checkNotNullExpressionValue(textView, "title");
                    textView.setEnabled(isEditMode);
                    ImageView imageView = abstractTimerMainBinding.menuDelete;
                    Intrinsics.checkNotNullExpressionValue(imageView, "menuDelete");
                    UiHelpersKt.setVisibleOrGone(imageView, isEditMode);
                    ImageView imageView2 = abstractTimerMainBinding.chartIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "chartIcon");
                    // XOR with true gives the negation, used for the three views shown only
                    // outside edit mode.
                    boolean notEditMode = isEditMode ^ true;
                    UiHelpersKt.setVisibleOrGone(imageView2, notEditMode);
                    ImageView imageView3 = abstractTimerMainBinding.menuIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "menuIcon");
                    UiHelpersKt.setVisibleOrGone(imageView3, notEditMode);
                    ImageView imageView4 = abstractTimerMainBinding.timerModeChangeView;
                    Intrinsics.checkNotNullExpressionValue(imageView4, "timerModeChangeView");
                    UiHelpersKt.setVisibleOrGone(imageView4, notEditMode);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Kind 0 leaves the switch and runs the focus mode code below.
            case 0: 
        }
        Boolean focusMode = (Boolean)value;
        Intrinsics.checkNotNullExpressionValue(focusMode, "focusMode");
        // Example: with a top bar 120 pixels high, focus mode on gives translationY -120, moving
        // it fully above its place.
        if (focusMode.booleanValue()) {
            ViewGroup viewGroup = MainFragment.getBinding((MainFragment)this.fragment).topBar;
            Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.topBar");
            translationY = -((float)viewGroup.getHeight());
        }
        MainFragment.getBinding((MainFragment)this.fragment).topBar.animate().translationY(translationY).start();
        MaterialFadeThrough transition = new MaterialFadeThrough();
        // Started before the visibility changes so that they fade through rather than jump.
        TransitionManager.beginDelayedTransition(MainFragment.getBinding((MainFragment)this.fragment).contentContainer, transition);
        ImageView imageView = MainFragment.getBinding((MainFragment)this.fragment).focusBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.focusBack");
        UiHelpersKt.setVisibleOrGone(imageView, focusMode);
        ImageView imageView5 = MainFragment.getBinding((MainFragment)this.fragment).backgroundAudio;
        Intrinsics.checkNotNullExpressionValue(imageView5, "binding.backgroundAudio");
        UiHelpersKt.setVisibleOrGone(imageView5, focusMode);
        ImageView imageView6 = MainFragment.getBinding((MainFragment)this.fragment).timerModeChangeView;
        Intrinsics.checkNotNullExpressionValue(imageView6, "binding.timerModeChangeView");
        // focusMode is replaced by its inverse, so timerModeChangeView is shown only when focus
        // mode is off.
        focusMode = Boolean.valueOf(!focusMode);
        UiHelpersKt.setVisibleOrGone(imageView6, (Boolean)focusMode);
    }
}

package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.AbstractTimerMainBinding;
import app.ui.helpers.UiHelpersKt;

import com.google.android.material.transition.MaterialFadeThrough;
import com.solveno.multitimer.ui.main.MainFragment;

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
        // Stays 0 unless focus mode is on, which brings the top bar back into place.
        float translationY = 0.0f;
        // Kind 0 falls out of the switch into the focus mode code below; kind 1 handles edit mode;
        // other kinds throw NullPointerException.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 1: {
                Boolean editMode = (Boolean)value;
                w.g.b.g.d(editMode, "editMode");
                boolean isEditMode = editMode.booleanValue();
                AbstractTimerMainBinding abstractTimerMainBinding = ((MainFragment)this.fragment).binding;
                // A null binding ends in throw null after w.g.b.g.j("binding").
                if (abstractTimerMainBinding != null) {
                    MaterialFadeThrough transition = new MaterialFadeThrough();
                    TransitionManager.beginDelayedTransition(abstractTimerMainBinding.topBar, transition);
                    TransitionManager.beginDelayedTransition(abstractTimerMainBinding.contentContainer, transition);
                    // The add icon turns to 0 degrees in edit mode and to 45 degrees otherwise.
                    abstractTimerMainBinding.addIcon.animate().rotation(isEditMode ? 0.0f : 45.0f).start();
                    TextView textView = abstractTimerMainBinding.title;
                    w.g.b.g.d(textView, "title");
                    // In edit mode the title is enabled and menuDelete is shown. chartIcon,
                    // menuIcon and timerModeChangeView show only outside edit mode.
                    textView.setEnabled(isEditMode);
                    ImageView imageView = abstractTimerMainBinding.menuDelete;
                    w.g.b.g.d(imageView, "menuDelete");
                    UiHelpersKt.setVisibleOrGone(imageView, isEditMode);
                    ImageView imageView2 = abstractTimerMainBinding.chartIcon;
                    w.g.b.g.d(imageView2, "chartIcon");
                    boolean notEditMode = isEditMode ^ true;
                    UiHelpersKt.setVisibleOrGone(imageView2, notEditMode);
                    ImageView imageView3 = abstractTimerMainBinding.menuIcon;
                    w.g.b.g.d(imageView3, "menuIcon");
                    UiHelpersKt.setVisibleOrGone(imageView3, notEditMode);
                    ImageView imageView4 = abstractTimerMainBinding.timerModeChangeView;
                    w.g.b.g.d(imageView4, "timerModeChangeView");
                    UiHelpersKt.setVisibleOrGone(imageView4, notEditMode);
                    return;
                }
                w.g.b.g.j("binding");
                throw null;
            }
            case 0: 
        }
        Boolean focusMode = (Boolean)value;
        w.g.b.g.d(focusMode, "focusMode");
        // In focus mode the top bar moves up by its own height; for example, a 150 px bar gets
        // translationY -150. Before layout, getHeight is 0, so the bar does not move.
        if (focusMode.booleanValue()) {
            ViewGroup viewGroup = MainFragment.getBinding((MainFragment)this.fragment).topBar;
            w.g.b.g.d(viewGroup, "binding.topBar");
            translationY = -((float)viewGroup.getHeight());
        }
        MainFragment.getBinding((MainFragment)this.fragment).topBar.animate().translationY(translationY).start();
        MaterialFadeThrough transition = new MaterialFadeThrough();
        TransitionManager.beginDelayedTransition(MainFragment.getBinding((MainFragment)this.fragment).contentContainer, transition);
        ImageView imageView = MainFragment.getBinding((MainFragment)this.fragment).focusBack;
        w.g.b.g.d(imageView, "binding.focusBack");
        // focusBack and backgroundAudio show only in focus mode.
        UiHelpersKt.setVisibleOrGone(imageView, focusMode);
        ImageView imageView5 = MainFragment.getBinding((MainFragment)this.fragment).backgroundAudio;
        w.g.b.g.d(imageView5, "binding.backgroundAudio");
        UiHelpersKt.setVisibleOrGone(imageView5, focusMode);
        ImageView imageView6 = MainFragment.getBinding((MainFragment)this.fragment).timerModeChangeView;
        w.g.b.g.d(imageView6, "binding.timerModeChangeView");
        // focusMode is reused to hold the negated flag, so timerModeChangeView shows only outside
        // focus mode.
        focusMode = Boolean.valueOf(!focusMode);
        UiHelpersKt.setVisibleOrGone(imageView6, (Boolean)focusMode);
    }
}

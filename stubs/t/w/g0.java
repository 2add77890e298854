package t.w;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/** Stands for androidx.transition.TransitionManager under the short name the code uses. */
public final class g0 {
    private g0() {
    }

    /** beginDelayedTransition(sceneRoot, transition) */
    public static void a(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}

package t.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * Implementers extend LifecycleOwner and also expose an OnBackPressedDispatcher through c().
 */
public interface c extends LifecycleOwner {
    OnBackPressedDispatcher c();
}

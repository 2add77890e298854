package t.a;

import androidx.activity.OnBackPressedDispatcher;

import t.p.l;

/**
 * Implementers extend l and also expose an OnBackPressedDispatcher through c().
 */
public interface c extends l {
    OnBackPressedDispatcher c();
}

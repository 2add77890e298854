package t.h.j;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stands for androidx.core.view.OnApplyWindowInsetsListener under the short name the code uses:
 * a(view, insets) is onApplyWindowInsets, with the insets wrapped as b0.
 */
public interface n extends OnApplyWindowInsetsListener {
    b0 a(View view, b0 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return a(view, new b0(insets)).insets;
    }
}

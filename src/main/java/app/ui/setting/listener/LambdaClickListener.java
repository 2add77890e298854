package app.ui.setting.listener;

import android.view.View;

import w.g.a.l;
import w.g.b.g;

/**
 * Adapts a one-argument function to a click listener. The clicked view is passed in.
 */
public final class LambdaClickListener implements View.OnClickListener {

    public final l function;

    public LambdaClickListener(l function) {
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        g.d(this.function.g(view), "invoke(...)");
    }
}

/*
 * Adapts a Kotlin one-argument function into a click listener, calling it with the clicked view.
 */
package app.ui.setting.listener;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaClickListener implements View.OnClickListener {

    public final Function1<View, Unit> function;

    public LambdaClickListener(Function1<View, Unit> function) {
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        // The Unit result is only checked for non-null; nothing else uses it.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(view), "invoke(...)");
    }
}

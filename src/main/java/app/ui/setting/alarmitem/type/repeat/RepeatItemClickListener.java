/*
 * Relays a tap on a repeat option row to SingleCheckProvider's callback with the clicked view and
 * the item bound to that row.
 */
package app.ui.setting.alarmitem.type.repeat;

import android.view.View;

import com.solveno.multitimer.model.RepeatItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RepeatItemClickListener implements View.OnClickListener {
    public final RepeatItem item;
    public final SingleCheckProvider provider;

    public RepeatItemClickListener(SingleCheckProvider provider, RepeatItem item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        // A null callback on the provider turns the click into a no-op. The item comes from the
        // latest bind, not from a position lookup.
        Function2<View, RepeatItem, Unit> itemClickListener = provider.itemClickListener;
        if (itemClickListener != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            itemClickListener.invoke(it, item);
        }
    }
}

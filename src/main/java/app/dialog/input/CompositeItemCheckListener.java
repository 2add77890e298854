/*
 * Relays check-state changes from a compound button to the callback held by a CompositeItemView,
 * passing the item view as the source, then the button and the new checked flag. When the view has
 * no callback set, the change is dropped.
 */
package app.dialog.input;

import android.view.View;

import android.widget.CompoundButton;

import com.solveno.multitimer.ui.setting.widget.composite.CompositeItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CompositeItemView itemView;

    public CompositeItemCheckListener(CompositeItemView compositeItemView) {
        this.itemView = compositeItemView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CompositeItemView compositeItemView = this.itemView;
        // The callback is read again on every change, so one set or cleared after this listener
        // was attached still takes effect.
        Function3<View, View, Boolean, Unit> onCheckedChanged = compositeItemView.getOnCheckedChanged();
        if (onCheckedChanged != null) {
            Intrinsics.checkNotNullExpressionValue(compoundButton, "checkBox");
            onCheckedChanged.invoke(compositeItemView, compoundButton, Boolean.valueOf(z));
        }
    }
}

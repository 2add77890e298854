/*
 * Relays check-state changes from a compound button to the callback held by a CompositeListView,
 * passing the list view as the source, then the button and the new checked flag. When the view has
 * no callback set, the change is dropped.
 */
package app.dialog.input;

import android.view.View;

import android.widget.CompoundButton;

import com.solveno.multitimer.ui.setting.widget.composite.CompositeListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeListCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CompositeListView listView;

    public CompositeListCheckListener(CompositeListView compositeListView) {
        this.listView = compositeListView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CompositeListView compositeListView = this.listView;
        // The callback is read again on every change, so one set or cleared after this listener
        // was attached still takes effect.
        Function3<View, View, Boolean, Unit> onCheckedChanged = compositeListView.getOnCheckedChanged();
        if (onCheckedChanged != null) {
            Intrinsics.checkNotNullExpressionValue(compoundButton, "checkBox");
            onCheckedChanged.invoke(compositeListView, compoundButton, Boolean.valueOf(z));
        }
    }
}

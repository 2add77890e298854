/*
 * Turns a click into a selection callback on a CompositeItemView, handing the callback the view
 * and its CompositeTimerItem; nothing happens when no selection callback is set.
 */
package app.dialog.input;

import android.view.View;

import com.solveno.multitimer.model.CompositeTimerItem;
import com.solveno.multitimer.ui.setting.widget.composite.CompositeItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeItemClickListener implements View.OnClickListener {
    public final CompositeItemView itemView;

    public CompositeItemClickListener(CompositeItemView compositeItemView) {
        this.itemView = compositeItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2<View, CompositeTimerItem, Unit> onCompositeItemSelected = this.itemView.getOnCompositeItemSelected();
        if (onCompositeItemSelected != null) {
            CompositeItemView compositeItemView = this.itemView;
            CompositeTimerItem compositeTimerItem = compositeItemView.getCompositeTimerItem();
            // The item is fetched only once a callback exists, so an unbound view with no callback
            // never reaches this check. With a callback but no item, checkNotNull throws a
            // NullPointerException instead of passing null on.
            Intrinsics.checkNotNull(compositeTimerItem);
            onCompositeItemSelected.invoke(compositeItemView, compositeTimerItem);
        }
    }
}

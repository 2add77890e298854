/*
 * Turns a click into a selection callback on a CompositeListView, handing the callback the view
 * and its CompositeTimerList; nothing happens when no selection callback is set.
 */
package app.dialog.input;

import android.view.View;

import com.solveno.multitimer.model.CompositeTimerList;
import com.solveno.multitimer.ui.setting.widget.composite.CompositeListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeListClickListener implements View.OnClickListener {
    public final CompositeListView listView;

    public CompositeListClickListener(CompositeListView compositeListView) {
        this.listView = compositeListView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompositeListView compositeListView = this.listView;
        Function2<View, CompositeTimerList, Unit> onCompositeListSelected = compositeListView.getOnCompositeListSelected();
        if (onCompositeListSelected != null) {
            CompositeTimerList compositeTimerList = compositeListView.getCompositeTimerList();
            // The list is fetched only once a callback exists, so an unbound view with no callback
            // never reaches this check. With a callback but no list, checkNotNull throws a
            // NullPointerException.
            Intrinsics.checkNotNull(compositeTimerList);
            onCompositeListSelected.invoke(compositeListView, compositeTimerList);
        }
    }
}

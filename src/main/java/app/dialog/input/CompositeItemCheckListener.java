package app.dialog.input;

import android.widget.CompoundButton;

import com.solveno.multitimer.ui.setting.widget.composite.CompositeItemView;

import w.g.a.q;
import w.g.b.g;

/**
 * Forwards a checkbox change on a composite item to the item's optional callback. The callback
 * receives the item view, the checkbox and the new checked state.
 */
public final class CompositeItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CompositeItemView itemView;

    public CompositeItemCheckListener(CompositeItemView compositeItemView) {
        this.itemView = compositeItemView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CompositeItemView compositeItemView = this.itemView;
        q onCheckedChanged = compositeItemView.onCheckedChanged;
        if (onCheckedChanged != null) {
            g.d(compoundButton, "checkBox");
            w.c unit = (w.c) onCheckedChanged.a(compositeItemView, compoundButton, Boolean.valueOf(z));
        }
    }
}

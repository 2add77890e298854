/*
 * Forwards a switch's checked-state change, together with its SimpleSwitchItem, to the owning
 * provider's callback.
 */
package app.ui.settings.items;

import android.widget.CompoundButton;

import com.solveno.multitimer.model.SimpleSwitchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchItemProvider adapter;

    public final SimpleSwitchItem item;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The callback is read from the provider on every change and skipped when null. The item
        // itself is not updated here, so the callback must record the new state.
        Function2<SimpleSwitchItem, Boolean, Unit> onCheckedChange = adapter.onCheckedChange;
        if (onCheckedChange != null) {
            onCheckedChange.invoke(item, isChecked);
        }
    }

    public SwitchCheckedListener(SwitchItemProvider switchItemProvider, SimpleSwitchItem simpleSwitchItem) {
        adapter = switchItemProvider;
        item = simpleSwitchItem;
    }
}

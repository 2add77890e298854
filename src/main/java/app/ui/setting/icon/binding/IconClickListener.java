/*
 * Reacts to a tap in an icon grid by copying the tapped adapter entry into the previous navigation
 * destination's saved state under "ICON_ITEM_KEY", then popping back to that destination. The
 * adapter and fragment are fixed at construction. The click callback reads the item from the
 * stored adapter, not from the adapter passed in.
 */
package app.ui.setting.icon.binding;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solveno.multitimer.ui.setting.icon.IconPickerFragment;

import org.jetbrains.annotations.NotNull;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

public final class IconClickListener implements OnItemClickListener {
    public final BaseQuickAdapter<?, ?> adapter;
    public final IconPickerFragment fragment;

    public IconClickListener(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull IconPickerFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    // Hands the picked icon back to the previous screen and closes the picker.
    @Override
    public final void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int index) {
        NavBackStackEntry previousEntry = NavHostFragment.findNavController(this.fragment).getPreviousBackStackEntry();
        if (previousEntry != null) {
            SavedStateHandle handle = previousEntry.getSavedStateHandle();
            if (handle != null) {
                // The index goes straight into the adapter's data list. The value is written
                // before navigateUp, so it is already stored when the previous destination becomes
                // current again.
                handle.set("ICON_ITEM_KEY", this.adapter.getData().get(index));
            }
        }
        // This runs even when there is no previous entry, in which case nothing is handed back.
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}

package app.ui.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.MenuKt;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/**
 * A [PopupMenu.OnMenuItemClickListener] which takes an array of [Int] and a callback.
 * The callback gets the index of the clicked item in the menu and the item.
 *
 * @param popupMenu a [PopupMenu]
 * @param titles    an array of [Int] for menu titles
 * @param callback  a menu item click callback
 */
public final class IntMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final PopupMenu popupMenu;
    public final Function2 callback;

    public IntMenuItemClickListener(
            final PopupMenu popupMenu,
            final int[] titles,
            final Function2 callback) {

        this.popupMenu = popupMenu;
        this.callback = callback;
    }

    /**
     * The index comes from r0 over MenuKt.getChildren of popupMenu.getMenu() and the clicked item.
     * A callback result that is not a Boolean fails the cast, and null fails when unboxed to
     * boolean.
     */
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        //noinspection unchecked
        final Integer index =
                SequencesKt.indexOf(
                        MenuKt.getChildren(popupMenu.getMenu()),
                        menuItem
                );
        return (Boolean) callback.invoke(index, menuItem);
    }
}

package app.ui.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.MenuKt;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/**
 * A [PopupMenu.OnMenuItemClickListener] which takes an array of `String` and a callback.
 * The callback gets the index of the clicked item in the menu and the item.
 *
 * @param popupMenu a [PopupMenu]
 * @param titles    an array of [String] for menu titles
 * @param callback  a menu item click callback
 */
public final class StringMenuItemClickListenerB implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenu popupMenu;
    public final Function2 callback;

    public StringMenuItemClickListenerB(
            final PopupMenu popupMenu,
            final String[] titles,
            final Function2 callback) {

        this.popupMenu = popupMenu;
        this.callback = callback;
    }

    /**
     * The index is looked up by r0 in MenuKt.getChildren of popupMenu.getMenu(). The callback
     * result is cast to Boolean and unboxed, so any other type or a null result throws.
     */
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        //noinspection unchecked
        final Integer index = SequencesKt.indexOf(
                MenuKt.getChildren(popupMenu.getMenu()),
                menuItem
        );
        return (Boolean) callback.invoke(index, menuItem);
    }
}

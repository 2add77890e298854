package app.ui.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.MenuKt;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/**
 * That takes an array of `String` and a callback for
 * `PopupMenu` click events. The callback gets the index of the
 * clicked item in the menu and the item.
 *
 * @param popupMenu a [PopupMenu]
 * @param titles    an array of [String] for menu titles
 * @param callback  a menu item click callback
 */
public final class StringMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenu popupMenu;
    public final Function2 callback;

    public StringMenuItemClickListener(
            final PopupMenu popupMenu,
            final String[] titles,
            final Function2 callback) {

        this.popupMenu = popupMenu;
        this.callback = callback;
    }

    /**
     * The index is what r0 gives for the clicked item against MenuKt.getChildren of
     * popupMenu.getMenu(). The callback must return a Boolean: another type fails the cast, and
     * null fails on unboxing.
     */
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        //noinspection unchecked
        final Integer index = SequencesKt.indexOf(
                MenuKt.getChildren(popupMenu.getMenu())
                ,
                menuItem);
        return (Boolean) callback.invoke(index, menuItem);
    }
}

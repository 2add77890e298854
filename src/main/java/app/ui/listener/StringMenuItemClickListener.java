package app.ui.listener;

import android.view.MenuItem;

import t.b.i.m0;

import w.g.a.p;

/**
 * That takes an array of `String` and a callback for
 * `PopupMenu` click events. The callback gets the index of the
 * clicked item in the menu and the item.
 *
 * @param popupMenu a [PopupMenu]
 * @param titles    an array of [String] for menu titles
 * @param callback  a menu item click callback
 */
public final class StringMenuItemClickListener implements m0.a {
    public final m0 popupMenu;
    public final p callback;

    public StringMenuItemClickListener(
            final m0 popupMenu,
            final String[] titles,
            final p callback) {

        this.popupMenu = popupMenu;
        this.callback = callback;
    }

    /**
     * The index is what r0 gives for the clicked item against a t.h.j.f wrapping popupMenu.a. The
     * callback must return a Boolean: another type fails the cast, and null fails on unboxing.
     */
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        //noinspection unchecked
        final Integer index = b.f.a.a.a.r0(
                new t.h.j.f(popupMenu.a)
                ,
                menuItem);
        return (Boolean) callback.c(index, menuItem);
    }
}

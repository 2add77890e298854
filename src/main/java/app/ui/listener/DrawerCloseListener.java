package app.ui.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import w.g.a.l;

/**
 * A listener that waits for a DrawerLayout to close completely,
 * then removes itself from the layout and invokes a callback with it.
 */
public final class DrawerCloseListener implements DrawerLayout.d {

    public final DrawerLayout drawerLayout;
    public final l callback;

    /**
     * Constructor
     *
     * @param drawerLayout the DrawerLayout to listen to
     * @param callback     the callback to invoke when the drawer is fully closed
     */
    public DrawerCloseListener(final DrawerLayout drawerLayout,
                               final l callback) {
        this.drawerLayout = drawerLayout;
        this.callback = callback;
    }

    /**
     * a, b and c are left empty; only d reacts.
     */
    @Override
    public void a(final int newState) {
    }

    @Override
    public void b(final View drawerView) {
    }

    @Override
    public void c(final View drawerView,
                  final float slideOffset) {
    }

    /**
     * Removes this listener from the layout's x list, skipped when x is null, before handing the
     * layout to the callback, so the callback already sees it removed.
     */
    @Override
    public void d(final View drawerView) {
        final List<DrawerLayout.d> listeners = drawerLayout.x;
        if (listeners != null) {
            listeners.remove(this);
        }
        callback.g(drawerLayout);
    }
}

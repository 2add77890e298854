package app.ui.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A listener that waits for a DrawerLayout to close completely,
 * then removes itself from the layout and invokes a callback with it.
 */
public final class DrawerCloseListener implements DrawerLayout.DrawerListener {

    public final DrawerLayout drawerLayout;
    public final Function1 callback;

    /**
     * Constructor
     *
     * @param drawerLayout the DrawerLayout to listen to
     * @param callback     the callback to invoke when the drawer is fully closed
     */
    public DrawerCloseListener(final DrawerLayout drawerLayout,
                               final Function1 callback) {
        this.drawerLayout = drawerLayout;
        this.callback = callback;
    }

    /**
     * a, b and c are left empty; only d reacts.
     */
    @Override
    public void onDrawerStateChanged(final int newState) {
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
    }

    @Override
    public void onDrawerSlide(final View drawerView,
                  final float slideOffset) {
    }

    /**
     * Removes this listener from the layout's x list, skipped when x is null, before handing the
     * layout to the callback, so the callback already sees it removed.
     */
    @Override
    public void onDrawerClosed(final View drawerView) {
        drawerLayout.removeDrawerListener(this);
        callback.invoke(drawerLayout);
    }
}

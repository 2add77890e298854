package t.h.j;

import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuKt;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Stands for the sequence that androidx.core.view.MenuKt.getChildren(menu) returns (Menu.children)
 * under the short name the code uses: the menu's items in order.
 */
public final class f implements Sequence<MenuItem> {
    private final Menu menu;

    public f(Menu menu) {
        this.menu = menu;
    }

    @Override
    public Iterator<MenuItem> iterator() {
        return MenuKt.iterator(menu);
    }
}

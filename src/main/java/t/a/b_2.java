/*
 * Abstract class with a boolean set at construction and a list of a objects; b() calls cancel on
 * each.
 */
package t.a;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class b_2 {
    public boolean a;
    public CopyOnWriteArrayList<a> b;

    public b_2(boolean z) {
        this.b = new CopyOnWriteArrayList<>();
        this.a = z;
    }

    public abstract void a();

    public final void b() {
        // The copy-on-write list lets this loop run without error even if the list changes during
        // it.
        for (a cancellable : this.b) {
            cancellable.cancel();
        }
    }
}

/*
 * Abstract class with four abstract methods over a ViewGroup, an index, a View and an Object; the
 * constructor creates a DataSetObservable without keeping it.
 */
package t.a0.a;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a {

    public abstract void a(ViewGroup viewGroup, int i, Object obj);
    public abstract int b();
    public abstract Object c(ViewGroup viewGroup, int i);
    public abstract boolean d(View view, Object obj);

    public a() {
        new DataSetObservable();
    }

}

package t.p;

import androidx.lifecycle.ViewModel;

/** Stands for androidx.lifecycle.ViewModel under the short name the code uses: b() is onCleared(). */
public abstract class c0 extends ViewModel {
    public void b() {
    }

    @Override
    protected void onCleared() {
        b();
    }
}

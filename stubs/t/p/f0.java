package t.p;

import androidx.lifecycle.ViewModelStore;

/** Stands for androidx.lifecycle.ViewModelStore under the short name the code uses. */
public class f0 extends ViewModelStore {
}

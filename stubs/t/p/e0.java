package t.p;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Stands for androidx.lifecycle.ViewModelProvider under the short name the code uses: a(modelClass)
 * is get(modelClass). The nested b_2 stands for ViewModelProvider.Factory, whose a(modelClass) is
 * create(modelClass).
 */
public class e0 extends ViewModelProvider {
    public e0(ViewModelStore store, ViewModelProvider.Factory factory) {
        super(store, factory);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }

    /** ViewModelProvider.Factory */
    public interface b_2 extends ViewModelProvider.Factory {
        <T extends c0> T a(Class<T> modelClass);

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        default <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) a((Class) modelClass);
        }
    }
}

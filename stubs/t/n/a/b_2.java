package t.n.a;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Stands for androidx.hilt.lifecycle.ViewModelAssistedFactory under the short name the code uses:
 * a(handle) is create(handle).
 */
public interface b_2 extends ViewModelAssistedFactory<ViewModel> {
    ViewModel a(SavedStateHandle handle);

    @Override
    default ViewModel create(SavedStateHandle handle) {
        return a(handle);
    }
}

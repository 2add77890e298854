package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Stands for androidx.hilt:hilt-lifecycle-viewmodel's ViewModelAssistedFactory (1.0.0-alpha02),
 * which no registry here serves: creates one view model from its saved state handle.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}

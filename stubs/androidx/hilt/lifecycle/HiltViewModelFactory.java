/*
 * Chooses how to build a view model from its class's canonical name: names in the map go through a
 * saved-state factory that passes the owner's SavedStateHandle to that key's assisted factory, and
 * all other names go to the delegate factory.
 */
package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Stands for androidx.hilt:hilt-lifecycle-viewmodel's HiltViewModelFactory (1.0.0-alpha02), which no
 * registry here serves. A view model whose class name is a key of the map is made by that key's
 * assisted factory, with a SavedStateHandle of the owner; any other goes to the delegate factory.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    private final ViewModelProvider.Factory delegateFactory;
    private final AbstractSavedStateViewModelFactory hiltViewModelFactory;
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;

    public HiltViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            ViewModelProvider.Factory delegateFactory,
            final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        this.delegateFactory = delegateFactory;
        this.viewModelFactories = viewModelFactories;
        this.hiltViewModelFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @SuppressWarnings("unchecked")
            @Override
            protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                Provider<ViewModelAssistedFactory<? extends ViewModel>> factoryProvider =
                        viewModelFactories.get(modelClass.getCanonicalName());
                if (factoryProvider == null) {
                    throw new IllegalStateException("Expected the view model class '"
                            + modelClass.getName() + "' to be in the view model factory map, but none was found.");
                }
                return (T) factoryProvider.get().create(handle);
            }
        };
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (viewModelFactories.containsKey(modelClass.getCanonicalName())) {
            return hiltViewModelFactory.create(modelClass);
        }
        return delegateFactory.create(modelClass);
    }
}

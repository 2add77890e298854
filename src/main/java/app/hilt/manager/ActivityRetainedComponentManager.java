/*
 * Keeps one retained component per ComponentActivity by storing it in a view model in the
 * activity's ViewModelStore. The constructor wires a ViewModelProvider whose factory builds a new
 * retained component from the application's ViewModelComponentBuilder entry point and wraps it in
 * a RetainedViewModel. get asks that provider for the RetainedViewModel under double-checked
 * locking and caches its component. When the store clears the view model, onCleared fetches the
 * listener set through RetainedEntryPoint and, on the main thread only, calls each listener.
 */
package app.hilt.manager;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.base.AppComponentImpl;
import app.hilt.RetainedLifecycle;
import app.hilt.component.RetainedComponent;
import app.hilt.provider.Provider;
import app.hilt.subcomponent.ViewModelComponent;

import dagger.hilt.EntryPoints;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps the retained component of a {@code ComponentActivity} in a view model.
 */
public final class ActivityRetainedComponentManager implements Provider {

    /**
     * onCleared casts the RetainedLifecycle from the entry point to this class so it can iterate
     * the listener set directly.
     */
    public static final class OnClearedListeners implements RetainedLifecycle {
        public final Set<RetainedLifecycle.OnClearedListener> listeners = new HashSet<>();
    }

    public interface ViewModelComponentBuilder {
        ViewModelComponent buildComponent();
    }

    public final Object lock = new Object();
    public final ViewModelProvider viewModelProvider;
    public volatile RetainedComponent retainedComponent;

    public ActivityRetainedComponentManager(ComponentActivity activity) {
        ViewModelProvider.Factory viewModelFactory =
                new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> aClass) {
                        AppComponentImpl.RetainedComponentBuilder componentBuilder =
                                (AppComponentImpl.RetainedComponentBuilder) EntryPoints.get(
                                        activity.getApplication(), ViewModelComponentBuilder.class)
                                        .buildComponent();
                        AppComponentImpl.RetainedComponentImpl component =
                                componentBuilder.this$0.new RetainedComponentImpl(null);

                        return (T) new RetainedViewModel(component);
                    }
                };
        // Using the activity's own store is what lets the view model, and so the component, be
        // reused while that store keeps it.
        ViewModelStore store = activity.getViewModelStore();
        viewModelProvider = new ViewModelProvider(store, viewModelFactory);
    }

    @Override
    public Object get() {
        if (retainedComponent == null) {
            synchronized (lock) {
                if (retainedComponent == null) {
                    // ViewModelProvider returns the RetainedViewModel already in the store if one
                    // exists and calls the factory only otherwise, so a store holds one retained
                    // component.
                    RetainedViewModel retainedViewModel =
                            viewModelProvider.get(RetainedViewModel.class);
                    retainedComponent = retainedViewModel.component;
                }
            }
        }
        return retainedComponent;
    }

    /**
     * A view model that holds the retained component for as long as it lives.
     */
    public static final class RetainedViewModel extends ViewModel {
        public final RetainedComponent component;

        public RetainedViewModel(RetainedComponent component) {
            this.component = component;
        }

        @Override
        public void onCleared() {
            // The listener set is read from the component itself, so the listeners cleared are the
            // ones registered on this retained component.
            OnClearedListeners listeners =
                    (OnClearedListeners) EntryPoints.get(component, RetainedEntryPoint.class)
                            .getRetainedListeners();
            Objects.requireNonNull(listeners);

            // The listeners may only be notified on the main thread.
            if (b.f.a.a.a.b_5 == null) {
                b.f.a.a.a.b_5 = Looper.getMainLooper().getThread();
            }
            // Any thread other than the main looper's fails here with IllegalStateException before
            // any listener is called.
            if (Thread.currentThread() != b.f.a.a.a.b_5) {
                throw new IllegalStateException("Must be called on the Main thread.");
            }
            // The set is a HashSet, so listeners are called in no fixed order.
            for (RetainedLifecycle.OnClearedListener listener : listeners.listeners) {
                listener.onCleared();
            }
        }
    }

    public interface RetainedEntryPoint {
        RetainedLifecycle getRetainedListeners();
    }
}

/*
 * A fragment base that, on attach, wraps its context, lazily builds a component manager and
 * injects the AppSettingFragment subclass through the object that manager returns. Injection
 * happens once, guarded by the null check on contextWrapper, and both onAttach overloads reach it
 * after the superclass call. getContext returns that same wrapper, and the layout inflater and the
 * default view model factory are also routed through Hilt helpers. The double-checked lock on
 * componentManager keeps generatedComponent from building two managers when it is called from more
 * than one thread.
 */
package com.solveno.multitimer.ui.appSetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.settings.AppSettingNavigator;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AppSettingFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public ContextWrapper contextWrapper;

    // Wraps the context once and injects this fragment through the generated component.
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // super.getContext() is read only after the superclass onAttach has run, so the host
            // context is available here.
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            // The object from generatedComponent() must implement AppSettingNavigator, or this cast throws.
            AppSettingNavigator navigator = (AppSettingNavigator) this.generatedComponent();
            // This cast throws ClassCastException unless the concrete instance is an
            // AppSettingFragment.
            AppSettingFragment fragment = (AppSettingFragment) this;
            navigator.injectAppSettingFragment(fragment);
        }

    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }

            }
        }

        return this.componentManager.get();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
    }

    public Hilt_AppSettingFragment() {
        // Each constructor must create the lock, because generatedComponent() synchronizes on it.
        this.componentManagerLock = new Object();
    }

    public Hilt_AppSettingFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, since contextWrapper is set only inside
        // injectIfNeeded.
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // Passes on the first attach, when no wrapper exists yet, or when the activity of the existing
        // wrapper is this same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle saved) {
        final LayoutInflater inflater = super.onGetLayoutInflater(saved);
        // A new wrapper is built on every call, tying inflated views to this fragment's component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the Fragment default when the Hilt factory lookup gives null.
        return  viewModelFactory != null ? viewModelFactory : super.getDefaultViewModelProviderFactory();
    }
}

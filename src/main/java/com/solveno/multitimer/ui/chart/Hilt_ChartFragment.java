/*
 * A fragment base that injects its ChartFragment subclass once it is attached. The first onAttach
 * wraps the host context, asks a lazily created component manager for its object and hands the
 * fragment to it. The contextWrapper null check makes later attaches skip injection, and a
 * precondition rejects a later attach to a different activity. getContext exposes that wrapper,
 * the layout inflater is rewrapped around this fragment, and view models come from the Hilt
 * fragment factory when one exists.
 */
package com.solveno.multitimer.ui.chart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.drawer.DrawerCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChartFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Written once under componentManagerLock and read without it, so volatile is needed for other
     * threads to see the finished object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public ContextWrapper contextWrapper;

    // Wraps the context once and injects this fragment through the generated component.
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // The wrapper is set before generatedComponent is asked, so a nested call during
            // injection finds it non-null and returns early.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            // The object from generatedComponent() must implement DrawerCallback, or this cast throws.
            DrawerCallback navigator = (DrawerCallback)this.generatedComponent();
            // Throws ClassCastException unless this instance is actually a ChartFragment.
            ChartFragment fragment = (ChartFragment)this;
            navigator.injectChartFragment(fragment);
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

    public Hilt_ChartFragment() {
        // Both constructors must set up the lock object that generatedComponent() synchronizes on.
        this.componentManagerLock = new Object();
    }

    public Hilt_ChartFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
    }

    @Override
    public Context getContext() {
        // Null until injectIfNeeded first runs, because the wrapper is only created there.
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // Holds on the first attach, when there is no wrapper yet, or when the activity of the existing
        // wrapper is the activity now given.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle saved) {
        final LayoutInflater inflater = super.onGetLayoutInflater(saved);
        // Each call creates a new wrapper around the superclass inflater, tied to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the superclass factory only when DefaultViewModelFactories returns null.
        return  viewModelFactory != null ? viewModelFactory : super.getDefaultViewModelProviderFactory();
    }
}

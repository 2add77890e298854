/*
 * Base fragment that wires TomatoFragment into Hilt. On the first attach, inject wraps the host
 * context and has the lazily built fragment component inject the concrete subclass. Until then,
 * getContext returns null because it returns that wrapper. The component manager is created at
 * most once under componentLock. View models use Hilt's factory when one exists.
 */
package com.solveno.multitimer.ui.panel.tomato;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.tomato.listeners.TomatoFragmentConsumer;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TomatoFragment
extends Fragment
implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so inflated views see a context bound to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field creates the manager once, even with
        // concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.get();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A second attach must unwrap to the same activity, or checkState throws
        // IllegalStateException.
        boolean sameActivity = wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    public final void inject() {
        // Because of this check, the wrapper is built and injection runs only once across both
        // onAttach overloads.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper((Context)super.getContext(), (Fragment)this);
            ((TomatoFragmentConsumer)this.generatedComponent()).injectTomatoFragment((TomatoFragment)this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the Fragment default factory when Hilt provides none.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }

    public Hilt_TomatoFragment() {
        this.componentLock = new Object();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }
}

/*
 * Base fragment that gives MainFragment its Hilt injection. The first attach wraps the host
 * context and has the fragment component, built lazily and only once under componentLock, inject
 * the MainFragment subclass. getContext returns the wrapper, so it is null before that attach.
 * Layout inflation goes through a Hilt context wrapper, and view models use Hilt's factory when
 * present.
 */
package com.solveno.multitimer.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.main.ui.MainFragmentCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainFragment
extends Fragment
implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // An earlier wrapper must unwrap to this same activity; otherwise checkState throws
        // IllegalStateException.
        boolean sameActivity = wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read plus the second check under the lock ensure at most one component
        // manager is ever created.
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
    public Context getContext() {
        return this.componentContext;
    }

    public Hilt_MainFragment() {
        this.componentLock = new Object();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Without a Hilt factory, view models come from the Fragment default factory.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * Passes a layout id to Fragment so it is inflated as the default view. componentLock is set
     * here too because every constructor must assign the final field.
     */
    public Hilt_MainFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }

    public final void inject() {
        // Guarded by the null check, injection runs only on the first call from either onAttach
        // overload.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper((Context)super.getContext(), (Fragment)this);
            ((MainFragmentCallback)this.generatedComponent()).injectMainFragment((MainFragment)this);
        }
    }
}

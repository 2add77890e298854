/*
 * Base fragment that injects PanelFragment through Hilt. inject builds a fragment context wrapper
 * around the host context on the first attach and passes the concrete subclass to the fragment
 * component for injection. The component comes from a manager created lazily under componentLock.
 * Because getContext returns the wrapper, it is null until attach. Inflation and view model
 * creation are also routed through Hilt.
 */
package com.solveno.multitimer.ui.panel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.panel.PanelFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PanelFragment
extends Fragment
implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper bound to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips locking once the manager exists, and the locked recheck prevents
        // two threads from both creating one; volatile makes the published manager visible.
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
        // Passes on the first attach; a later attach to a different activity throws
        // IllegalStateException.
        boolean sameActivity = wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    public final void inject() {
        // Runs its body only once, although both onAttach overloads call inject.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper((Context)super.getContext(), (Fragment)this);
            ((PanelFragmentInjector)this.generatedComponent()).injectPanelFragment((PanelFragment)this);
        }
    }

    public Hilt_PanelFragment() {
        this.componentLock = new Object();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }
}

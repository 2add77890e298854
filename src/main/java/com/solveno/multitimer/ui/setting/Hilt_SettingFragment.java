/*
 * Injects SettingFragment through a lazily built component that sits on top of
 * SettingFragmentHolder. The first onAttach wraps the host context, keeps it in componentContext,
 * and hands the fragment to the component's attachFragment. Later attaches must come from the same
 * activity. getContext() and onGetLayoutInflater expose the wrapped context, and the default
 * view-model factory prefers Hilt's fragment factory.
 */
package com.solveno.multitimer.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.decor.FragmentCallback;
import app.decor.SettingFragmentHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SettingFragment extends SettingFragmentHolder implements GeneratedComponentManager<Object> {
    /**
     * Stays null until inject() runs, and doubles as the "already injected" flag. getContext()
     * returns this field, so it gives null before the first attach.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        // mark the superclass callback as called
        super.onAttach(activity);
        if (this.componentContext != null) {
            // findActivity resolves the stored wrapper back to an activity, so a re-attach to a
            // different activity is caught here.
            if (FragmentComponentManager.findActivity(this.componentContext) != activity) {
                sameActivity = false;
            }
        }
        // A mismatch fails here, before inject() can run with a stale context.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views receive a context wrapped with this fragment instead of the bare inflater
        // context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: at most one FragmentComponentManager is made per fragment, even
        // when threads race on the first call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void inject() {
        // The wrapper is stored before the component is asked for, so a re-entrant call skips
        // injection. The cast to SettingFragment throws unless this is a SettingFragment.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((FragmentCallback) generatedComponent()).attachFragment((SettingFragment) this);
        }
    }

    public Hilt_SettingFragment() {
        super();
    }

    public Hilt_SettingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach callbacks reach inject(), but only the first call does any work.
        inject();
    }

    @Override
    public Context getContext() {
        // Overrides the framework context with the wrapped one.
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the superclass factory when getFragmentFactory returns null.
        return defaultViewModelProviderFactory != null ? defaultViewModelProviderFactory : super.getDefaultViewModelProviderFactory();
    }
}

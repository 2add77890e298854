/*
 * Connects the icon picker fragment to Hilt's fragment component. Both onAttach overloads call
 * inject, which wraps the host context in a FragmentContextWrapper once and passes the fragment to
 * the component's injectIconPickerFragment. generatedComponent builds the component manager
 * lazily, on first use. The wrapper then backs getContext and the layout inflater. Because it is
 * set only once per instance, a later attach to a different activity is refused.
 */
package com.solveno.multitimer.ui.setting.icon;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.setting.icon.binding.IconPickerInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IconPickerFragment extends Fragment implements GeneratedComponentManager<Object> {

    public Hilt_IconPickerFragment() {
    }

    public Hilt_IconPickerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Created at most once by generatedComponent; volatile so a thread that sees it non-null also
     * sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock after the first call, and the
        // locked one stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Null until inject first runs; after that, its non-null value marks the fragment as already
     * injected.
     */
    public ContextWrapper componentContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes on first attach, or when findActivity of the earlier wrapper is this same activity;
        // re-attaching a retained fragment to another activity fails here.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // The androidx super call forwards to onAttach(Activity) when the host has an activity, so
        // the inject below then finds the wrapper set and does nothing.
        super.onAttach(context);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater
                .from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    // Wraps the context once and injects this fragment.
    public final void inject() {
        if (componentContext == null) {
            // super.getContext() gives the raw host context, because this class's getContext would
            // return the wrapper, which is still null here.
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((IconPickerInjector) generatedComponent())
                    .injectIconPickerFragment(((IconPickerFragment) this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Falls back to super.m() when getFragmentFactory gives null.
        ViewModelProvider.Factory holder = DefaultViewModelFactories.getFragmentFactory(this);
        return holder != null ?
                holder :
                super.getDefaultViewModelProviderFactory();
    }
}

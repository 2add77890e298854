/*
 * Injects TimerLogFragment's dependencies through Hilt when the fragment attaches. Both onAttach
 * overloads call injectIfNeeded, which wraps the host context once and then passes the fragment to
 * injectTimerLogFragment on the component that generatedComponent builds lazily. The stored
 * wrapper serves as the "already injected" flag and is also what getContext returns, so getContext
 * yields null until the first attach. The layout inflater and the default view model factory are
 * also routed through Hilt-aware objects.
 */
package com.solveno.multitimer.ui.timerLog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.timerlog.TimerLogFragmentListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TimerLogFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread seeing a non-null manager also sees it fully built, as the
     * double-checked locking in generatedComponent() requires.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // On a later attach the wrapper already exists, so the new activity must be the one
        // unwrapped from it. A different activity fails this check with the message below, rather
        // than leaving dependencies bound to the old host.
        Preconditions.checkState(
                injectedContext == null || FragmentComponentManager.unwrapActivity(injectedContext)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        injectIfNeeded();
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // LayoutInflater.from is static, so this returns a fresh inflater over a wrapper bound to
        // this fragment and leaves the existing inflater unchanged.
        return inflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    // Creates the component manager once, using double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.get();
    }

    public final void injectIfNeeded() {
        if (injectedContext == null) {
            // super.getContext is needed here because this class's getContext returns
            // injectedContext, which is still null at this point. The wrapper is stored before
            // injection, so code that runs during injection already sees it.
            injectedContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((TimerLogFragmentListener) generatedComponent()).injectTimerLogFragment((TimerLogFragment) this);
        }
    }

    public ContextWrapper injectedContext;

    public Hilt_TimerLogFragment() {
        super();
    }

    public Hilt_TimerLogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // When Hilt supplies no factory for this fragment, the plain Fragment default is used.
        if (factory != null) {
            return factory;
        } else {
            return super.getDefaultViewModelProviderFactory();
        }
    }

    @Override
    public Context getContext() {
        return injectedContext;
    }
}

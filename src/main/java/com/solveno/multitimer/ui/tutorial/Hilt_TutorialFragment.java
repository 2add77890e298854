/*
 * Injects TutorialFragment's dependencies through Hilt on attach. Either onAttach overload calls
 * injectIfNeeded, which stores a context wrapper once and then passes the fragment to
 * injectTutorialFragment on a lazily built component. getContext returns that wrapper, so it is
 * null before the first attach. The inflater and the default view model factory are also routed
 * through Hilt.
 */
package com.solveno.multitimer.ui.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.tutorial.TutorialFragmentListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TutorialFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread which sees a non-null manager also sees it fully built, as the
     * double-checked locking in generatedComponent relies on.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A repeat attach must come from the activity already wrapped in injectedContext;
        // otherwise this check fails with the message below.
        Preconditions.checkState(
                injectedContext == null || FragmentComponentManager.unwrapActivity(injectedContext)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
            // super.getContext is used because the override returns injectedContext, which is null
            // until this assignment. Setting it before injecting also makes the null check skip
            // any later call.
            injectedContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((TutorialFragmentListener) generatedComponent()).injectTutorialFragment((TutorialFragment) this);
        }
    }

    public ContextWrapper injectedContext;

    public Hilt_TutorialFragment() {
        super();
    }

    public Hilt_TutorialFragment(int contentLayoutId) {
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
        // A null factory falls back to the plain Fragment default.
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

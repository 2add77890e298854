/*
 * Attaches the fragment to a dependency-injection component and injects it once. On attach,
 * inject() wraps the host context in a FragmentContextWrapper, stores it in componentContext, and
 * passes the fragment to the component from generatedComponent(). That component's manager is
 * created lazily under double-checked locking, which is why componentManager is volatile and has
 * its own lock. getContext() and the layout inflater both hand out the wrapped context. The
 * view-model factory comes from Hilt's fragment factory, with the superclass factory as a
 * fallback.
 */
package com.solveno.multitimer.ui.preSetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.autostart.PreSettingFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PreSettingFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first inject(). Once set, it marks the fragment as injected, and getContext()
     * returns it, so getContext() gives null before attach.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        // mark the superclass callback as called
        super.onAttach(activity);
        // Only a later attach is checked. On the first attach componentContext is still null, so
        // sameActivity stays true.
        if (this.componentContext != null) {
            if (FragmentComponentManager.unwrapActivity(this.componentContext) != activity) {
                sameActivity = false;
            }
        }
        // Fails with this message when the fragment is attached again to a different activity than
        // the one behind the stored context.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the inflater's context with this fragment, so views inflated here get a context
        // tied to the fragment rather than only the activity.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the manager exists. The second check inside the
        // lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.get();
    }

    /**
     * The casts mean this class works only as the base of PreSettingFragment, and only when the
     * component implements PreSettingFragmentInjector. Otherwise a ClassCastException is thrown
     * here.
     */
    public final void inject() {
        // componentContext is set before injecting, so calls from either onAttach or a nested call inject
        // only once.
        if (this.componentContext == null) {
            // Uses super.getContext(), because getContext() returns this field, which is still null here.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((PreSettingFragmentInjector) generatedComponent()).injectPreSettingFragment((PreSettingFragment) this);
        }
    }

    public Hilt_PreSettingFragment() {
        super();
    }

    public Hilt_PreSettingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads call inject(), and its null check keeps the second call from
        // injecting again.
        inject();
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the superclass factory when Hilt returns no factory.
        return defaultViewModelProviderFactory != null ? defaultViewModelProviderFactory : super.getDefaultViewModelProviderFactory();
    }
}

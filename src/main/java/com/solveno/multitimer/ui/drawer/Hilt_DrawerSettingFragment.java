/*
 * Base fragment that attaches Hilt injection to DrawerSettingFragment. On attach, inject wraps the
 * host context once in a fragment context wrapper, then asks the fragment component to inject the
 * concrete subclass. The component is created lazily and at most once. getContext returns that
 * wrapper, so it is null until the first attach. The view model factory comes from Hilt when one
 * is available.
 */
package com.solveno.multitimer.ui.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.drawer.setting.DrawerSettingCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.manager.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DrawerSettingFragment
extends Fragment
implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapper tied to it rather than the bare
        // host context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets the unlocked check see a fully built
        // manager, and the second check under componentLock stops two threads from each creating
        // one.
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
        // Reattaching to a different activity makes checkState throw IllegalStateException. The
        // first attach, with no wrapper yet, always passes.
        boolean sameActivity = wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    public final void inject() {
        // The null check makes the wrapping and injection happen once, even though both onAttach
        // overloads call inject.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper((Context)super.getContext(), (Fragment)this);
            ((DrawerSettingCallback)this.generatedComponent()).injectDrawerSettingFragment((DrawerSettingFragment)this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the Fragment default factory when Hilt supplies none.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }

    public Hilt_DrawerSettingFragment() {
        this.componentLock = new Object();
    }
}

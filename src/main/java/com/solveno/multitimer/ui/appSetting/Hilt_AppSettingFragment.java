package com.solveno.multitimer.ui.appSetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.settings.AppSettingNavigator;

import b.f.a.a.a;

import t.p.e0;

import app.hilt.manager.e;
import app.hilt.manager.g;

/**
 * Base class for AppSettingFragment; injectIfNeeded casts this to that type, so any other subclass
 * fails there.
 */
public abstract class Hilt_AppSettingFragment extends Fragment implements u.a.b.b_2 {
    public volatile e componentManager;
    public final Object componentManagerLock;
    public ContextWrapper contextWrapper;

    // Wraps the context once and injects this fragment through the generated component.
    public final void injectIfNeeded() {
        // contextWrapper doubles as the run-once flag: only the first attach that finds it null
        // creates the wrapper and injects.
        if (this.contextWrapper == null) {
            Context context = super.l();
            this.contextWrapper = new g.a(context, this);
            // The object from e() must implement AppSettingNavigator, or this cast throws.
            AppSettingNavigator navigator = (AppSettingNavigator) this.e();
            AppSettingFragment fragment = (AppSettingFragment) this;
            navigator.navigate(fragment);
        }

    }

    @Override
    public final Object e() {
        // Double-checked locking: componentManager is volatile, so other threads see a fully built
        // instance, and the lock is taken only while it is still null.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new e(this);
                }

            }
        }

        return this.componentManager.e();
    }

    @Override
    public void G(Context context) {
        super.G(context);
        this.injectIfNeeded();
    }

    public Hilt_AppSettingFragment() {
        // Each constructor must create the lock, because e() synchronizes on it.
        this.componentManagerLock = new Object();
    }

    public Hilt_AppSettingFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
    }

    @Override
    public Context l() {
        // Null until injectIfNeeded has run on attach.
        return this.contextWrapper;
    }

    @Override
    public void F(Activity activity) {
        F = true;
        ContextWrapper wrapper = contextWrapper;

        // Passes on the first attach, when no wrapper exists yet, or when e.b of the existing
        // wrapper is this same activity.
        a.P(wrapper == null || e.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater Q(Bundle saved) {
        final LayoutInflater inflater = r();
        return LayoutInflater.from(new g.a(inflater, this));
    }

    @Override
    public e0.b_2 m() {
        e0.b_2 viewModelFactory = a.m0(this);
        return  viewModelFactory != null ? viewModelFactory : super.m();
    }
}

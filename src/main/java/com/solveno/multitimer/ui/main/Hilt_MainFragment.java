package com.solveno.multitimer.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.main.ui.MainFragmentCallback;

import b.f.a.a.a;

import t.p.e0;

import app.hilt.manager.e;
import app.hilt.manager.g;

/**
 * This base has two constructors. The one taking a layout id passes it on and still creates the
 * lock.
 */
public abstract class Hilt_MainFragment
extends Fragment
implements u.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile e componentManager;
    public final Object componentLock;

    @Override
    public void F(Activity activity) {
        this.F = true;
        ContextWrapper wrapper = this.componentContext;
        // Re-attaching to another activity breaks the check. The context wrapper from the first
        // attach is never replaced.
        boolean sameActivity = wrapper == null || e.b(wrapper) == activity;
        a.P(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = this.r();
        return LayoutInflater.from(new g.a(layoutInflater, this));
    }

    @Override
    public final Object e() {
        // The volatile read plus the locked second check mean only one manager is ever stored.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new e(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override
    public Context l() {
        return this.componentContext;
    }

    public Hilt_MainFragment() {
        this.componentLock = new Object();
    }

    @Override
    public e0.b_2 m() {
        e0.b_2 factory = a.m0(this);
        // A null result falls through to the default factory from the superclass.
        if (factory != null) {
            return factory;
        }
        return super.m();
    }

    public Hilt_MainFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
    }

    @Override
    public void G(Context context) {
        super.G(context);
        this.inject();
    }

    public final void inject() {
        // The null check keeps the bind to a single call, even though both attach callbacks reach
        // it.
        if (this.componentContext == null) {
            this.componentContext = new g.a((Context)super.l(), (Fragment)this);
            ((MainFragmentCallback)this.e()).bindTo((MainFragment)this);
        }
    }
}

package com.solveno.multitimer.ui.panel.tomato;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.tomato.listeners.TomatoFragmentConsumer;

import b.f.a.a.a;

import t.p.e0;

import app.hilt.manager.e;
import app.hilt.manager.g;

public abstract class Hilt_TomatoFragment
extends Fragment
implements u.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile e componentManager;
    public final Object componentLock;

    @Override
    public LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = this.r();
        return LayoutInflater.from(new g.a(layoutInflater, this));
    }

    @Override
    public final Object e() {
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
    public void F(Activity activity) {
        this.F = true;
        ContextWrapper wrapper = this.componentContext;
        // A fragment moved to another activity fails here, since its saved context wrapper stays
        // tied to the first one.
        boolean sameActivity = wrapper == null || e.b(wrapper) == activity;
        a.P(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    public final void inject() {
        // Guards against a second injection when both attach paths run.
        if (this.componentContext == null) {
            this.componentContext = new g.a((Context)super.l(), (Fragment)this);
            ((TomatoFragmentConsumer)this.e()).accept((TomatoFragment)this);
        }
    }

    @Override
    public e0.b_2 m() {
        // A null lookup result falls back to the superclass factory.
        e0.b_2 factory = a.m0(this);
        if (factory != null) {
            return factory;
        }
        return super.m();
    }

    @Override
    public Context l() {
        return this.componentContext;
    }

    public Hilt_TomatoFragment() {
        this.componentLock = new Object();
    }

    @Override
    public void G(Context context) {
        super.G(context);
        this.inject();
    }
}

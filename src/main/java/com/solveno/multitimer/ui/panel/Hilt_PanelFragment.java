package com.solveno.multitimer.ui.panel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.panel.PanelFragmentInjector;

import b.f.a.a.a;

import t.p.e0;

import app.hilt.manager.e;
import app.hilt.manager.g;

public abstract class Hilt_PanelFragment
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
        // The check fails if the context saved at first attach belongs to a different activity.
        boolean sameActivity = wrapper == null || e.b(wrapper) == activity;
        a.P(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public e0.b_2 m() {
        // The inherited factory is used only when this lookup returns null.
        e0.b_2 factory = a.m0(this);
        if (factory != null) {
            return factory;
        }
        return super.m();
    }

    public final void inject() {
        // The first attach creates the context and injects. Later attach calls skip both steps.
        if (this.componentContext == null) {
            this.componentContext = new g.a((Context)super.l(), (Fragment)this);
            ((PanelFragmentInjector)this.e()).injectPanelFragment((PanelFragment)this);
        }
    }

    public Hilt_PanelFragment() {
        this.componentLock = new Object();
    }

    @Override
    public void G(Context context) {
        super.G(context);
        this.inject();
    }

    @Override
    public Context l() {
        return this.componentContext;
    }
}

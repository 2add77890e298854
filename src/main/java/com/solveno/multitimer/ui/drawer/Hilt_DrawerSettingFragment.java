package com.solveno.multitimer.ui.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.drawer.setting.DrawerSettingCallback;

import b.f.a.a.a;

import t.p.e0;

import app.hilt.manager.e;
import app.hilt.manager.g;

/**
 * The four fragment bases repeat the same attach and injection sequence. Only the final injector
 * call differs.
 */
public abstract class Hilt_DrawerSettingFragment
extends Fragment
implements u.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile e componentManager;
    public final Object componentLock;

    /**
     * Views inflated through this inflater see the fragment's component context, not the bare
     * activity.
     */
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
        // A fragment re-attached to a different activity fails this check, because its component
        // context is bound to the first one.
        boolean sameActivity = wrapper == null || e.b(wrapper) == activity;
        a.P(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    public final void inject() {
        // Both attach callbacks call inject. This guard makes injection happen only once per
        // instance.
        if (this.componentContext == null) {
            this.componentContext = new g.a((Context)super.l(), (Fragment)this);
            ((DrawerSettingCallback)this.e()).injectDrawerSettingFragment((DrawerSettingFragment)this);
        }
    }

    @Override
    public e0.b_2 m() {
        e0.b_2 factory = a.m0(this);
        // Falls back to the inherited factory when the lookup returns null.
        if (factory != null) {
            return factory;
        }
        return super.m();
    }

    @Override
    public Context l() {
        return this.componentContext;
    }

    @Override
    public void G(Context context) {
        super.G(context);
        this.inject();
    }

    public Hilt_DrawerSettingFragment() {
        this.componentLock = new Object();
    }
}

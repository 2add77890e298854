package com.solveno.multitimer.ui.timerLog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.timerlog.TimerLogFragmentListener;

import b.f.a.a.a;

import t.p.e0;

import app.hilt.manager.e;
import app.hilt.manager.g;

public abstract class Hilt_TimerLogFragment extends Fragment implements u.a.b.b_2 {

    /**
     * Volatile so that a thread seeing a non-null manager also sees it fully built, as the
     * double-checked locking in e() requires.
     */
    public volatile e componentManager;
    public final Object componentLock = new Object();

    @Override
    public void F(final Activity activity) {
        F = true;
        // The condition holds on a first attach, with nothing injected yet, or on a repeat with
        // the same activity. A different activity fails with the retained-fragment message.
        a.P(
                injectedContext == null || e.b(injectedContext)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        injectIfNeeded();
    }

    @Override
    public android.view.LayoutInflater Q(Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = r();
        return inflater.from(new g.a(inflater, this));
    }

    // Creates the component manager once, using double-checked locking.
    @Override
    public final Object e() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e(this);
                }
            }
        }
        return componentManager.e();
    }

    public final void injectIfNeeded() {
        // injectedContext doubles as the injected flag. It is set before attachFragment runs, so
        // injection happens at most once per instance.
        if (injectedContext == null) {
            injectedContext = new g.a(super.l(), this);
            ((TimerLogFragmentListener) e()).attachFragment((TimerLogFragment) this);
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
    public void G(Context context) {
        super.G(context);
        injectIfNeeded();
    }

    @Override
    public e0.b_2 m() {
        e0.b_2 factory = a.m0(this);
        if (factory != null) {
            return factory;
        } else {
            return super.m();
        }
    }

    @Override
    public Context l() {
        // This is null until injectIfNeeded has run.
        return injectedContext;
    }
}

package com.solveno.multitimer.ui.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.tutorial.TutorialFragmentListener;

import b.f.a.a.a;

import t.p.e0;

import app.hilt.manager.e;
import app.hilt.manager.g;

public abstract class Hilt_TutorialFragment extends Fragment implements u.a.b.b_2 {

    /**
     * Volatile so that a thread that reads a non-null manager outside the lock sees a fully
     * constructed one.
     */
    public volatile e componentManager;
    public final Object componentLock = new Object();

    @Override
    public void F(final Activity activity) {
        // The condition holds on a first attach, with nothing injected yet, or on a repeat with
        // the same activity. Any other activity fails with the retained-fragment message.
        F = true;
        a.P(
                injectedContext == null || e.b(injectedContext)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater inflater = r();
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
        // Assigning injectedContext before calling inject marks injection as done, so repeated
        // attaches never inject twice.
        if (injectedContext == null) {
            injectedContext = new g.a(super.l(), this);
            ((TutorialFragmentListener) e()).inject((TutorialFragment) this);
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
        // This stays null until injectIfNeeded runs on attach.
        return injectedContext;
    }
}

package com.solveno.multitimer.ui.chart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.chart.ChartNavigator;

import b.f.a.a.a;

import t.p.e0;

import app.hilt.manager.e;
import app.hilt.manager.g;

/**
 * Base class for ChartFragment; injectIfNeeded casts this to that type, so any other subclass
 * fails there.
 */
public abstract class Hilt_ChartFragment extends Fragment implements u.a.b.b_2 {
    public volatile e componentManager;
    public final Object componentManagerLock;
    public ContextWrapper contextWrapper;

    // Wraps the context once and injects this fragment through the generated component.
    public final void injectIfNeeded() {
        // A non-null contextWrapper marks injection as done; later attaches skip this block.
        if (this.contextWrapper == null) {
            Context context = super.l();
            this.contextWrapper = new g.a(context, this);
            // The object from e() must implement ChartNavigator, or this cast throws.
            ChartNavigator navigator = (ChartNavigator)this.e();
            ChartFragment fragment = (ChartFragment)this;
            navigator.navigate(fragment);
        }

    }

    @Override
    public final Object e() {
        // The volatile field lets the unlocked first check see a fully built manager; the second
        // check stops two threads from both creating one.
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

    public Hilt_ChartFragment() {
        // Both constructors must set up the lock object that e() synchronizes on.
        this.componentManagerLock = new Object();
    }

    public Hilt_ChartFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
    }

    @Override
    public Context l() {
        // Returns null before the first attach has run injectIfNeeded.
        return this.contextWrapper;
    }

    @Override
    public void F(Activity activity) {
        F = true;
        ContextWrapper wrapper = contextWrapper;

        // Holds on the first attach, when there is no wrapper yet, or when e.b of the existing
        // wrapper is the activity now given.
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

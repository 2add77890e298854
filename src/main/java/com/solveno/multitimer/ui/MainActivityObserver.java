/*
 * Observes a Boolean value and, for kind 0 or 1, refreshes the drawer lock mode of the held
 * MainActivity; any other kind throws NullPointerException.
 */
package com.solveno.multitimer.ui;


import androidx.lifecycle.Observer;

public final class MainActivityObserver<T>
implements Observer<T> {
    public final int kind;
    public final Object activity;

    public MainActivityObserver(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(T value) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                // The cast throws ClassCastException for a non-Boolean value, though the flag is
                // not otherwise read.
                Boolean flag = (Boolean)value;
                MainActivity.updateDrawerLockMode((MainActivity)this.activity);
                return;
            }
            // Kind 1 leaves the switch and runs the same code as kind 0 below.
            case 1: 
        }
        Boolean flag = (Boolean)value;
        MainActivity.updateDrawerLockMode((MainActivity)this.activity);
    }
}

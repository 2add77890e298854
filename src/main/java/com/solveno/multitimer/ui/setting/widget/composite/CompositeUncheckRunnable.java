/*
 * Runnable that unchecks the binding checkbox of a CompositeListView for kind 0 or a
 * CompositeItemView for kind 1; any other kind throws NullPointerException.
 */
package com.solveno.multitimer.ui.setting.widget.composite;

import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

/** Unchecks the checkbox of a composite view; {@code kind} selects the view type. */
public final class CompositeUncheckRunnable implements Runnable {
    public final Object view;

    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CheckBox checkBox = ((CompositeListView) this.view).binding.checkbox;
                // A null checkbox throws here before setChecked is reached.
                Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
                checkBox.setChecked(false);
                return;
            }
            case 1: {
                CheckBox checkBox = ((CompositeItemView) this.view).binding.checkbox;
                Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
                checkBox.setChecked(false);
                return;
            }
        }
        // Reached only for kinds other than 0 and 1.
        throw null;
    }

    /**
     * view must be a CompositeListView for kind 0 and a CompositeItemView for kind 1, or run
     * throws ClassCastException.
     */
    public CompositeUncheckRunnable(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }
}

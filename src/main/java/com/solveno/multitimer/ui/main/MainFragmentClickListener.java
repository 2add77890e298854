/*
 * Handles two main screen clicks. Kind 0 turns focus mode off when it is on, and otherwise posts a
 * ConsumableEvent of 1 on the view model's clickEvent. Kind 1 posts a ConsumableEvent of 2 as the
 * shared navigation command.
 */
package com.solveno.multitimer.ui.main;

import android.view.View;

import app.ui.common.ConsumableEvent;


/** Click handlers of the main screen; {@code kind} selects the action. */
public final class MainFragmentClickListener implements View.OnClickListener {
    public final Object fragment;

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                // While focus mode is on, the click only toggles it and posts no click event.
                if (((MainFragment)this.fragment).getShareViewModel().isFocusModeOn()) {
                    ((MainFragment)this.fragment).getShareViewModel().toggleFocusMode();
                    return;
                }
                ((MainFragment)this.fragment).getViewModel().clickEvent.setValue(new ConsumableEvent<Integer>(1));
                return;
            }
            // Kind 1 leaves the switch and runs the navigation line below; other kinds throw
            // NullPointerException.
            case 1: 
        }
        ((MainFragment)this.fragment).getShareViewModel().getNavigationCommand().setValue(new ConsumableEvent<Integer>(2));
    }

    /**
     * fragment must be a MainFragment for both kinds.
     */
    public MainFragmentClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}

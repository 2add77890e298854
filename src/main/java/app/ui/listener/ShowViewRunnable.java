/*
 * Sets the held view to VISIBLE each time it runs, undoing what HideViewRunnable does.
 */
package app.ui.listener;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final View view;

    public ShowViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}

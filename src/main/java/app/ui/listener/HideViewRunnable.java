/*
 * Sets the held view to INVISIBLE each time it runs, so the view keeps its layout space.
 */
package app.ui.listener;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.INVISIBLE);
    }
}

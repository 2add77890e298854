/*
 * Click hooks whose boolean result says whether the event was handled.
 */
package app.timer.state;

import android.view.View;

public interface ViewClickHandler {
    boolean onClick(View view);
    boolean onLongClick(View view);
}

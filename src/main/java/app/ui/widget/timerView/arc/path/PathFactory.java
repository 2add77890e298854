/*
 * Produces a Path on demand, used as the shape a dash effect stamps.
 */
package app.ui.widget.timerView.arc.path;

import android.graphics.Path;

public interface PathFactory {
   Path createPath();
}

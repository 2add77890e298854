/*
 * Builds a Path for a given TimeContent; implementers decide its shape.
 */
package app.ui.circle.text.layout;

import android.graphics.Path;

public interface TextPathFactory {
    Path createPath(TimeContent timeContent);
}

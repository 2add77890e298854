/*
 * Builds a circle stamp of the given radius centred at x 0 and at centerY.
 */
package app.ui.widget.timerView.arc.path;

import android.graphics.Path;

public final class CirclePathFactory implements PathFactory {
   public final float centerY;
   public final float radius;

   @Override
   public Path createPath() {
      Path path = new Path();
      path.addCircle(0.0F, this.centerY, this.radius, Path.Direction.CCW);
      return path;
   }

   public CirclePathFactory(float centerX, float centerY, float radius) {
      this.centerY = centerY;
      this.radius = radius;
   }
}

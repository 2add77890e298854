/*
 * Builds a bar-shaped stamp: a width by height rectangle at left and top plus margin. On API 21
 * and above its corners are rounded with radius width / 2, which gives a pill shape. Below that it
 * is a plain rectangle.
 */
package app.ui.widget.timerView.arc.path;

import android.graphics.Path;
import android.os.Build;

import app.ui.helpers.UiHelpersKt;

public final class RoundRectPathFactory implements PathFactory {
   public final float width;
   public final float height;
   public final float left;
   public final float top;
   public final float margin;

   @Override
   public Path createPath() {
      Path path = new Path();
      // The float-coordinate addRoundRect overload exists only from API 21.
      if (Build.VERSION.SDK_INT >= 21) {
         path.addRoundRect(this.left, this.top + this.margin, this.left + this.width, this.top + this.height + this.margin, this.width / 2.0F, this.width / 2.0F, Path.Direction.CCW);
      } else {
         path.addRect(this.left, this.top + this.margin, this.left + this.width, this.top + this.height + this.margin, Path.Direction.CCW);
      }

      return path;
   }

   /**
    * Example: mask 24 is 8 | 16, so top becomes 0 and margin becomes 2 dp. Left keeps its argument
    * because bit 4 is clear.
    */
   public RoundRectPathFactory(float width, float height, float left, float top, float margin, int mask) {
      // Bits 4, 8 and 16 of the mask replace left, top and margin with their defaults.
      if ((mask & 16) != 0) {
         margin = UiHelpersKt.dpToPxSystem(2);
      }

      if ((mask & 4) != 0) {
         left = 0.0F;
      }

      if ((mask & 8) != 0) {
         top = 0.0F;
      }

      this.width = width;
      this.height = height;
      this.left = left;
      this.top = top;
      this.margin = margin;
   }
}

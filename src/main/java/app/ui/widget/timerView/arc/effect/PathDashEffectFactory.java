/*
 * Stamps the shape from pathFactory count times, evenly spaced along a full oval in rect. The
 * style is ROTATE, so each stamp turns with the curve.
 */
package app.ui.widget.timerView.arc.effect;

import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import app.ui.widget.timerView.arc.path.PathFactory;

public final class PathDashEffectFactory implements PathEffectProvider {
   public final RectF rect;
   public final int count;
   public final PathMeasure measure;
   public final PathFactory pathFactory;
   public final Path path;

   @Override
   public PathDashPathEffect createPathEffect() {
      // Spacing is the oval's length over count, e.g. about 628 / 12 ≈ 52 for a circle of radius
      // 100.
      return new PathDashPathEffect(this.pathFactory.createPath(), this.measure.getLength() / this.count, 0.0F, PathDashPathEffect.Style.ROTATE);
   }

   public PathDashEffectFactory(RectF rect, int count, PathFactory pathFactory) {
      this.rect = rect;
      this.count = count;
      this.pathFactory = pathFactory;
      // The oval path and its measure are built once here, so later changes to rect do not change
      // the spacing.
      Path path = new Path();
      path.addArc(this.rect, 0.0F, 360.0F);
      this.path = path;
      this.measure = new PathMeasure(this.path, false);
   }
}

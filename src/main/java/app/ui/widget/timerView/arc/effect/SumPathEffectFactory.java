/*
 * Adds two dash effects on the same oval into one SumPathEffect: 12 larger dots and 60 smaller
 * dots.
 */
package app.ui.widget.timerView.arc.effect;

import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.SumPathEffect;

import app.ui.widget.timerView.arc.path.CirclePathFactory;

public final class SumPathEffectFactory implements PathEffectProvider {
   public final float inset;
   public final float radius;
   public final float outerRadius;
   public final PathDashEffectFactory innerEffect;
   public final PathDashEffectFactory outerEffect;

   @Override
   public PathEffect createPathEffect() {
      return new SumPathEffect(this.innerEffect.createPathEffect(), this.outerEffect.createPathEffect());
   }

   public SumPathEffectFactory(RectF rectF, float strokeWidth) {
      // For strokeWidth 10: inset is 1, radius is 4 and outerRadius is 5. So the 12 dots have
      // radius 4, the 60 dots have radius 2, and both sit 5 off the path in the stamp's own y.
      this.inset = 0.1F * strokeWidth;
      this.radius = (strokeWidth - 2 * this.inset) / 2.0F;
      this.outerRadius = this.inset + this.radius;
      this.innerEffect = new PathDashEffectFactory(rectF, 12, new CirclePathFactory(0.0F, this.outerRadius, this.radius));
      this.outerEffect = new PathDashEffectFactory(rectF, 60, new CirclePathFactory(0.0F, this.outerRadius, this.radius * 0.5F));
   }
}

/*
 * Builds a dash effect that stamps count rounded bars evenly around the oval of rect, sized from
 * strokeWidth. For strokeWidth 10, inset is 1, radius 8 and offset 1.6. The bar is then 1.6 wide
 * and 8 tall, with left at 1. Mask 24 sets top to 0 and margin to 2 dp.
 */
package app.ui.widget.timerView.arc.effect;

import android.graphics.PathEffect;
import android.graphics.RectF;

import app.ui.widget.timerView.arc.path.RoundRectPathFactory;

public class PaddedPathEffectFactory implements PathEffectProvider {
   public final float inset;
   public final float radius;
   public final float offset;
   public final RoundRectPathFactory pathEffectFactory;
   public final PathDashEffectFactory dashEffect;

   @Override
   public PathEffect createPathEffect() {
      return this.dashEffect.createPathEffect();
   }

   public PaddedPathEffectFactory(RectF rect, int count, float strokeWidth) {
      this.inset = 0.1F * strokeWidth;
      this.radius = strokeWidth - 2 * this.inset;
      this.offset = this.radius * 0.2F;
      this.pathEffectFactory = new RoundRectPathFactory(this.offset, this.radius, this.inset, 0.0F, 0.0F, 24);
      this.dashEffect = new PathDashEffectFactory(rect, count, this.pathEffectFactory);
   }
}

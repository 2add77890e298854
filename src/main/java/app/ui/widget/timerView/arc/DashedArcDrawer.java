/*
 * Draws a fixed ring of dots around the bounds. The dots come from a path effect stamped on a
 * hairline circle, and progress is ignored. setBounds rebuilds the SumPathEffectFactory from the
 * new rect. Until both the rect and the factory are set, draw does nothing.
 */
package app.ui.widget.timerView.arc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.widget.timerView.ProgressIndicator;
import app.ui.widget.timerView.arc.effect.PathEffectProvider;
import app.ui.widget.timerView.arc.effect.SumPathEffectFactory;

public final class DashedArcDrawer implements ProgressIndicator {
   public final Paint paint;
   public int color;
   public RectF contentRectF;
   public PathEffectProvider pathEffectFactory;

   @Override
   public void setColor(int color) {
      this.color = color;
   }

   @Override
   public int getColor() {
      return this.color;
   }

   @Override
   public void setProgress(float progress) {
   }

   @Override
   public void draw(Canvas canvas) {
      if (this.pathEffectFactory != null && this.contentRectF != null) {
         canvas.save();
         // A new effect is built on each draw from the factory made in setBounds.
         this.paint.setPathEffect(this.pathEffectFactory.createPathEffect());
         this.paint.setColor(this.color);
         // Width 0 is a hairline, because the visible dots come from the stamped shapes, not the
         // stroke.
         this.paint.setStrokeWidth(0.0F);
         canvas.drawArc(this.contentRectF, 0.0F, 360, false, this.paint);
         // The effect is cleared afterwards so later users of this Paint do not draw dots.
         this.paint.setPathEffect(null);
         canvas.restore();
      }

   }

   @Override
   public float getStrokeWidth() {
      // Five percent of the width, with abs so a reversed rect still gives a positive size, e.g.
      // width 200 gives 10.
      return 0.05F * Math.abs(this.contentRectF.width());
   }

   @Override
   public void setBounds(RectF rectF) {
      this.contentRectF = rectF;
      this.pathEffectFactory = new SumPathEffectFactory(rectF, this.getStrokeWidth());
   }

   public DashedArcDrawer(Paint paint, int color, float strokeWidth, int progress) {
      this.paint = paint;
      this.color = color;
   }
}

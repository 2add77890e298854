/*
 * Draws a progress ring as a full circle with a partial arc drawn over it, the arc's length
 * following progress from 0 to 1. setColor takes one color and keeps it for the arc. It also
 * derives the full circle's color from it through UiHelpersKt.getHalfAlphaColor and the dark flag.
 * getColor returns the arc color. arcBounds starts as an empty RectF, so setBounds must be called
 * before draw shows anything useful. Stage changes are ignored.
 */
package app.ui.widget.timerView.arc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.timer.state.TimerStage;
import app.ui.helpers.UiHelpersKt;
import app.ui.widget.timerView.ProgressIndicator;

public final class ArcProgressDrawer implements ProgressIndicator, TimerStage.StageListener {
   public final boolean dark;
   public int color;
   public int trackColor;
   public float progress;
   public float strokeWidth;
   public boolean clockwise;
   public final Paint paint;
   public RectF arcBounds;

   @Override
   public void setBounds(RectF rectF) {
      this.arcBounds = rectF;
   }

   @Override
   public void setColor(int color) {
      this.trackColor = color;
      this.color = UiHelpersKt.getHalfAlphaColor(this.dark, color);
   }

   @Override
   public int getColor() {
      return this.trackColor;
   }

   @Override
   public void setProgress(float progress) {
      this.progress = progress;
   }

   @Override
   public void draw(Canvas canvas) {
      // Worked example for progress 0.25: remainingAngle is 270. Clockwise, the arc starts at 180
      // and sweeps 90, ending at the top (-90). Otherwise it starts at the top and sweeps 90.
      float remainingAngle = 360.0F * (1.0F - this.progress);
      float startAngle = this.clockwise ? -90.0F + remainingAngle : -90.0F;
      float sweepAngle = this.clockwise ? 360.0F - remainingAngle : progress * 360.0F;
      // Style and width are written on every draw because the Paint comes from outside and this
      // method also changes its color.
      this.paint.setStrokeWidth(this.getStrokeWidth());
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.color);
      // The full circle is drawn first so the progress arc paints over it.
      canvas.drawArc(this.arcBounds, 0.0F, 360, false, this.paint);
      this.paint.setColor(this.trackColor);
      canvas.drawArc(this.arcBounds, startAngle, sweepAngle, false, this.paint);
   }

   @Override
   public float getStrokeWidth() {
      return this.strokeWidth;
   }

   public ArcProgressDrawer(boolean dark, Paint paint, int trackColor, int color, boolean clockwise, float progress) {
      this.dark = dark;
      this.paint = paint;
      this.color = color;
      this.clockwise = clockwise;
      this.progress = progress;
      this.trackColor = trackColor;
      this.arcBounds = new RectF();
   }

   @Override
   public void onStageChanged(TimerStage current, TimerStage previous) {
   }
}

/*
 * Is a MainContentTextPathFactory variant that draws the main time text as a path at a fixed
 * partial alpha. It keeps its own color and update listener, and the getters return these.
 */
package app.ui.widget.timerView.highlight;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.timer.view.textpath.factory.MainContentTextPathFactory;
import app.ui.circle.text.layout.TimeContent;

import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

public final class HighlightedTextPath extends MainContentTextPathFactory {
   public final Paint paint;
   public int color;
   public final ValueAnimator.AnimatorUpdateListener updateListener;

   @Override
   public void drawMainContent(Canvas canvas, int mode) {
      // The path is rebuilt from timeContent on every draw.
      Path path = this.createPath(this.timeContent);
      // Alpha 136 of 255 is about 53% opacity. It stays set on this Paint after drawing.
      this.paint.setAlpha(136);
      canvas.drawPath(path, this.paint);
   }

   public HighlightedTextPath(Paint paint, float textSize, float offsetX, float offsetY, RectF circleBounds, int color, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, TimeContent timeContent, StateTextPathFactory factory) {
      super(paint, textSize, offsetX, offsetY, circleBounds, color, animatorUpdateListener, timeContent, factory);
      this.paint = paint;
      this.color = color;
      this.updateListener = animatorUpdateListener;
   }

   @Override
   public int getColor() {
      return this.color;
   }

   /**
    * Writes only this class's field, which getColor reads back.
    */
   @Override
   public void setColor(int color) {
      this.color = color;
   }

   @Override
   public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
      return this.updateListener;
   }
}

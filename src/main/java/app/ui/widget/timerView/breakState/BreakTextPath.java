/*
 * Is a PauseTextPathFactory whose label is the fixed text "BREAK". It keeps its own color and
 * update listener in fields and serves them through overridden getters.
 */
package app.ui.widget.timerView.breakState;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.RectF;

import app.timer.view.textpath.factory.PauseTextPathFactory;
import app.ui.circle.text.layout.TimeContent;

import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

public final class BreakTextPath extends PauseTextPathFactory {
   public int color;
   public final ValueAnimator.AnimatorUpdateListener updateListener;

   public BreakTextPath(Paint paint, float textSize, float offsetX, float offsetY, RectF circleBounds, int color, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, TimeContent timeContent, StateTextPathFactory factory) {
      super(paint, textSize, offsetX, offsetY, circleBounds, color, animatorUpdateListener, timeContent, factory);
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

   /**
    * Returns the listener passed to the constructor, the same one handed to the superclass.
    */
   @Override
   public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
      return this.updateListener;
   }

   @Override
   public String getLabel() {
      return "BREAK";
   }
}

/*
 * Draws a running timer's face: the plain time text plus top content held above it. draw() reads
 * the inherited animator's fraction to move from the previous factory's content. Coming from the
 * main content or a fresh state, the top content rises and shrinks from full size to 70%. Coming
 * from a pause state, the top content is already in place, and the paused text and label shrink
 * and fade out. computeTopOffset() uses the same formula that PauseTextPathFactory uses, so the
 * top content does not jump between the two states.
 */
package app.timer.pause.path;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.ui.circle.text.layout.TimeContent;
import app.timer.view.textpath.factory.MainContentTextPathFactory;

import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

import kotlin.jvm.internal.Intrinsics;

public class ResumeTextPathFactory extends StateTextPathFactory {
   public final Paint paint;
   public int color;
   public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
   /**
    * Previous factory; null or another resume factory means no transition content is drawn.
    */
   public final StateTextPathFactory otherFactory;
   public TimeContent topContent;

   // Animates from the previous factory's text to the resumed time text, lifting the top content.
   @Override
   public void draw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      boolean otherIsMainContent = this.otherFactory instanceof MainContentTextPathFactory;
      // At f = 0.5 the resumed text is at 0.75 scale and the previous one at 0.5, and the previous
      // alpha has just reached 0.
      float resumeScale = 0.5F + 0.5F * this.getAnimator().getAnimatedFraction();
      float otherScale = 1.0F - this.getAnimator().getAnimatedFraction();
      // Only a previous main content or resume state shows the resumed text opaque at once; after
      // a pause it fades in with the fraction.
      float mainAlpha = this.otherFactory instanceof MainContentTextPathFactory || this.otherFactory instanceof ResumeTextPathFactory ? 1.0F : this.getAnimator().getAnimatedFraction();
      int resumeAlpha = (int)(mainAlpha * (float)255);
      int otherAlpha = (int)((2 * otherScale - 1) * (float)255);
      if (otherAlpha <= 0) {
         otherAlpha = 0;
      }

      Path resumePath = this.createPath(this.timeContent);
      Path topPath = this.getTopPath(this.topContent);
      float offsetY;
      // Coming from a state without a raised top content, the lift grows with the fraction, for
      // example half the offset at f = 0.5. A pause or resume state already had it raised, so the
      // full offset applies from the first frame. It is computed after getTopPath(), in the same
      // order PauseTextPathFactory uses.
      if (this.otherFactory != null && !(this.otherFactory instanceof PauseTextPathFactory) && !(this.otherFactory instanceof ResumeTextPathFactory)) {
         offsetY = -ResumeTextPathFactory.this.computeTopOffset() * ResumeTextPathFactory.this.getAnimator().getAnimatedFraction();
      } else {
         offsetY = -ResumeTextPathFactory.this.computeTopOffset();
      }

      float topScale;
      // Shrinks from 1 to 0.7 (0.85 at f = 0.5) unless a pause state already drew it at 0.7.
      if (this.otherFactory != null && !(this.otherFactory instanceof PauseTextPathFactory)) {
         topScale = 1.0F - 0.3F * ResumeTextPathFactory.this.getAnimator().getAnimatedFraction();
      } else {
         topScale = 0.7F;
      }

      // Static layout with no previous content to fade: the top content at 70% and the resumed
      // text at full size.
      if (this.otherFactory == null || this.otherFactory instanceof ResumeTextPathFactory) {
         int translateSave = canvas.save();
         canvas.translate(0.0F, offsetY);

         try {
            float pivotX = this.getCenterX();
            float pivotY = this.getCenterY();
            int scaleSave = canvas.save();
            canvas.scale(0.7F, 0.7F, pivotX, pivotY);

            try {
               this.paint.setAlpha(255);
               canvas.drawPath(topPath, this.paint);
            } finally {
               canvas.restoreToCount(scaleSave);
            }
         } finally {
            canvas.restoreToCount(translateSave);
         }

         this.paint.setAlpha(resumeAlpha);
         canvas.drawPath(resumePath, this.paint);
      } else {
         int translateSave = canvas.save();
         canvas.translate(0.0F, offsetY);

         try {
            float pivotX = this.getCenterX();
            float pivotY = this.getCenterY();
            int scaleSave = canvas.save();
            canvas.scale(topScale, topScale, pivotX, pivotY);

            try {
               this.paint.setAlpha(255);
               canvas.drawPath(topPath, this.paint);
            } finally {
               canvas.restoreToCount(scaleSave);
            }
         } finally {
            canvas.restoreToCount(translateSave);
         }

         float resumePivotX = this.getCenterX();
         float resumePivotY = this.getCenterY();
         int resumeSave = canvas.save();
         canvas.scale(resumeScale, resumeScale, resumePivotX, resumePivotY);

         try {
            this.paint.setAlpha(resumeAlpha);
            canvas.drawPath(resumePath, this.paint);
         } finally {
            canvas.restoreToCount(resumeSave);
         }

         // The main content is not drawn fading out here; only other states, such as a pause, are
         // drawn shrinking.
         if (!otherIsMainContent) {
            float otherPivotX = this.otherFactory.getCenterX();
            float otherPivotY = this.otherFactory.getCenterY();
            int otherSave = canvas.save();
            canvas.scale(otherScale, otherScale, otherPivotX, otherPivotY);

            try {
               Path otherPath = this.otherFactory.createPath(this.otherFactory.timeContent);
               this.paint.setAlpha(otherAlpha);
               canvas.drawPath(otherPath, this.paint);
               // Draws the previous factory's extra path as well, such as the pause label and
               // divider, at the same fading alpha.
               Path otherExtraPath = this.otherFactory.buildPath(this.otherFactory.timeContent);
               if (otherExtraPath != null) {
                  this.paint.setAlpha(otherAlpha);
                  canvas.drawPath(otherExtraPath, this.paint);
               }
            } finally {
               canvas.restoreToCount(otherSave);
            }
         }
      }

   }

   public Path getTopPath(TimeContent timeContent) {
      Intrinsics.checkNotNullParameter(timeContent, "timeContent");
      return this.buildTextPath(this.topContent, new Path());
   }

   // Vertical distance by which the top content is moved up above the time text.
   public final float computeTopOffset() {
      float height = this.pathBounds.height();
      float topOffset = (this.pathBounds.top - this.circleBounds.top - this.pathBounds.height() * 0.7F) / 2.0F + height;
      return topOffset;
   }

   public ResumeTextPathFactory(Paint paint, float centerX, float centerY, float timeTextSize, RectF circleBounds, int color, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, TimeContent timeContent, StateTextPathFactory otherFactory, TimeContent topContent) {
      super(paint, centerX, centerY, timeTextSize, circleBounds, timeContent, topContent);
      this.paint = paint;
      this.color = color;
      this.animatorUpdateListener = animatorUpdateListener;
      this.otherFactory = otherFactory;
      this.topContent = topContent;
   }

   @Override
   public int getColor() {
      return this.color;
   }

   @Override
   public Path createPath(TimeContent timeContent) {
      Intrinsics.checkNotNullParameter(timeContent, "timeContent");
      // Unlike the pause state, there is no label, so the time text stays centred with no
      // horizontal shift.
      return buildTextPath(timeContent, null);
   }

   @Override
   public void setColor(int value) {
      this.color = value;
   }

   @Override
   public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
      return this.animatorUpdateListener;
   }

   @Override
   public void setTopContent(TimeContent content) {
      Intrinsics.checkNotNullParameter(content, "<set-?>");
      this.topContent = content;
   }
}

/*
 * Draws a paused timer's face inside a circle: the time text, shifted left, with a "PAUSE" label
 * and a vertical divider to its right, plus an optional top content drawn at 70% above it. draw()
 * runs a transition driven by the inherited animator's fraction. The paused text grows from half
 * size while the previous factory's text shrinks and fades out. createPath() and buildPath()
 * compute the same horizontal layout independently, so the time text, divider and label stay
 * centred as one group. getTopPath() stores topOffset as a side effect, and draw() reads it only
 * after calling it.
 */
package app.timer.pause.path;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import app.ui.helpers.UiHelpersKt;
import app.ui.circle.text.layout.TimeContent;
import app.ui.circle.text.layout.TimeTextLayout;
import app.timer.view.textpath.factory.MainContentTextPathFactory;

import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

import kotlin.jvm.internal.Intrinsics;

public class PauseTextPathFactory extends StateTextPathFactory {
   public final Paint paint;
   public final float centerX;
   public final float centerY;
   public final float timeTextSize;
   public int color;
   public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
   public TimeContent topContent;
   /**
    * Factory whose content is being replaced; it may be null, and its type decides which branch of
    * draw() runs and whether the paused text fades in.
    */
   public final StateTextPathFactory otherFactory;
   /**
    * Reused on every buildPath() call and returned directly, so each result must be drawn before
    * the next call overwrites it.
    */
   public final Path pausePath;
   public final Path pauseTextPath;
   public int pauseTextWidth;
   public int pauseTextHeight;
   public final float strokeOffset;
   public final float strokeHalfWidth;
   public float textBaselineOffset;
   /**
    * Written by getTopPath() and read by draw() to lift the top content; it stays 0 until a top
    * path has been built.
    */
   public float topOffset;

   // Animates from the previous factory's text to the paused time text with its PAUSE label.
   @Override
   public void draw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      // With fraction f, the paused text scales from 0.5 to 1 and the previous text from 1 to 0;
      // at f = 0.4 they are 0.7 and 0.6.
      float pauseScale = 0.5F + 0.5F * this.getAnimator().getAnimatedFraction();
      float otherScale = 1.0F - this.getAnimator().getAnimatedFraction();
      // Coming from the main content or another pause state, the paused text shows fully opaque at
      // once; otherwise, including when there is no previous factory, it fades in with the
      // fraction.
      float pauseAlpha = this.otherFactory instanceof MainContentTextPathFactory || this.otherFactory instanceof PauseTextPathFactory ? 1.0F : this.getAnimator().getAnimatedFraction();
      int pauseAlphaValue = (int)(pauseAlpha * (float)255);
      // Equals (1 - 2f) * 255 clamped at 0, so the previous text is gone by mid-animation; at f =
      // 0.25 it is (int) 127.5 = 127.
      int otherAlpha = (int)((2 * otherScale - 1) * (float)255);
      if (otherAlpha <= 0) {
         otherAlpha = 0;
      }

      TimeContent currentTopContent = this.topContent;
      Path topPath;
      if (currentTopContent != null) {
         // Must run before offsetY is read below, because this call is what updates topOffset.
         topPath = this.getTopPath(currentTopContent);
      } else {
         topPath = null;
      }

      float offsetY = -this.topOffset;
      // Full cross-fade: the top content, the growing paused text with its label, then the
      // shrinking previous text.
      if (this.otherFactory != null && !(this.otherFactory instanceof PauseTextPathFactory)) {
         int translateSave = canvas.save();
         canvas.translate(0.0F, offsetY);

         try {
            float pivotX = this.getCenterX();
            float pivotY = this.getCenterY();
            int scaleSave = canvas.save();
            // Scaled about the circle centre inside the upward translation, so the top content
            // sits smaller above the time text.
            canvas.scale(0.7F, 0.7F, pivotX, pivotY);

            try {
               if (topPath != null) {
                  this.paint.setAlpha(255);
                  canvas.drawPath(topPath, this.paint);
               }
            } finally {
               canvas.restoreToCount(scaleSave);
            }
         } finally {
            canvas.restoreToCount(translateSave);
         }

         float pausePivotX = this.getCenterX();
         float pausePivotY = this.getCenterY();
         int pauseSave = canvas.save();
         canvas.scale(pauseScale, pauseScale, pausePivotX, pausePivotY);

         try {
            Path timePath = this.createPath(this.timeContent);
            this.paint.setAlpha(pauseAlphaValue);
            canvas.drawPath(timePath, this.paint);
            Path labelPath = this.buildPath(this.timeContent);
            if (labelPath != null) {
               this.paint.setColor(this.labelColor);
               // Paint.setColor also replaces the alpha, so the fade alpha has to be applied again
               // after switching to the label colour.
               this.paint.setAlpha(pauseAlphaValue);
               canvas.drawPath(labelPath, this.paint);
            }
         } finally {
            canvas.restoreToCount(pauseSave);
         }

         // The previous text scales about that factory's own centre, not this one's.
         float otherPivotX = this.otherFactory.getCenterX();
         float otherPivotY = this.otherFactory.getCenterY();
         int otherSave = canvas.save();
         canvas.scale(otherScale, otherScale, otherPivotX, otherPivotY);

         try {
            Path otherPath = this.otherFactory.createPath(this.otherFactory.timeContent);
            this.paint.setAlpha(otherAlpha);
            canvas.drawPath(otherPath, this.paint);
         } finally {
            canvas.restoreToCount(otherSave);
         }
      } else {
         // No previous factory, or one that is already paused: nothing to fade out, so the paused
         // text is drawn without scaling.
         int translateSave = canvas.save();
         canvas.translate(0.0F, offsetY);

         try {
            float pivotX = this.getCenterX();
            float pivotY = this.getCenterY();
            int scaleSave = canvas.save();
            canvas.scale(0.7F, 0.7F, pivotX, pivotY);

            try {
               if (topPath != null) {
                  this.paint.setAlpha(255);
                  canvas.drawPath(topPath, this.paint);
               }
            } finally {
               canvas.restoreToCount(scaleSave);
            }
         } finally {
            canvas.restoreToCount(translateSave);
         }

         Path pausePathPath = this.createPath(this.timeContent);
         this.paint.setAlpha(pauseAlphaValue);
         canvas.drawPath(pausePathPath, this.paint);
         Path pausePath = this.buildPath(this.timeContent);
         if (pausePath != null) {
            this.paint.setColor(this.labelColor);
            this.paint.setAlpha(pauseAlphaValue);
            canvas.drawPath(pausePath, this.paint);
         }
      }

   }

   // The time text is shifted left so that the PAUSE label fits to its right.
   @Override
   public Path createPath(TimeContent timeContent) {
      Intrinsics.checkNotNullParameter(timeContent, "timeContent");
      this.path.reset();
      Path path = buildTextPath(timeContent, null);
      Matrix matrix = new Matrix();
      float scale = this.strokeRatio;
      matrix.setScale(scale, scale, this.centerX, this.centerY);
      path.transform(matrix);
      float timeWidth = TimeTextLayout.getLayoutDefault(this.strokeStyle, timeContent, this.timeTextSize, false, 4).width * this.strokeRatio;
      float pauseWidth = (float)this.pauseTextWidth;
      float totalWidth = timeWidth + pauseWidth + this.strokeOffset * (float)2;
      // The time text shifts left by half of the label width plus two gaps; with timeWidth 200,
      // pauseWidth 80 and strokeOffset 10, totalWidth is 300 and offsetX is -50, so the time spans
      // centerX-150 to centerX+50.
      float offsetX = -(totalWidth - timeWidth) / 2.0F;
      this.paint.setStrokeWidth(this.scale);
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.setColor(this.color);
      this.path.addPath(path, offsetX, this.textBaselineOffset);
      return this.path;
   }

   // PAUSE label with a vertical divider between it and the time text.
   @Override
   public Path buildPath(TimeContent timeContent) {
      Intrinsics.checkNotNullParameter(timeContent, "timeContent");
      Path localPath = this.pausePath;
      localPath.reset();
      float timeWidth = TimeTextLayout.getLayoutDefault(this.strokeStyle, timeContent, this.timeTextSize, false, 4).width * this.strokeRatio;
      float pauseWidth = (float)this.pauseTextWidth;
      float totalWidth = timeWidth + pauseWidth + this.strokeOffset * (float)2;
      float startX = -(totalWidth - timeWidth) / 2.0F;
      // Divider x offset from centre; continuing the example, it is 100 + 10 - 50 = 60.
      float baseX = timeWidth / 2.0F + this.strokeOffset + startX;
      Path textPath = this.pauseTextPath;
      textPath.reset();
      this.paint.setTextSize(this.labelSize);
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.setTextAlign(Paint.Align.CENTER);
      // The label is laid out centred at the circle centre and then moved by the offsets below.
      this.paint.getTextPath("PAUSE", 0, 5, this.centerX, this.centerY, textPath);
      // Puts the label's centre at 40 + 10 + 60 = 110, so it spans centerX+70 to centerX+150 and
      // the whole group is 300 wide.
      localPath.addPath(textPath, pauseWidth / 2.0F + (this.strokeOffset + baseX), this.textBaselineOffset);
      float pauseHeight = (float)this.pauseTextHeight;
      Path verticalPath = new Path();
      verticalPath.reset();
      this.paint.setStrokeWidth(UiHelpersKt.dpToPxSystem(1));
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.getFontMetrics(this.fontMetrics);
      // Ascent is negative, so this is the vertical middle of the label's glyph box for a baseline
      // at centerY; the metrics are read after setTextSize(labelSize) so they match the label.
      float midY = this.centerY + (this.fontMetrics.ascent + this.fontMetrics.descent) / (float)2;
      // The divider reaches strokeHalfWidth past the measured label height at each end.
      float halfHeight = this.strokeHalfWidth + pauseHeight / 2.0F;
      verticalPath.moveTo(this.centerX, midY - halfHeight);
      verticalPath.lineTo(this.centerX, midY + halfHeight);
      localPath.addPath(verticalPath, baseX, this.textBaselineOffset);
      // The paint ends in the time-text state (stroke width, style) with the label colour that
      // draw() applies next.
      this.paint.setStrokeWidth(this.scale);
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.setColor(this.labelColor);
      return localPath;
   }

   public Path getTopPath(TimeContent timeContent) {
      Intrinsics.checkNotNullParameter(timeContent, "timeContent");
      Path path = this.buildTextPath(timeContent, new Path());
      // With pathBounds.top 300, circleBounds.top 100 and height 60: (300 - 100 - 42) / 2 + 60 =
      // 139 pixels of upward shift.
      this.topOffset = (this.pathBounds.top - this.circleBounds.top - this.pathBounds.height() * 0.7F) / 2.0F + this.pathBounds.height();
      return path;
   }

   @Override
   public int getColor() {
      return this.color;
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

   public PauseTextPathFactory(Paint paint, float centerX, float centerY, float timeTextSize, RectF circleBounds, int color, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, TimeContent timeContent, TimeContent topContent, StateTextPathFactory otherFactory) {
      super(paint, centerX, centerY, timeTextSize, circleBounds, timeContent, topContent);
      this.paint = paint;
      this.centerX = centerX;
      this.centerY = centerY;
      this.timeTextSize = timeTextSize;
      this.color = color;
      this.animatorUpdateListener = animatorUpdateListener;
      this.topContent = topContent;
      this.otherFactory = otherFactory;
      this.pausePath = new Path();
      this.pauseTextPath = new Path();
      // Gap around the divider is 5% of the radius and is reused as the divider's overhang.
      this.strokeOffset = this.getRadius() * 0.05F;
      this.strokeHalfWidth = this.strokeOffset;
      paint.setTextSize(this.labelSize);
      Rect pauseRect = this.measureText("PAUSE", this.labelSize);
      this.pauseTextWidth = pauseRect.width();
      this.pauseTextHeight = pauseRect.height();
      paint.setTextSize(timeTextSize);
      paint.getFontMetrics(this.fontMetrics);
      // Ascent plus descent is usually negative; with time metrics -80/20 and label metrics -24/6,
      // the heights are -60 and -18 and the offset is -21, lifting the label by 21 px. The paint
      // keeps labelSize afterwards.
      float timeHeight = this.fontMetrics.ascent + this.fontMetrics.descent;
      paint.setTextSize(this.labelSize);
      paint.getFontMetrics(this.fontMetrics);
      float pauseHeight = this.fontMetrics.ascent + this.fontMetrics.descent;
      // Aligns the label's vertical center with that of the time text.
      this.textBaselineOffset = (timeHeight - pauseHeight) / 2.0F;
   }
}

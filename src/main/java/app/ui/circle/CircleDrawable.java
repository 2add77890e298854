/*
 * Draws a filled circle whose colour depends on whether the timer stage counts as active. The
 * stage listener stores each new stage, and draw asks isActive to choose between the base colour
 * and a tint built from the colour kept in alpha. setColor and setAlpha both write that field and
 * recompute activeColor, so the active tint follows the last colour set.
 */
package app.ui.circle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;

import app.timer.state.BreakPreparedStage;
import app.timer.state.StopStage;
import app.timer.state.TimerStage;
import app.timer.state.TimerStage.StageListener;
import app.timer.state.WorkPreparedStage;
import app.ui.helpers.UiHelpersKt;
import app.ui.widget.timerView.drawable.CanvasDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class CircleDrawable implements CanvasDrawable, StageListener {
    public TimerStage state;
    public final Paint paint;
    public final boolean reversed;
    public final int color;
    public int alpha;
    public int activeColor;
    public boolean enabled;
    public RectF bounds;

    public CircleDrawable(Paint paint, int alpha, int color, int activeColor, boolean reversed, boolean enabled) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        this.paint = paint;
        this.color = color;
        this.activeColor = activeColor;
        this.reversed = reversed;
        this.enabled = enabled;
        this.alpha = alpha;
        this.bounds = new RectF();
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The radius is half the bounds' width, so in non-square bounds the height is ignored.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);

        // Reversed mode only swaps the final fill. The normal mode, when active, paints the base
        // colour once more before the overlay with alpha 20.
        if (reversed) {
            paint.setColor(isActive() ? activeColor : color);
        } else {
            if (isActive()) {
                paint.setColor(color);
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
            }
            paint.setColor(isActive() ? ColorUtils.setAlphaComponent(alpha, 20) : color);
        }
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
    }

    @Override
    public void onStageChanged(TimerStage current, TimerStage previous) {
        Intrinsics.checkNotNullParameter(current, "current");
        this.state = current;
        if (current != null) {
            // A StopStage turns the drawable off, and this class never sets enabled back to true,
            // so later stages stay inactive unless enabled is set again from outside.
            if (this.state instanceof StopStage) {
                this.enabled = false;
            }
        }
    }

    /**
     * Active means enabled with a non-null stage that is not a StopStage; the two prepared stages
     * are accepted before that check.
     */
    public final boolean isActive() {
        if (!enabled) {
            return false;
        } else {
            if (this.state instanceof WorkPreparedStage || this.state instanceof BreakPreparedStage) {
                return true;
            }
            if (this.state != null) {
                return !(this.state instanceof StopStage);
            } else {
                return false;
            }
        }
    }

    @Override
    public void setBounds(RectF bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // Copies the rectangle so later changes to the caller's RectF do not move the circle.
        this.bounds = new RectF(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        activeColor = UiHelpersKt.getAlphaColor20(reversed, alpha);
    }

    /**
     * The timer colour that the active tint is made from (kept in alpha).
     */
    @Override
    public int getColor() {
        return this.alpha;
    }

    @Override
    public void setColor(int color) {
        setAlpha(color);
    }
}

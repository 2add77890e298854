package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Replaces MPAndroidChart's Chart (com.github.mikephil.charting, not served by any registry): a view
 * that draws its data inside the padding and extra offsets, animated along y by animateY.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private final Description description = new Description();
    /**
     * The legend is kept but never drawn by this stub, unlike the library, which renders it with
     * the chart.
     */
    private final Legend legend = new Legend();
    private final RectF extraOffsets = new RectF();
    /**
     * Only stored: this stub has no drag handling, while the library uses the coefficient to slow
     * a chart after a fling.
     */
    private float dragDecelerationFrictionCoef = 0.9f;
    /** How far the y animation has come, 0..1. */
    protected float phaseY = 1f;
    protected Highlight[] highlights;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(dp(left), dp(top), dp(right), dp(bottom));
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = new RectF(getPaddingLeft() + extraOffsets.left, getPaddingTop() + extraOffsets.top,
                getWidth() - getPaddingRight() - extraOffsets.right,
                getHeight() - getPaddingBottom() - extraOffsets.bottom);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            canvas.drawText("No chart data available.", content.centerX(), content.centerY(), textPaint);
            return;
        }
        drawChart(canvas, content, data);
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right - dp(description.getXOffset()),
                    content.bottom - dp(description.getYOffset()), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /** Draws the data inside the content rectangle. */
    protected abstract void drawChart(Canvas canvas, RectF content, T data);
}

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Replaces MPAndroidChart's BarChart (com.github.mikephil.charting, not served by any registry): draws
 * each entry as a bar at its x, with the left axis labels, the x labels and the values over the bars.
 */
public class BarChart extends Chart<BarData> {

    private static final int Y_LABEL_COUNT = 5;
    private static final float MIN_OFFSET = 15f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private int maxVisibleValueCount = 100;
    /**
     * Zoom flags are only stored: this stub handles no touch at all, so the chart never pinches,
     * zooms or pans as the library's does.
     */
    private boolean pinchZoom = false;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawBarShadow = false;
    private boolean drawGridBackground = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    /** Values over the bars are drawn only while the chart has at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    private float labelWidth(YAxis axis, float yMin, float step) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        float width = 0f;
        for (int i = 0; i <= Y_LABEL_COUNT; i++) {
            width = Math.max(width, textPaint.measureText(axis.formatValue(yMin + step * i)));
        }
        return width + dp(6f);
    }

    /**
     * Highlights set through highlightValues are not drawn here, unlike the library, which paints
     * the highlighted bar.
     */
    @Override
    protected void drawChart(Canvas canvas, RectF content, BarData data) {
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : 0f;
        // A round step (1, 2 or 5 times a power of ten, at least 1) so the axis labels read well.
        float raw = Math.max(data.getYMax() * 1.05f - yMin, 1f) / Y_LABEL_COUNT;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float normalized = raw / magnitude;
        float step = Math.max(1f, (normalized > 5f ? 10f : normalized > 2f ? 5f : normalized > 1f ? 2f : 1f) * magnitude);
        float yMax = yMin + step * Y_LABEL_COUNT;

        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        float lineHeight = textPaint.getFontSpacing();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        // As in the library, each side keeps at least MIN_OFFSET dp, so edge labels stay whole.
        float min = dp(MIN_OFFSET);
        RectF plot = new RectF(content.left + Math.max(min, labelWidth(axisLeft, yMin, step)),
                content.top + Math.max(min, lineHeight / 2f + (xLabels && xOnTop ? lineHeight + dp(4f) : 0f)),
                content.right - Math.max(min, labelWidth(axisRight, yMin, step)),
                content.bottom - Math.max(min, xLabels && !xOnTop ? lineHeight + dp(4f) : 0f));
        if (plot.width() <= 0f || plot.height() <= 0f) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }

        paint.setStrokeWidth(dp(1f));
        for (int i = 0; i <= Y_LABEL_COUNT; i++) {
            float value = yMin + step * i;
            float y = plot.bottom - plot.height() * i / Y_LABEL_COUNT;
            paint.setColor(Color.rgb(160, 160, 160));
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            drawAxisLabel(canvas, axisLeft, axisLeft.formatValue(value), plot.left - dp(3f), y, Paint.Align.RIGHT);
            drawAxisLabel(canvas, axisRight, axisRight.formatValue(value), plot.right + dp(3f), y, Paint.Align.LEFT);
        }
        paint.setColor(Color.rgb(160, 160, 160));
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xOnTop ? plot.top : plot.bottom;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }

        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
            }
        }
        xMin -= 0.5f;
        xMax += 0.5f;
        float unit = plot.width() / (xMax - xMin);
        float halfBar = data.getBarWidth() * unit / 2f;
        float base = Math.max(yMin, 0f);
        // Values are drawn here when the entry count equals maxVisibleValueCount, whereas the
        // library draws them only while the count is below it, scaled by the zoom.
        boolean drawValues = data.getEntryCount() <= maxVisibleValueCount;
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntries().get(i);
                float centerX = plot.left + (entry.getX() - xMin) * unit;
                float top = toPixelY(plot, entry.getY() * phaseY, yMin, yMax);
                float bottom = toPixelY(plot, base, yMin, yMax);
                if (drawBarShadow) {
                    // The shadow colour is fixed here, whereas the library takes it from the data
                    // set's bar shadow colour.
                    paint.setColor(Color.argb(40, 215, 215, 215));
                    canvas.drawRect(centerX - halfBar, plot.top, centerX + halfBar, plot.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(centerX - halfBar, Math.min(top, bottom), centerX + halfBar, Math.max(top, bottom), paint);
                if (drawValues && set.isDrawValuesEnabled()) {
                    canvas.drawText(set.formatValue(entry.getY()), centerX, Math.min(top, bottom) - dp(3f), textPaint);
                }
            }
        }

        BarDataSet first = data.getDataSetByIndex(0);
        if (!xLabels || first == null || first.getEntryCount() == 0) {
            return;
        }
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        float widest = 0f;
        for (BarEntry entry : first.getEntries()) {
            widest = Math.max(widest, textPaint.measureText(xAxis.formatValue(entry.getX())));
        }
        // Labels that would overlap are skipped: every n-th one is drawn.
        int every = Math.max(1, (int) Math.ceil((widest + dp(4f)) / unit));
        float y = xOnTop ? plot.top - dp(4f) : plot.bottom + dp(4f) + textPaint.getTextSize();
        for (int i = 0; i < first.getEntryCount(); i += every) {
            BarEntry entry = first.getEntries().get(i);
            canvas.drawText(xAxis.formatValue(entry.getX()), plot.left + (entry.getX() - xMin) * unit, y, textPaint);
        }
    }

    private void drawAxisLabel(Canvas canvas, YAxis axis, String text, float x, float y, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        canvas.drawText(text, x, y + textPaint.getTextSize() / 3f, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static float toPixelY(RectF plot, float value, float yMin, float yMax) {
        return plot.bottom - (value - yMin) / (yMax - yMin) * plot.height();
    }
}

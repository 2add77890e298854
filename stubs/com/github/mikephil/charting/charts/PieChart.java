package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Replaces MPAndroidChart's PieChart (com.github.mikephil.charting, not served by any registry): draws
 * one slice per entry, sized by its share of the sum, with the hole, the translucent ring, the centre
 * text, and each slice's label and value.
 */
public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    /**
     * Rotation and tap flags are only stored: this stub has no touch handling, so dragging never
     * turns the pie and a tap never highlights a slice, unlike the library.
     */
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean usePercentValues = false;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** In percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Values are then drawn as their percentage of the sum. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) {
            return false;
        }
        for (Highlight highlight : highlights) {
            if (highlight != null && highlight.getDataSetIndex() == 0 && (int) highlight.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content, PieData data) {
        PieDataSet set = data.getDataSet();
        float sum = set.getYValueSum();
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(content.width(), content.height()) / 2f - shift;
        if (radius <= 0f || sum <= 0f) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        int count = set.getEntryCount();
        float gap = count > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        float holeFraction = drawHole ? holeRadius / 100f : 0f;
        float labelRadius = radius * (1f + holeFraction) / 2f;
        paint.setStyle(Paint.Style.FILL);

        float angle = rotationAngle;
        float[] middles = new float[count];
        for (int i = 0; i < count; i++) {
            float sweep = Math.abs(set.getEntries().get(i).getY()) / sum * 360f * phaseY;
            middles[i] = angle + sweep / 2f;
            double middle = Math.toRadians(middles[i]);
            float offset = isHighlighted(i) ? shift : 0f;
            float sx = cx + (float) Math.cos(middle) * offset;
            float sy = cy + (float) Math.sin(middle) * offset;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(sx - radius, sy - radius, sx + radius, sy + radius),
                    angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }

        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeFraction, paint);
        }

        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntries().get(i);
            double middle = Math.toRadians(middles[i]);
            float x = cx + (float) Math.cos(middle) * labelRadius;
            float y = cy + (float) Math.sin(middle) * labelRadius;
            float value = usePercentValues ? Math.abs(entry.getY()) / sum * 100f : entry.getY();
            textPaint.setTextSize(dp(entryLabelTextSize));
            textPaint.setColor(entryLabelColor);
            if (entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y, textPaint);
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(set.formatValue(value), x, y + textPaint.getFontSpacing(), textPaint);
            }
        }

        if (drawCenterText && centerText.length() > 0) {
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setColor(centerTextColor);
            // The centre text is flattened to a plain string and split on newlines, so span
            // styling such as sizes or colours is lost; the library lays the CharSequence out with
            // its spans.
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float top = cy - lineHeight * lines.length / 2f - textPaint.ascent();
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], cx, top + lineHeight * i, textPaint);
            }
        }
    }
}

package app.ui.circle.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;

import app.ui.widget.timerView.drawable.CanvasDrawable;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A [CanvasDrawable] that draws a tag text inside a circle.
 *
 * A short line is drawn just below the center, and the text is split over two lines under it,
 * each line limited to the width of the circle at that height.
 *
 * @param paint       The [Paint] used for drawing the line and the text.
 * @param tag         The text to be drawn.
 * @param color       The color of the line and the text.
 * @param textSize    The size of the text to be drawn.
 */
public final class CurvedTextDrawable implements CanvasDrawable {

    public final Paint paint;

    public String text;
    public int color;
    public final float textSize;
    public final Rect textBounds = new Rect();
    public final Path topPath = new Path();
    public final RectF topArcBounds = new RectF();
    public final Path topTextPath = new Path();
    public final Path bottomTextPath = new Path();
    public final RectF bottomArcBounds = new RectF();
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final double ratio;
    public final RectF innerBounds;

    public CurvedTextDrawable(Paint paint, String tag, int color, float textSize) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.paint = paint;
        this.text = tag;
        this.color = color;
        this.textSize = textSize;

        this.ratio = text.length() > 0 ? 0.65 : 0.70;
        innerBounds = new RectF();
    }

    public RectF contentBounds;

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Empty text draws nothing, and setBounds also leaves all paths empty in that case.
        if (!text.isEmpty() && !StringsKt.isBlank(text)) {
            // The line and the text share one paint, so the colour and style set here also apply
            // to the text paths.
            paint.setColor(ColorUtils.setAlphaComponent(color, 200));
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawPath(topPath, paint);

            // The glyph outlines were already built in setBounds, so a new textSize only takes
            // effect after the next setBounds.
            paint.setTextSize(textSize);
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawPath(topTextPath, paint);
            canvas.drawPath(bottomTextPath, paint);
        }
    }

    public float topOffset;

    @Override
    public void setBounds(RectF bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // Stored by reference. getPadding reads its width, so it must be assigned before
        // innerBounds is computed.
        this.contentBounds = bounds;

        // There is 5% padding on every side. For example, a bounds 200 wide gives 10 of padding
        // and an inner square 180 wide.
        innerBounds.set(
                bounds.left + getPadding(),
                bounds.top + getPadding(),
                bounds.right - getPadding(),
                bounds.bottom - getPadding()
        );

        topPath.reset();
        topTextPath.reset();
        bottomTextPath.reset();

        if (text.length() > 0) {
            // The line sits 6% of the inner height below the centre, e.g. 10.8 for an inner height
            // of 180.
            topOffset = innerBounds.height() * 0.06f;

            // line above the first text line
            topPath.reset();
            // The line is centred on the content and is ratio of the inner width long: 0.65 × 180
            // = 117.
            topPath.moveTo((float) (contentBounds.centerX() - innerBounds.width() * ratio / 2), (float) (contentBounds.centerY() + topOffset));
            topPath.rLineTo((float) (innerBounds.width() * ratio), 0f);

            // calculate text width in advance
            float[] widths = new float[text.length()];
            paint.setTextSize(textSize);
            paint.getTextWidths(text, 0, text.length(), widths);

            float radius = innerBounds.width() / 2;
            float t = 0f;

            paint.getFontMetrics(fontMetrics);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float height = Math.abs(fontMetrics.ascent - fontMetrics.descent);

            // first text line, as wide as the circle at its lower edge
            float b = (float) Math.sqrt((float) Math.pow(radius, 2) - (float) Math.pow(height + t + topOffset, 2));
            float minY = innerBounds.centerY() + t + topOffset;
            topArcBounds.set(innerBounds.centerX() - b, minY, innerBounds.centerX() + b, minY + height);
            Pair<Integer, Integer> lineRange = measureLineRange(Math.abs(topArcBounds.width()), widths, 0);

            paint.setTextAlign(Paint.Align.CENTER);
            // The text is centred on the box, with its baseline on the box's bottom edge.
            paint.getTextPath(text, lineRange.getFirst(), lineRange.getSecond(), topArcBounds.centerX(), topArcBounds.bottom, topTextPath);

            // second text line with the remaining characters
            float bb = (float) Math.sqrt((float) Math.pow(radius, 2) - (float) Math.pow(height + t + topOffset + height, 2));
            bottomArcBounds.set(innerBounds.centerX() - bb, minY + height, innerBounds.centerX() + bb, minY + height + height);
            // Continues from where the first line stopped. Characters that fit on neither line are
            // not drawn.
            Pair<Integer, Integer> lineRange2 = measureLineRange(Math.abs(bottomArcBounds.width()), widths, lineRange.getSecond());

            paint.getTextPath(text, lineRange2.getFirst(), lineRange2.getSecond(), bottomArcBounds.centerX(), bottomArcBounds.bottom, bottomTextPath);
        }
    }

    /**
     * Returns [start, end) for the characters from start whose summed widths stay within maxWidth.
     * end is the first index that would overflow, or widths.length if everything fits. A first
     * character wider than maxWidth gives an empty range.
     */
    public final Pair<Integer, Integer> measureLineRange(double maxWidth, float[] widths, int start) {
        int end = widths.length;
        float startOffset = 0;

        for (int i = 0; i < end; i++) {
            float width = widths[i];

            if (i < start) {
                continue;
            }

            startOffset += width;
            if (startOffset > maxWidth) {
                return new Pair<>(start, i);
            }
        }

        return new Pair<>(start, widths.length);
    }

    public final float getPadding() {
        return contentBounds.width() * 0.05f;
    }

    @Override
    public int getAlpha() {
        return color;
    }

    @Override
    public void setAlpha(int alpha) {
        this.color = alpha;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }
}

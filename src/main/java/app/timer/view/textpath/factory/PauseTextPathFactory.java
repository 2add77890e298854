/*
 * Lays out a row of scaled time text, a short vertical divider and a label word, centered
 * horizontally as a group, and animates it against the previous state's drawing. The constructor
 * measures the label and computes padding and a shared vertical offset. createPath builds the
 * shifted time text into the shared path and sets paint4 up for it, while buildPath builds the
 * divider and label into decorationPath and leaves paint4 at labelColor. Both recompute the same
 * widths, so a layout change must be made in both. draw calls createPath before buildPath for each
 * layer and sets alpha after each, plus color after buildPath, because both reconfigure the shared
 * paint.
 */
package app.timer.view.textpath.factory;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.ui.circle.text.layout.TimeContent;
import app.ui.helpers.UiHelpersKt;
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

/**
 * 用于“PAUSE”文本动画的构建器。
 * 时间文本、竖线和标签文本从左到右排列，相互间隔 padding，
 * 整体围绕中心水平居中。
 */
public class PauseTextPathFactory extends StateTextPathFactory {
    public final ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Copies of the constructor's center and text size, used as the scaling pivot, the label
     * anchor and the layout size.
     */
    public final float centerX2;
    public final float centerY2;
    public final float textSize2;
    /**
     * Gap between time text, divider and label, 5% of the superclass radius; e.g. radius 200 gives
     * 10 px.
     */
    public final float padding;

    /**
     * Extra length added at each end of the divider beyond half the label height.
     */
    public final float linePadding;
    /**
     * Reused and returned by every buildPath call, so a later call overwrites the path an earlier
     * caller holds.
     */
    public final Path decorationPath;
    /**
     * Scratch path for the label outline, reset on each buildPath call.
     */
    public final Path textPath2;

    /**
     * Label dimensions measured once at labelSize; the width places the label and the height sizes
     * the divider.
     */
    public int textWidth;
    public int textHeight;
    public float baselineOffset;
    @NonNull
    public final Paint paint4;
    public int color4;
    public final StateTextPathFactory otherFactory;

    public PauseTextPathFactory(@NonNull Paint paint, float centerX, float centerY, float textSize,
                                @NonNull RectF circleBounds, int color,
                                @NonNull ValueAnimator.AnimatorUpdateListener animatorUpdateListener,
                                @NonNull TimeContent timeContent, StateTextPathFactory otherFactory) {
        super(paint, centerX, centerY, textSize, circleBounds, timeContent, null);
        this.paint4 = paint;
        this.centerX2 = centerX;
        this.centerY2 = centerY;
        this.textSize2 = textSize;
        this.color4 = color;
        this.updateListener = animatorUpdateListener;
        this.otherFactory = otherFactory;

        // 预留一个路径来合并所有装饰性元素。
        decorationPath = new Path();
        textPath2 = new Path();
        // 计算通用的布局常量。
        padding = getRadius() * 0.05f;
        linePadding = padding;

        // 测量标签文本。
        paint.setTextSize(labelSize);
        // getLabel runs here during construction, so a subclass override runs before that
        // subclass's fields are set.
        Rect labelBounds = measureText(getLabel(), labelSize);
        textWidth = labelBounds.width();
        textHeight = labelBounds.height();

        // 计算绘制路径的固定基线偏移量。
        paint.setTextSize(textSize);
        paint.getFontMetrics(fontMetrics);
        float mainBaseline = fontMetrics.ascent + fontMetrics.descent;
        paint.setTextSize(labelSize);
        paint.getFontMetrics(fontMetrics);
        float labelBaseline = fontMetrics.ascent + fontMetrics.descent;
        // Each value is ascent plus descent; e.g. -30 at the time size and -15 at the label size
        // give (-30 + 15) / 2 = -7.5, which is added as the same vertical offset to the time text,
        // label and divider.
        baselineOffset = (mainBaseline - labelBaseline) / 2;
    }

    @NonNull
    public String getLabel() {
        return "PAUSE";
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float animatedFraction = getAnimator().getAnimatedFraction();

        float scaleCurrent = 0.5f + 0.5f * animatedFraction;
        float scaleOther = 1f - animatedFraction;

        // 上一个是MainContentTextPathFactory或PauseTextPathFactory时完全不透明，否则淡入
        float actualAlphaFloatCurrent;
        // A previous main-content or pause-type factory, overtime included, means full opacity at
        // once; otherwise the layer fades in, e.g. alpha 127 at fraction 0.5.
        if (otherFactory instanceof MainContentTextPathFactory ||
                otherFactory instanceof PauseTextPathFactory) {
            actualAlphaFloatCurrent = 1f;
        } else {
            actualAlphaFloatCurrent = animatedFraction;
        }
        int currentAlpha = (int) (actualAlphaFloatCurrent * 255);
        int otherFactoryAlpha = (int) ((2f * (1f - animatedFraction) - 1f) * 255);
        // The exit alpha is 255 at fraction 0 and 127 at 0.25, and it is floored at 0 from 0.5
        // onward.
        if (otherFactoryAlpha <= 0) otherFactoryAlpha = 0;

        // --- 场景一和二：没有其他 Factory 或同为 PauseTextPathFactory ---
        if (otherFactory == null || otherFactory instanceof PauseTextPathFactory) {
            // With no distinct previous layer, the time text and the overlay are both drawn
            // unscaled at the current alpha.
            Path currentPath = createPath(timeContent);
            paint4.setAlpha(currentAlpha);
            canvas.drawPath(currentPath, paint4);

            // buildPath changes paint4's text size, style, stroke width and color, so color and
            // alpha are set again after it. The time text uses getColor(), while the label and
            // line use labelColor.
            Path coloredOverlayPath = buildPath(this.timeContent);
            if (coloredOverlayPath != null) {
                paint4.setColor(this.labelColor);
                paint4.setAlpha(currentAlpha); // 覆盖图形的alpha也跟随当前层
                canvas.drawPath(coloredOverlayPath, paint4);
            }
        }
        // --- 场景三：交叉叠化 ---
        else {
            // 1. 绘制“下一帧” (currentPath) - 推入画面
            float currentPivotX = getCenterX();
            float currentPivotY = getCenterY();
            // The time text and the overlay share one save, so both scale from 0.5 to 1 together
            // about this factory's center.
            int currentSaveCount = canvas.save();
            canvas.scale(scaleCurrent, scaleCurrent, currentPivotX, currentPivotY);
            try {
                Path currentPath = createPath(timeContent);
                paint4.setAlpha(currentAlpha);
                canvas.drawPath(currentPath, paint4);

                // 彩色覆盖图形也使用相同的alpha
                Path coloredOverlayPath = buildPath(this.timeContent);
                if (coloredOverlayPath != null) {
                    paint4.setColor(this.labelColor);
                    paint4.setAlpha(currentAlpha);
                    canvas.drawPath(coloredOverlayPath, paint4);
                }
            } finally {
                canvas.restoreToCount(currentSaveCount);
            }

            // 2. 绘制“上一帧” (otherFactory.path) - 退出画面
            StateTextPathFactory other = otherFactory;
            float otherPivotX = other.getCenterX();
            float otherPivotY = other.getCenterY();
            // The exit layer shrinks about the previous factory's center; only its createPath
            // result is drawn, not its overlay, and only the alpha is set before drawing it.
            int otherSaveCount = canvas.save();
            canvas.scale(scaleOther, scaleOther, otherPivotX, otherPivotY);
            try {
                Path otherPath = other.createPath(other.timeContent);
                paint4.setAlpha(otherFactoryAlpha); // 使用退出的alpha
                canvas.drawPath(otherPath, paint4);
            } finally {
                canvas.restoreToCount(otherSaveCount);
            }
        }
    }

    @NonNull
    @Override
    public Path createPath(@NonNull TimeContent timeContent) {
        // The shared path is rebuilt from scratch so that each call reflects the current
        // timeContent.
        this.path.reset();

        // 首先构建基础的文本轮廓。
        Path baseTextPath = buildTextPath(timeContent, null);
        // 按 strokeRatio 围绕中心缩放文本路径。
        Matrix matrix = new Matrix();
        // Scales the outline by strokeRatio about (centerX2, centerY2), resizing it in place
        // before the sideways shift.
        matrix.setScale(strokeRatio, strokeRatio, centerX2, centerY2);
        baseTextPath.transform(matrix);

        // 计算水平居中填充后的总宽度。
        float scaledTextWidth = strokeStyle.getLayout(timeContent, textSize2, false).width * strokeRatio;
        float totalWidth = textWidth + scaledTextWidth;
        float totalContentWidth = totalWidth + 2 * padding;
        float originalTextWidth = scaledTextWidth;
        // This reduces to -(textWidth + 2 * padding) / 2; e.g. time width 200, label width 60 and
        // padding 10 give -40, moving the time text's span from -100..+100 to -140..+60 relative
        // to its own center.
        float startX = -(totalContentWidth - originalTextWidth) / 2;

        // 设置即将绘制的填充路径的样式。
        paint4.setStrokeWidth(scale);
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);
        paint4.setColor(getColor());
        this.path.addPath(baseTextPath, startX, baselineOffset);
        return this.path;
    }

    @Override
    public Path buildPath(@NonNull TimeContent timeContent) {
        // Reset so that repeated calls do not accumulate copies of the label and divider.
        decorationPath.reset();

        // 计算 'path'（填充路径）应用的相同偏移量。
        float scaledTextWidth = strokeStyle.getLayout(timeContent, textSize2, false).width * strokeRatio;
        float totalWidth = textWidth + scaledTextWidth;
        float totalContentWidth = totalWidth + 2 * padding;
        float originalTextWidth = scaledTextWidth;
        float horizontalCenteringOffset = -(totalContentWidth - originalTextWidth) / 2;
        // 这个偏移量只定位第一个元素（文本），我们需要分别处理。

        // --- 绘制部分 ---

        // 步骤 A：构建并定位标签文本。
        // 计算可供文本占用的水平空间。
        float availableTextSpace = originalTextWidth;
        // 时间文本宽度的一半。
        float textBlockCenterOffset = availableTextSpace / 2;


        // Divider offset: half the time width plus padding, measured from the shifted center; in
        // the example 100 + 10 - 40 = 70, which is 10 px past the text's right edge at +60.
        float lineX = textBlockCenterOffset + padding + horizontalCenteringOffset;
        Path linePath = textPath2;
        linePath.reset();
        paint4.setTextSize(labelSize);
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);
        paint4.setTextAlign(Paint.Align.CENTER);
        // The label outline is generated centered on (centerX2, centerY2) and then moved by
        // lineTextX.
        paint4.getTextPath(getLabel(), 0, getLabel().length(), centerX2, centerY2, linePath);
        // Half the label width plus padding beyond the divider; in the example 30 + 10 + 70 = 110,
        // so the label spans +80..+140 and the whole row spans -140..+140, centered.
        float lineTextX = textWidth / 2f + (padding + lineX);
        decorationPath.addPath(linePath, lineTextX, baselineOffset);



        // 步骤B：构建并定位垂直线，位于时间文本与标签文本之间。
        float availableLineSpace = textHeight;
        Path verticalLinePath = new Path();
        verticalLinePath.reset();
        // The divider uses a fixed 1 dp stroke rather than scale, which is restored below.
        paint4.setStrokeWidth(UiHelpersKt.dpToPxSystem(1));
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);

        // The metrics now reflect labelSize, so baseline is the vertical middle of the label's
        // font box at centerY2, and the divider is centered on it; e.g. label height 14 and
        // linePadding 10 give a divider 34 px long.
        paint4.getFontMetrics(fontMetrics);
        float baseline = centerY2 + (fontMetrics.ascent + fontMetrics.descent) / 2;
        float startY = baseline - (availableLineSpace / 2 + linePadding);
        float endY = baseline + (availableLineSpace / 2 + linePadding);
        verticalLinePath.moveTo(centerX2, startY);
        verticalLinePath.lineTo(centerX2, endY);

        Path transformedVerticalLine = verticalLinePath;

        // 将其定位在标签文本的左侧。
        decorationPath.addPath(transformedVerticalLine, lineX, baselineOffset);

        // 重置为此路径的默认笔刷设置。
        paint4.setStrokeWidth(scale);
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);
        paint4.setColor(labelColor);

        return decorationPath;
    }


    @Override
    public int getColor() {
        return color4;
    }

    @Override
    public void setColor(int color3) {
        this.color4 = color3;
    }

    @NonNull
    @Override
    public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
        return updateListener;
    }
}

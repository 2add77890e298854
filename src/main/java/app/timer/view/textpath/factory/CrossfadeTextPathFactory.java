/*
 * Animates the change from a previous state's drawing to the current time text, which the
 * superclass's buildTextPath builds. draw reads the shared animator's fraction and, depending on
 * the previous factory's type, either draws the current text alone or scales it from 0.5 to 1. In
 * the second case the previous factory's text and overlay path also shrink to nothing and fade out
 * over the first half of the animation. All drawing goes through paint2, the same Paint given to
 * the superclass, and only its alpha is set before each path.
 */
package app.timer.view.textpath.factory;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.ui.circle.text.layout.TimeContent;
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

public class CrossfadeTextPathFactory extends StateTextPathFactory {

    /**
     * Previous state's factory; with null or another crossfade factory, no exit layer is drawn.
     */
    public final StateTextPathFactory otherFactory; // 可以是任何类型的 Factory
    public final Paint paint2;
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    /**
     * Reported by getColor and replaced by setColor; draw never writes it into paint2.
     */
    public int color2;

    @Override
    public int getColor() {
        return color2;
    }

    public CrossfadeTextPathFactory(@NonNull Paint paint, float centerX, float centerY, float textSize,
                                    @NonNull RectF circleBounds, int color, @NonNull ValueAnimator.AnimatorUpdateListener animatorUpdateListener,
                                    @NonNull TimeContent timeContent, StateTextPathFactory otherFactory) {
        super(paint, centerX, centerY, textSize, circleBounds, timeContent, null);
        paint2 = paint;
        color2 = color;
        updateListener = animatorUpdateListener;
        this.otherFactory = otherFactory;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // True when the previous state was main content; draw then stops after the entering text,
        // so the old main content is not drawn.
        boolean isSelfMainContent = (otherFactory instanceof MainContentTextPathFactory);

        float animatedFraction = getAnimator().getAnimatedFraction();
        // 当前文本的缩放比例
        float scaleCurrent = 0.5f + 0.5f * animatedFraction; // 从 0.5 到 1.0
        // 上一个文本的缩放比例
        float scaleOther = 1f - animatedFraction; // 从 1.0 到 0.0

        // 当前层的实际非透明度
        float actualAlphaFloatCurrent;
        // Coming from main content or another crossfade, the new text is fully opaque at once;
        // otherwise, including null, alpha follows the fraction, e.g. 127 at 0.5.
        if (otherFactory instanceof MainContentTextPathFactory ||
                otherFactory instanceof CrossfadeTextPathFactory
        ) {
            actualAlphaFloatCurrent = 1f;
        } else {
            actualAlphaFloatCurrent = animatedFraction;
        }
        int currentAlpha = (int) (actualAlphaFloatCurrent * 255);

        // 这个计算使得在动画后半段，上一层的alpha变为负值，最终会被clamp到0（即不透明度为0）
        int otherFactoryAlpha = (int) ((2f * (1f - animatedFraction) - 1f) * 255);
        // For example, fraction 0.2 gives (2*0.8-1)*255 = 153, and any fraction of 0.5 or more
        // gives 0.
        if (otherFactoryAlpha <= 0) otherFactoryAlpha = 0; // 确保不透明度不小于0

        Path currentPath = createPath(timeContent);

        // Without a distinct previous layer, the text is drawn unscaled; with null it fades in,
        // and after another crossfade it appears at full opacity.
        if (otherFactory == null || otherFactory instanceof CrossfadeTextPathFactory) {
            // Case 1: otherFactory is null OR is a CrossfadeTextPathFactory
            paint2.setAlpha(currentAlpha);
            canvas.drawPath(currentPath, paint2);
        } else {
            // Case 2: there IS an otherFactory and it is not a CrossfadeTextPathFactory

            float pivotX_current = getCenterX();
            float pivotY_current = getCenterY();

            // The save and restoreToCount pair, run in finally, keeps the entering scale from
            // reaching the exit layer.
            int saveCountCurrent = canvas.save();
            canvas.scale(scaleCurrent, scaleCurrent, pivotX_current, pivotY_current);
            try {
                paint2.setAlpha(currentAlpha);
                canvas.drawPath(currentPath, paint2);

            } finally {
                canvas.restoreToCount(saveCountCurrent);
            }
            if (isSelfMainContent) {
                return;
            }
            // 2. 绘制上一个文本 (缩放/缩小 和 淡出)

            StateTextPathFactory other = otherFactory;
            float pivotX_other = other.getCenterX();
            float pivotY_other = other.getCenterY();

            // The exit layer scales from 1 down to 0 about the previous factory's own center.
            int saveCountOther = canvas.save();
            canvas.scale(scaleOther, scaleOther, pivotX_other, pivotY_other);
            try {
                Path otherPath = other.createPath(other.timeContent);

                paint2.setAlpha(otherFactoryAlpha);
                canvas.drawPath(otherPath, paint2);

                // 找出“覆盖图形”（即 otherFactory 额外绘制的部分，比如 Pause 的标签和竖线）
                Path coloredOverlayPath = other.buildPath(other.timeContent);
                // buildPath may return null, as main content's does; a non-null overlay fades with
                // the same alpha, so it leaves together with the text.
                if (coloredOverlayPath != null) {
                    paint2.setAlpha(otherFactoryAlpha);
                    canvas.drawPath(coloredOverlayPath, paint2);
                }

            } finally {
                canvas.restoreToCount(saveCountOther);
            }

        }

    }

    @NonNull
    @Override
    public Path createPath(@NonNull TimeContent timeContent) {
        // Returns the superclass's text path for this factory's timeContent, with null as the
        // second argument.
        Path path = buildTextPath(timeContent,null);
        return path;
    }

    @Override
    public void setColor(int color) {
        this.color2 = color;
    }

    @NonNull
    @Override
    public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
        return this.updateListener;
    }
}

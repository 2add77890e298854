/*
 * Draws the running time text built by the superclass and animates its entrance over the previous
 * state's drawing. draw reads the shared animator's fraction. With no previous factory, or another
 * main-content factory, it draws the text directly. Otherwise it grows the text from scale 0 to 1
 * about this factory's center and, for previous types not excluded, shrinks and fades the previous
 * text and its overlay. buildPath returns null, so when another factory asks this one for an
 * overlay, nothing extra is drawn.
 */
package app.timer.view.textpath.factory;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.circle.text.layout.TimeContent;
import app.timer.pause.path.ResumeTextPathFactory;
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

public class MainContentTextPathFactory extends StateTextPathFactory {
    public final ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Previous state's factory; null and its type select the branch in draw.
     */
    public final StateTextPathFactory otherFactory;
    /**
     * Reported by getColor and replaced by setColor; draw does not apply it to paint5.
     */
    public int color6;
    public final Paint paint5;

    public MainContentTextPathFactory(@NonNull Paint paint, float centerX, float centerY, float textSize,
                                      @NonNull RectF circleBounds, int color,
                                      @NonNull ValueAnimator.AnimatorUpdateListener animatorUpdateListener,
                                      @NonNull TimeContent timeContent, StateTextPathFactory otherFactory) {
        super(paint, centerX, centerY, textSize, circleBounds, timeContent, null);
        paint5 = paint;
        color6 = color;
        updateListener = animatorUpdateListener;
        this.otherFactory = otherFactory;

    }

    @Override
    public int getColor() {
        return color6;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float animatedFraction = getAnimator().getAnimatedFraction();

        float actualAlphaFloat;

        // After another main-content factory only the value changes, so the text is fully opaque;
        // with null or any other type, alpha follows the fraction, e.g. 102 at 0.4.
        if (otherFactory instanceof MainContentTextPathFactory) {
             actualAlphaFloat = 1f;
        } else {
            actualAlphaFloat = animatedFraction;
        }

        float currentAlphaCurrent = (actualAlphaFloat*255);
        StateTextPathFactory other = otherFactory;

        if (otherFactory == null || otherFactory instanceof MainContentTextPathFactory) {
            drawMainContent(canvas, (int) currentAlphaCurrent);
        }
        else {


            // 当前文本的缩放比例
            float scaleCurrent = animatedFraction; // 从 0.0 到 1.0
            // 上一个文本的缩放比例
            float scaleOther = 1f - animatedFraction; // 从 1.0 到 0.0



            float pivotX_current = getCenterX();
            float pivotY_current = getCenterY();

            // The scale starts at 0, so the entering text grows out of a point at the center;
            // restoreToCount in finally keeps this scale away from the exit layer.
            int saveCountCurrent = canvas.save();
            canvas.scale(scaleCurrent, scaleCurrent, pivotX_current, pivotY_current);
            try {
                drawMainContent(canvas, (int) currentAlphaCurrent);
            } finally {
                canvas.restoreToCount(saveCountCurrent);
            }

            // 这些类型的上一个文本不做淡出绘制
            if (otherFactory instanceof CrossfadeTextPathFactory ||
                    otherFactory instanceof MainContentTextPathFactory ||
                    otherFactory instanceof ResumeTextPathFactory ||
                    otherFactory instanceof app.timer.pause.path.PauseTextPathFactory
            ) {
                // The pause type tested here is the one in app.timer.pause.path, a different class
                // from this package's PauseTextPathFactory, so this package's pause and overtime
                // factories do not match and are faded out below.
                return;
            }

            float scaleOther1 = 1f - animatedFraction;
            // Same curve as the other factories: alpha 255 at fraction 0, 127 at 0.25, and 0 from
            // 0.5 on once floored.
            int otherFactoryAlpha = (int) ((2f * (scaleOther1) - 1f) * 255);

            if (otherFactoryAlpha <= 0) otherFactoryAlpha = 0;

            float pivotX_other = other.getCenterX();
            float pivotY_other = other.getCenterY();

            int saveCountOther = canvas.save();
            canvas.scale(scaleOther, scaleOther, pivotX_other, pivotY_other);
            try {
                // 使用 otherFactory 自身的 createPath 方法来获取它的路径
                Path otherPath = other.createPath(other.timeContent);

                paint5.setAlpha(otherFactoryAlpha); // 使用上一个淡出/缩小的逻辑计算出的 alpha
                canvas.drawPath(otherPath, paint5);
                // The previous factory's overlay, such as a label and divider, uses the same
                // fading alpha when one exists.
                Path path = other.buildPath(other.timeContent);
                paint5.setAlpha(otherFactoryAlpha);
                if (path != null) {
                    canvas.drawPath(path, paint5);
                }
            } finally {
                canvas.restoreToCount(saveCountOther);
            }
        }
    }

    /**
     * 封装了绘制主要内容的逻辑。
     *
     * @param canvas   要绘制的画布。
     * @param newAlpha 主要内容的目标 alpha 值。
     */
    public void drawMainContent(@NonNull Canvas canvas, int newAlpha) {

        // Rebuilds the path from the current timeContent on every call, so the drawn text follows
        // value changes between frames; only alpha is set on paint5.
        Path newPath = createPath(timeContent);
        paint5.setAlpha(newAlpha);
        canvas.drawPath(newPath, paint5);
    }

    @Override
    public void setColor(int color3) {
        this.color6 = color3;
    }

    @Nullable
    @Override
    public Path buildPath(@NonNull TimeContent timeContent) {

        // Main content has no overlay; the shown callers check for null before drawing.
        return null;
    }

    @NonNull
    @Override
    public Path createPath(@NonNull TimeContent timeContent) {
        return buildTextPath(timeContent, null);

    }

    @NonNull
    @Override
    public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
        return updateListener;
    }
}

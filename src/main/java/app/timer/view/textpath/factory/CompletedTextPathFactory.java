/*
 * Draws a fixed "COMPLETED" label in a lightened copy of the given color and animates it in over
 * whatever the previous state factory drew. The constructor measures text heights to place the
 * label's baseline, then converts the color to HSL, raises lightness by 0.1 and converts it back
 * into fillColor. draw reads the shared animator's fraction and calls createPath to rebuild the
 * label. It either draws the label plainly or, when the previous factory is of another type, grows
 * the label while the previous factory's path shrinks and fades. paint3 is the same Paint object
 * handed to the superclass, so its size, style, color and alpha are rewritten here.
 */
package app.timer.view.textpath.factory;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;

import app.ui.circle.text.layout.TimeContent;
import app.util.StringHelper;
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

public final class CompletedTextPathFactory extends StateTextPathFactory {

    @NonNull
    public final Paint paint3;
    /**
     * Horizontal anchor for the centered label, equal to the constructor's centerX.
     */
    public final float textX;

    @NonNull
    public final ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Previous state's factory; null means there is nothing to crossfade from, and its type
     * selects the branch taken in draw.
     */
    public final StateTextPathFactory otherFactory;
    /**
     * The color as given, reported by getColor; setColor changes only this field, while fillColor,
     * which draw uses, is computed once in the constructor.
     */
    public int color3;
    public int fillColor;

    public CompletedTextPathFactory(@NonNull Paint paint, float centerX, float centerY, float textSize,
                                    @NonNull RectF circleBounds, int color,
                                    @NonNull ValueAnimator.AnimatorUpdateListener animatorUpdateListener,
                                    StateTextPathFactory otherFactory) {
        super(paint, centerX, centerY, textSize, circleBounds, new TimeContent(), null);
        this.paint3 = paint;
        this.textX = centerX;
        this.color3 = color;
        this.updateListener = animatorUpdateListener;
        this.otherFactory = otherFactory;
        fillColor = color;
        paint.setTextSize(textSize);
        // Both measurements use the same sample string, so the height difference comes only from
        // the size change; e.g. 40 px at textSize and 20 px at smallTextSize put currentY 10 px
        // above centerY, and the paint is left at smallTextSize.
        paint.getTextBounds("00:000", 0, 6, textBounds);
        int textHeight = Math.abs(textBounds.height());
        paint.setTextSize(smallTextSize);
        paint.getTextBounds("00:000", 0, 6, textBounds);
        int smallTextHeight = Math.abs(textBounds.height());
        currentY = centerY - Math.abs(textHeight - smallTextHeight) / 2f;
        float[] hsl = new float[3]; // HSL数组，H: 0-360, S: 0-1, L: 0-1

        int r = Color.red(this.color3);
        int g = Color.green(this.color3);
        int b = Color.blue(this.color3);

        float rFloat = r / 255f;
        float gFloat = g / 255f;
        float bFloat = b / 255f;

        float cMax = Math.max(rFloat, Math.max(gFloat, bFloat));
        float cMin = Math.min(rFloat, Math.min(gFloat, bFloat));
        float delta = cMax - cMin;

        float h, s, l_val; // h for hue (0-360), s for saturation (0-1), l_val for lightness (0-1)
        // Example: rgb(200,100,50) gives max 0.784, min 0.196, delta 0.588 and lightness 0.49; red
        // is the max, so the sector value is ((0.392-0.196)/0.588) % 6 = 0.333, i.e. 20 degrees,
        // and saturation is 0.588 / (1 - |0.98 - 1|) = 0.6.
        l_val = (cMax + cMin) / 2f;

        // Equal max and min means a gray; hue and saturation become zero, which also avoids
        // dividing by a zero delta.
        if (cMax == cMin) {
            h = 0; // Achromatic
            s = 0;
        } else {
            if (cMax == rFloat) {
                h = ((gFloat - bFloat) / delta) % 6f;
            } else if (cMax == gFloat) {
                h = (bFloat - rFloat) / delta + 2f;
            } else { // cMax == bFloat
                h = (rFloat - gFloat) / delta + 4f;
            }
            s = delta / (1f - Math.abs(2f * l_val - 1f));
        }
        // The red branch can leave a negative hue; e.g. rgb(255,0,128) gives -0.502 * 60 = -30.1,
        // and adding 360 yields 329.9 degrees, sector 5.
        h = (h * 60f) % 360f;
        if (h < 0) {
            h += 360f;
        }
        hsl[0] = MathUtils.clamp(h, 0f, 360f);     // Hue
        hsl[1] = MathUtils.clamp(s, 0f, 1f);     // Saturation
        hsl[2] = MathUtils.clamp(l_val, 0f, 1f); // Lightness
        // 增加亮度
        hsl[2] += 0.1f;


        // Lightness is raised after clamping; continuing the 20-degree example, 0.59 gives c = (1
        // - |1.18 - 1|) * 0.6 = 0.492, x = 0.492 * (1 - |0.333 - 1|) = 0.164 and m = 0.59 - 0.246
        // = 0.344. For a gray, c and x are zero, so every channel comes from m alone and the gray
        // gets lighter.
        float c_val = (1f - Math.abs(2f * hsl[2] - 1f)) * hsl[1];
        float x_val = c_val * (1f - Math.abs((hsl[0] / 60f) % 2f - 1f));
        float m_val = hsl[2] - c_val / 2f;

        int hInt = (int) hsl[0];

        // 将各分量加上 m 并转换为 0-255 范围
        int finalR;
        int finalG;
        int finalB;

        // The 60-degree sector decides which of c_val, x_val and zero feeds red, green and blue
        // before m_val is added; the 20-degree example lands in case 0.
        switch (hInt / 60) {
            case 0: // 0-60度
                finalR = StringHelper.roundScaledSum(c_val, m_val, 255);
                finalG = StringHelper.roundScaledSum(x_val, m_val, 255);
                finalB = Math.round(m_val * 255);
                break;
            case 1: // 60-120度
                finalR = StringHelper.roundScaledSum(x_val, m_val, 255);
                finalG = StringHelper.roundScaledSum(c_val, m_val, 255);
                finalB = Math.round(m_val * 255);
                break;
            case 2: // 120-180度
                finalR = Math.round(m_val * 255);
                finalG = StringHelper.roundScaledSum(c_val, m_val, 255);
                finalB = StringHelper.roundScaledSum(x_val, m_val, 255);
                break;
            case 3: // 180-240度
                finalR = Math.round(m_val * 255);
                finalG = StringHelper.roundScaledSum(x_val, m_val, 255);
                finalB = StringHelper.roundScaledSum(c_val, m_val, 255);
                break;
            case 4: // 240-300度
                finalR = StringHelper.roundScaledSum(x_val, m_val, 255);
                finalG = Math.round(m_val * 255);
                finalB = StringHelper.roundScaledSum(c_val, m_val, 255);
                break;
            case 5: // 300-360度
            case 6: // 最后一个扇区，处理色相刚好为360时的情况
                finalR = StringHelper.roundScaledSum(c_val, m_val, 255);
                finalG = Math.round(m_val * 255);
                finalB = StringHelper.roundScaledSum(x_val, m_val, 255);
                break;
            default:
                finalR = 0;
                finalG = 0;
                finalB = 0;
                break;
        }

        fillColor = Color.rgb(MathUtils.clamp(finalR, 0, 255), MathUtils.clamp(finalG, 0, 255), MathUtils.clamp(finalB, 0, 255));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The label does not depend on time content, so an empty TimeContent is passed; createPath
        // also resets paint3's size, style and alignment on every frame.
        Path currentPath = createPath(new TimeContent()); // "COMPLETED" 是静态的

        float animatedFraction = getAnimator().getAnimatedFraction();
        // 当前文本的缩放比例
        float scaleCurrent = 0.5f + 0.5f * animatedFraction; // 从 0.5 到 1.0
        // 上一个文本的缩放比例
        float scaleOther = 1f - animatedFraction; // 从 1.0 到 0.0

        // 当前层的实际非透明度计算
        float actualAlphaFloatCurrent;
        // Coming from main content or another completed label, the label is fully opaque at once;
        // for null or any other type it fades in with the fraction, e.g. alpha 63 at 0.25.
        if (otherFactory instanceof MainContentTextPathFactory ||
                otherFactory instanceof CompletedTextPathFactory

        ) {
            // 如果上一个是MainContentTextPathFactory或CompletedTextPathFactory，则完全不透明
            actualAlphaFloatCurrent = 1f;
        } else {
            // 否则，Completed从透明渐变到不透明
            actualAlphaFloatCurrent = animatedFraction;
        }
        int currentAlpha = (int) (actualAlphaFloatCurrent * 255);

        // 上一层的alpha计算
        int otherFactoryAlpha = (int) ((2f * (1f - animatedFraction) - 1f) * 255);
        // The previous layer's alpha falls from 255 at fraction 0 to 0 at 0.5, e.g. (2*0.75-1)*255
        // = 127 at 0.25, and it is floored because it turns negative afterwards.
        if (otherFactoryAlpha <= 0) otherFactoryAlpha = 0;

        // 如果 otherFactory 是 null 或者其类型也是 CompletedTextPathFactory
        if (otherFactory == null || otherFactory instanceof CompletedTextPathFactory) {
            // The color is set before the alpha because Paint.setColor also replaces the paint's
            // alpha.
            paint3.setColor(fillColor);

            paint3.setAlpha(currentAlpha);
            canvas.drawPath(currentPath, paint3);
        } else {
            // 如果有不同类型的 otherFactory (例如MainFactory)，则执行旧/新交错动画

            // 1. 绘制新的 "COMPLETED" (围绕自身中心放大并淡入)
            float pivotX_current = getCenterX(); // CompletedTextPathFactory 的中心
            float pivotY_current = getCenterY();
            // The save and restoreToCount pair, run in finally, keeps the label's 0.5-to-1 scale
            // about this factory's center out of the previous layer's drawing.
            int saveCountCurrent = canvas.save();
            canvas.scale(scaleCurrent, scaleCurrent, pivotX_current, pivotY_current);
            try {
                paint3.setColor(fillColor);

                paint3.setAlpha(currentAlpha);
                canvas.drawPath(currentPath, paint3);
            } finally {
                canvas.restoreToCount(saveCountCurrent);
            }

            // 2. 绘制上一个 Factory (逻辑与 CrossfadeTextPathFactory 类似)
            StateTextPathFactory other = otherFactory;
            float pivotX_other = other.getCenterX();
            float pivotY_other = other.getCenterY();

            // The previous path shrinks from 1 to 0 about its own center; only the alpha is set
            // here, so it is drawn in whatever color paint3 then holds.
            int saveCountOther = canvas.save();
            canvas.scale(scaleOther, scaleOther, pivotX_other, pivotY_other);
            try {
                // 使用 otherFactory 自身的 createPath 方法来获取它的路径
                Path otherPath = other.createPath(other.timeContent);

                paint3.setAlpha(otherFactoryAlpha); // 使用上一个淡出/缩小的逻辑计算出的 alpha
                canvas.drawPath(otherPath, paint3);
            } finally {
                canvas.restoreToCount(saveCountOther);
            }
        }
    }

    @NonNull
    @Override
    public Path createPath(@NonNull TimeContent timeContent) {
        // The argument is ignored: the shared path is rebuilt from the text "COMPLETED" centered
        // on textX at currentY in smallTextSize, and pathBounds is refreshed from the result.
        path.reset();
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setTextSize(smallTextSize);
        paint3.setStyle(Paint.Style.FILL);
        String text = "COMPLETED";

        paint3.setStrokeWidth(scale);
        paint3.getTextPath(text, 0, text.length(), textX, currentY, path);

        path.computeBounds(pathBounds, false);
        return path;
    }

    @Override
    public int getColor() {
        return color3;
    }

    @Override
    public void setColor(int color3) {
        this.color3 = color3;
    }

    @NonNull
    @Override
    public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
        return this.updateListener;
    }
}

/*
 * Measures digits, the colon and unit symbols with one shared Paint and turns the results into a
 * LayoutInfo for a time readout. getLayout reads a cache keyed by text size and recomputes only on
 * a miss or when useCache is false, storing the fresh result back either way. measureText and
 * measureDigits change the Paint's text size and reuse a single Rect, so calls are not
 * independent.
 */
package app.ui.circle.text.layout;

import android.graphics.Paint;
import android.graphics.Rect;

import app.util.StringHelper;

import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.TimeUnit;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TimeTextLayout {
    /**
     * Keyed only by text size, so a cached layout is returned for any TimeContent measured at that
     * size.
     */
    public final HashMap<Float, LayoutInfo> layoutCache;
    public final Paint paint;
    public Rect textBounds;
    public final float gap;
    public final float innerGap;
    public final float unitScale;

    public TimeTextLayout(Paint paint, float gap) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        this.paint = paint;
        this.gap = gap;
        layoutCache = new HashMap<>();
        textBounds = new Rect();
        innerGap = gap * 0.5f;
        // Unit symbols are measured at 0.4 of the digit size.
        unitScale = 0.4f;
    }

    public static LayoutInfo getLayoutDefault(TimeTextLayout layout, TimeContent timeContent, float textSize, boolean useCache, int mask) {
        // Mask bit 4 forces the cache on, whatever useCache was passed.
        if ((mask & 4) != 0) {
            useCache = true;
        }
        return layout.getLayout(timeContent, textSize, useCache);
    }

    public final LayoutInfo getLayout(TimeContent timeContent, float textSize, boolean useCache) {
        Intrinsics.checkNotNullParameter(timeContent, "timeContent");
        LayoutInfo cachedLayout = layoutCache.get(textSize);
        if (cachedLayout == null || !useCache) {
            float targetTextSize = unitScale * textSize;
            float unitMaxWidth = 0f;
            float unitMaxTop = 0f;
            TimeUnit[] timeUnits = TimeUnit.values();
            for (int index = 0; index < 3; index++) {
                TimeUnit timeUnit = timeUnits[index];
                // measureText returns the shared Rect, so rect and the second call's result are
                // the same object. top and width are read before the next measurement overwrites
                // it.
                Rect rect = measureText(timeUnit.symbol, targetTextSize);
                float width = measureText(timeUnit.symbol, targetTextSize).width();
                if (width > unitMaxWidth) {
                    unitMaxWidth = width;
                }
                if (rect.top < unitMaxTop) {
                    unitMaxTop = rect.top;
                }
            }
            // Same rule: twoDigitsMaxHeight and twoDigitsTop are taken before the colon
            // measurement below reuses this Rect.
            Rect textBounds = this.measureText("00", textSize);
            float twoDigitsMaxHeight;
            twoDigitsMaxHeight = Math.abs(textBounds.height());
            float twoDigitsTop;
            twoDigitsTop = this.measureText("00", textSize).top;
            Rect colonBounds = this.measureText(":", textSize);
            float colonWidth = Math.abs(colonBounds.width());
            float colonHeight = Math.abs(colonBounds.height());
            float colonInterval = colonHeight - colonWidth;
            float leftSuperScriptOffsetX = gap + (colonWidth / 2f) + (unitMaxWidth / 2f);
            float leftSuperScriptOffsetY = twoDigitsTop - unitMaxTop;
            // Widths come from strings of fours as long as each text, so every two-character text
            // gets the same width whatever its digits.
            float leftColonWidth = measureDigits(timeContent.colonLeftText.length(), textSize);
            float colonLeftOffsetX;
            if (timeContent.colonLeftSuperscript.length() > 0) {
                colonLeftOffsetX = leftSuperScriptOffsetX + unitMaxWidth / 2f + leftColonWidth / 2f + innerGap;
            } else {
                colonLeftOffsetX = gap + (colonWidth / 2f) + leftColonWidth / 2f;
            }
            float colonLeftMaxWidth = colonLeftOffsetX + leftColonWidth / 2f;
            float rightColonWidth = measureDigits(timeContent.colonRightText.length(), textSize);
            float colonRightOffsetX = gap + colonWidth / 2f + rightColonWidth / 2f;
            float colonRightSuperOffsetX = 0f;
            float colonRightSubscriptOffsetX = 0f;
            float colonRightTextEnd = colonRightOffsetX + rightColonWidth / 2f;
            float colonRightMaxWidth = colonRightTextEnd;
            if (timeContent.colonRightTextSuperscript.length() > 0) {
                colonRightSuperOffsetX = colonRightMaxWidth + gap + unitMaxWidth / 2f;
                colonRightMaxWidth = colonRightSuperOffsetX + unitMaxWidth / 2f;
            }
            // the subscript sits under the superscript, right after the text
            if (timeContent.colonRightTextSubscript.length() > 0) {
                colonRightSubscriptOffsetX = colonRightTextEnd + gap + unitMaxWidth / 2f;
            }
            // The extended width applies only when the left superscript and the right subscript
            // are both non-empty.
            boolean useExtendedLayout = timeContent.colonLeftSuperscript.length() > 0 && timeContent.colonLeftSuperscript.length() > 0 && timeContent.colonRightTextSubscript.length() > 0;
            float contentWidth = leftColonWidth + colonWidth + rightColonWidth + 2 * gap;
            float leftContentWidth = contentWidth;

            if (useExtendedLayout) {
                leftContentWidth = 2 * innerGap + (unitMaxWidth * 2 + contentWidth);
            }

            cachedLayout = new LayoutInfo(twoDigitsMaxHeight, twoDigitsTop, colonWidth, colonInterval, unitMaxWidth, unitMaxTop, leftSuperScriptOffsetX, leftSuperScriptOffsetY, colonLeftOffsetX, colonLeftMaxWidth, colonRightMaxWidth, colonRightOffsetX, colonRightSuperOffsetX, colonRightSubscriptOffsetX, leftContentWidth, targetTextSize);
            // Written back even when useCache is false, replacing any earlier entry for this size.
            layoutCache.put(textSize, cachedLayout);
        }

        return cachedLayout;
    }

    /**
     * Sets the Paint's text size as a side effect and returns the shared Rect, which is valid only
     * until the next call.
     */
    public final Rect measureText(String text, float textSize) {
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds;
    }

    /**
     * A count of 0 measures the empty string; a count of 3 measures "444".
     */
    public final float measureDigits(int count, float textSize) {
        String text = "";

        for (int index = 0; index < count; index++) {
            text = StringHelper.concatStrings(text, "4");
        }

        return Math.abs(measureText(text, textSize).width());
    }
}

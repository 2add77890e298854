/*
 * Configures a wheel picker with fixed display defaults. It also keeps its drag gestures from
 * being taken over by scrolling parents.
 */
package com.solveno.multitimer.ui.setting.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import kotlin.jvm.internal.Intrinsics;

public final class SWheelView extends WheelView {

    /**
     * Starts cyclic with a wrap-style divider, 14 text size, white centre text, gray outer text
     * and an alpha fade, at item 0.
     */
    public SWheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        setCyclic(true);
        setDividerType(DividerType.WRAP);
        setTextSize(14.0F);
        setTextColorCenter(Color.WHITE);
        setTextColorOut(Color.GRAY);
        setAlphaGradient(true);
        setCurrentItem(0);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        Integer entertype;
        if (event != null) {
            entertype = event.getAction();
        } else {
            entertype = null;
        }

        final Integer entertype_1 = entertype;
        // Only down, move and up reach the wheel; any other action, or a null event, returns false
        // as unhandled.
        if (!(entertype_1 != null && entertype_1 == MotionEvent.ACTION_DOWN)
                && !(entertype_1 != null && entertype_1 == MotionEvent.ACTION_MOVE)
                && !(entertype_1 != null && entertype_1 == MotionEvent.ACTION_UP)) {
            return false;
        }

        // Asks ancestors not to intercept, so a surrounding scroll container cannot take over a
        // drag on the wheel.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        super.onTouchEvent(event);
        // Reports the event as consumed whatever the superclass returned.
        return true;
    }

    @Override
    public void setTextColorCenter(int color) {
        super.setTextColorCenter(color);
        invalidate();
    }

    @Override
    public void setTextColorOut(int color) {
        super.setTextColorOut(color);
        invalidate();
    }
}

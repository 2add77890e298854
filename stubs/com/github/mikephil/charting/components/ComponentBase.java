package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Replaces MPAndroidChart's ComponentBase: what every chart component has (shown, text colour, offsets). */
public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float xOffset = 5f;
    private float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Stores the size as given, whereas the library clamps it to 6..24 and converts it from dp to
     * pixels.
     */
    public void setTextSize(float sizeDp) {
        textSize = sizeDp;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}

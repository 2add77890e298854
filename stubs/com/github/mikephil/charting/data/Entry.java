package com.github.mikephil.charting.data;

/** Replaces MPAndroidChart's Entry: a point at x with a y value. */
public class Entry extends BaseEntry {

    private final float x;

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}

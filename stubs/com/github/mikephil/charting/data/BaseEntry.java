package com.github.mikephil.charting.data;

/** Replaces MPAndroidChart's BaseEntry: a y value with an optional payload. */
public abstract class BaseEntry {

    private final float y;
    private final Object data;

    public BaseEntry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}

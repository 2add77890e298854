package com.github.mikephil.charting.data;

/** Replaces MPAndroidChart's BarEntry: one bar at x, y high, with a payload (the callers' label). */
public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}

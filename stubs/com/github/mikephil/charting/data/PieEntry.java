package com.github.mikephil.charting.data;

/** Replaces MPAndroidChart's PieEntry: one slice with its value and label. */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value, null);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return getY();
    }
}

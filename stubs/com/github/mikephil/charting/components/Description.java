package com.github.mikephil.charting.components;

/** Replaces MPAndroidChart's Description: a text in the chart's corner (drawn when enabled and set). */
public class Description extends ComponentBase {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

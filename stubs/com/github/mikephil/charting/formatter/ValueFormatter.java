package com.github.mikephil.charting.formatter;

/**
 * Replaces MPAndroidChart's ValueFormatter (com.github.mikephil.charting, not served by any registry):
 * turns a value into the text a chart draws for it.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

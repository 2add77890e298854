/*
 * Three time units, each carrying a one-letter symbol string.
 */
package com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory;

public enum TimeUnit {
    DAY("D"), HOUR("H"), MINUTE("M");

    public final String symbol;

    TimeUnit(String str) {
        this.symbol = str;
    }
}

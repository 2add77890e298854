/*
 * Lists the three unit layouts a timer picker can show, each with its label.
 */
package com.solveno.multitimer.ui.setting.widget;

public enum TimeFormat {
    DAY_HOUR_MINUTE("天: 时: 分: 秒"),
    HOUR_MINUTE_SECOND("时: 分: 秒"),
    MINUTE_SECOND("分: 秒");

    public final String label;

    TimeFormat(String label) {
        this.label = label;
    }
}

package com.solveno.multitimer.ui.chart;

import com.solveno.multitimer.huawei.R;

/**
 * Single filter option; nameRes is the string resource for its label.
 */
public enum ChartFilter {
    Panel(R.string.panel),
    ;

    ChartFilter(int nameRes) {
        this.nameRes = nameRes;
    }

    public final int nameRes;
}

package com.github.mikephil.charting.data;

import java.util.List;

/** Replaces MPAndroidChart's BarData: the bar series of a bar chart; a bar is 0.85 x units wide. */
public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }
}

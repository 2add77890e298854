package com.github.mikephil.charting.data;

import java.util.Collections;

/** Replaces MPAndroidChart's PieData: the one slice series of a pie chart. */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}

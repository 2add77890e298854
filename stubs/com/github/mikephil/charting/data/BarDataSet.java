package com.github.mikephil.charting.data;

import java.util.List;

/** Replaces MPAndroidChart's BarDataSet: one series of bars. */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}

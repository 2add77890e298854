package com.github.mikephil.charting.components;

/** Replaces MPAndroidChart's YAxis: a vertical axis on the left or the right. */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }
}

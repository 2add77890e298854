package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/** Replaces MPAndroidChart's PieDataSet: the slices of a pie with their spacing (dp). */
public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace = 0f;
    private float selectionShift = 18f;
    private MPPointF iconsOffset = new MPPointF(0f, 0f);

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float spaceDp) {
        // Clamps to 0..20 like the library, but keeps dp, where the library converts the value to
        // pixels.
        sliceSpace = Math.max(0f, Math.min(spaceDp, 20f));
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }
}

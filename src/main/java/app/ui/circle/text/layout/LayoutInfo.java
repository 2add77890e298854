/*
 * Holds the measured sizes and horizontal offsets that place a time readout: digits on either side
 * of a colon, small unit letters as superscripts, and an optional subscript.
 * TimeTextLayout.getLayout computes one per text size and caches it. Every field is final, so a
 * cached instance never changes after it is built.
 */
package app.ui.circle.text.layout;

import app.util.StringHelper;

public final class LayoutInfo {
    public final float twoDigitsMaxHeight;
    /**
     * Top of the "00" bounds relative to the baseline, negative when the glyphs rise above it.
     */
    public final float twoDigitsTop;

    public final float colonWidth;
    /**
     * Colon height minus colon width; a colon 6 wide and 30 tall gives 24.
     */
    public final float colonInterval;

    /**
     * Widest of the first three unit symbols, measured at the unit text size.
     */
    public final float unitMaxWidth;
    /**
     * Most negative top among those symbols, starting from zero, so it stays 0 if none rises above
     * the baseline.
     */
    public final float unitMaxTop;

    /**
     * gap plus half the colon width plus half the unit width: with gap 10, colon 6 and unit 12,
     * that is 19.
     */
    public final float leftSuperScriptOffsetX;
    /**
     * twoDigitsTop minus unitMaxTop, e.g. -50 - (-20) = -30, so a unit baseline moved by it puts
     * the unit's top at the digits' top.
     */
    public final float leftSuperScriptOffsetY;
    /**
     * With a left superscript: leftSuperScriptOffsetX + half unit + half text + innerGap (19 + 6 +
     * 20 + 5 = 50 for 40-wide digits). Without one: gap + half colon + half text (33).
     */
    public final float leftTextOffsetX;

    /**
     * leftTextOffsetX plus half the left text width, so 70 in that example.
     */
    public final float leftMaxWidth;
    /**
     * End of the right text (gap + half colon + full text, 53), pushed out by gap plus the unit
     * width when a right superscript exists (75).
     */
    public final float rightMaxWidth;
    public final float rightTextOffsetX;
    /**
     * Stays 0 without a right superscript; otherwise text end + gap + half unit, 69 in that
     * example.
     */
    public final float rightSuperScriptOffsetX;
    /**
     * Same formula as rightSuperScriptOffsetX but set only when the subscript is non-empty, so
     * both can be 69; otherwise 0.
     */
    public final float subscriptOffsetX;
    /**
     * Both texts plus the colon plus two gaps (40 + 6 + 40 + 20 = 106). When the left superscript
     * and the subscript are both present, two inner gaps and two unit widths are added (140).
     */
    public final float leftContentWidth;
    public final float timeUnitTextSize;
    /**
     * The whole readout's width, units included: the same as leftContentWidth.
     */
    public final float width;

    public LayoutInfo(float twoDigitsMaxHeight, float twoDigitsTop, float colonWidth, float colonInterval,
                      float unitMaxWidth, float unitMaxTop,
                      float leftSuperScriptOffsetX, float leftSuperScriptOffsetY, float leftTextOffsetX,
                      float leftMaxWidth, float rightMaxWidth, float rightTextOffsetX,
                      float rightSuperScriptOffsetX, float subscriptOffsetX,
                      float leftContentWidth, float timeUnitTextSize) {
        this.twoDigitsMaxHeight = twoDigitsMaxHeight;
        this.twoDigitsTop = twoDigitsTop;
        this.colonWidth = colonWidth;
        this.colonInterval = colonInterval;
        this.unitMaxWidth = unitMaxWidth;
        this.unitMaxTop = unitMaxTop;
        this.leftSuperScriptOffsetX = leftSuperScriptOffsetX;
        this.leftSuperScriptOffsetY = leftSuperScriptOffsetY;
        this.leftTextOffsetX = leftTextOffsetX;
        this.leftMaxWidth = leftMaxWidth;
        this.rightMaxWidth = rightMaxWidth;
        this.rightTextOffsetX = rightTextOffsetX;
        this.rightSuperScriptOffsetX = rightSuperScriptOffsetX;
        this.subscriptOffsetX = subscriptOffsetX;
        this.leftContentWidth = leftContentWidth;
        this.timeUnitTextSize = timeUnitTextSize;
        this.width = leftContentWidth;
    }

    /**
     * Compares with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ. width is skipped,
     * which changes nothing because it always equals leftContentWidth.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LayoutInfo)) {
                return false;
            } else {
                LayoutInfo that = (LayoutInfo) other;
                if (Float.compare(this.twoDigitsMaxHeight, that.twoDigitsMaxHeight) != 0) {
                    return false;
                } else if (Float.compare(this.twoDigitsTop, that.twoDigitsTop) != 0) {
                    return false;
                } else if (Float.compare(this.colonWidth, that.colonWidth) != 0) {
                    return false;
                } else if (Float.compare(this.colonInterval, that.colonInterval) != 0) {
                    return false;
                } else if (Float.compare(this.unitMaxWidth, that.unitMaxWidth) != 0) {
                    return false;
                } else if (Float.compare(this.unitMaxTop, that.unitMaxTop) != 0) {
                    return false;
                } else if (Float.compare(this.leftSuperScriptOffsetX, that.leftSuperScriptOffsetX) != 0) {
                    return false;
                } else if (Float.compare(this.leftSuperScriptOffsetY, that.leftSuperScriptOffsetY) != 0) {
                    return false;
                } else if (Float.compare(this.leftTextOffsetX, that.leftTextOffsetX) != 0) {
                    return false;
                } else if (Float.compare(this.leftMaxWidth, that.leftMaxWidth) != 0) {
                    return false;
                } else if (Float.compare(this.rightMaxWidth, that.rightMaxWidth) != 0) {
                    return false;
                } else if (Float.compare(this.rightTextOffsetX, that.rightTextOffsetX) != 0) {
                    return false;
                } else if (Float.compare(this.rightSuperScriptOffsetX, that.rightSuperScriptOffsetX) != 0) {
                    return false;
                } else if (Float.compare(this.subscriptOffsetX, that.subscriptOffsetX) != 0) {
                    return false;
                } else if (Float.compare(this.leftContentWidth, that.leftContentWidth) != 0) {
                    return false;
                } else {
                    return Float.compare(this.timeUnitTextSize, that.timeUnitTextSize) == 0;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Combines the same sixteen values by multiplying by 31 at each step. Float.hashCode agrees
     * with Float.compare equality, so the result stays consistent with equals; overflow wraps.
     */
    public int hashCode() {
        int first = Float.hashCode(this.twoDigitsMaxHeight);
        int result = (first * 31 + Float.hashCode(this.twoDigitsTop)) * 31 + Float.hashCode(this.colonWidth);
        result = (result * 31 + Float.hashCode(this.colonInterval)) * 31 + Float.hashCode(this.unitMaxWidth);
        result = (result * 31 + Float.hashCode(this.unitMaxTop)) * 31 + Float.hashCode(this.leftSuperScriptOffsetX);
        result = (result * 31 + Float.hashCode(this.leftSuperScriptOffsetY)) * 31 + Float.hashCode(this.leftTextOffsetX);
        result = (result * 31 + Float.hashCode(this.leftMaxWidth)) * 31 + Float.hashCode(this.rightMaxWidth);
        result = (result * 31 + Float.hashCode(this.rightTextOffsetX)) * 31 + Float.hashCode(this.rightSuperScriptOffsetX);
        result = (result * 31 + Float.hashCode(this.subscriptOffsetX)) * 31 + Float.hashCode(this.leftContentWidth);
        return result * 31 + Float.hashCode(this.timeUnitTextSize);
    }

    public String toString() {
        return StringHelper.newBuilder("LayoutInfo(twoDigitsMaxHeight=").append(this.twoDigitsMaxHeight).append(", twoDigitsTop=").append(this.twoDigitsTop).append(", colonWidth=").append(this.colonWidth).append(", colonInterval=").append(this.colonInterval).append(", unitMaxWidth=").append(this.unitMaxWidth).append(", unitMaxTop=").append(this.unitMaxTop).append(", leftSuperScriptOffsetX=").append(this.leftSuperScriptOffsetX).append(", leftSuperScriptOffsetY=").append(this.leftSuperScriptOffsetY).append(", leftTextOffsetX=").append(this.leftTextOffsetX).append(", leftMaxWidth=").append(this.leftMaxWidth).append(", rightMaxWidth=").append(this.rightMaxWidth).append(", rightTextOffsetX=").append(this.rightTextOffsetX).append(", rightSuperScriptOffsetX=").append(this.rightSuperScriptOffsetX).append(", subscriptOffsetX=").append(this.subscriptOffsetX).append(", leftContentWidth=").append(this.leftContentWidth).append(", timeUnitTextSize=").append(this.timeUnitTextSize).append(')').toString();
    }
}

package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Replaces MagicIndicator's PositionData (net.lucode.hackware.magicindicator 1.7.0, served by no
 * registry here): where a title sits in the navigator, and where its text sits inside it.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }
}

package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Replaces MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator 1.7.0, served by no
 * registry here): a tab title that shows whether it is the selected one.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

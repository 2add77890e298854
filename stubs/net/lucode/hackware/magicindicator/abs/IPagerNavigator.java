package net.lucode.hackware.magicindicator.abs;

/**
 * Replaces MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator 1.7.0, served by
 * no registry here): a navigator that a MagicIndicator hosts and forwards page events to.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

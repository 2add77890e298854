/*
 * Passes a selected color int from the color picker to the setting fragment's view model listener
 * through the shared holder.
 */
package app.decor;

import app.ui.setting.listener.ColorSelectedListener;

public final class FragmentTypeListener implements ColorSelectedListener {
    public final SettingFragmentHolder adapter;

    public FragmentTypeListener(SettingFragmentHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onColorSelected(int colorSelected) {
        adapter.settingFragment.getViewModel().settingListener.onColorSelected(colorSelected);
    }
}

/*
 * Forwards every click on its view to the panel fragment's shared view model to toggle focus mode,
 * and ignores the clicked view itself.
 */
package app.panel;

import android.view.View;

import com.solveno.multitimer.ui.panel.PanelFragment;

/**
 * 设置点击切换模式操作
 * */
public final class PanelClickListener implements View.OnClickListener {
    public final PanelFragment panelFragment;


    public PanelClickListener(PanelFragment panelFragment) {
        this.panelFragment = panelFragment;
    }

    @Override
    public final void onClick(View view) {
        this.panelFragment.getShareViewModel().toggleFocusMode();
    }
}

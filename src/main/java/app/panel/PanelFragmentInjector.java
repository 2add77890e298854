/*
 * Declares the member-injection call for a PanelFragment.
 */
package app.panel;

import com.solveno.multitimer.ui.panel.PanelFragment;

public interface PanelFragmentInjector{

    void injectPanelFragment(PanelFragment panelFragment);

}

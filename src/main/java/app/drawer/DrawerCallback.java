package app.drawer;

import com.solveno.multitimer.ui.chart.ChartFragment;

/**
 * Injects the chart screen; the fragment component implements it.
 */
public interface DrawerCallback {
    void injectChartFragment(ChartFragment chartFragment);
}

/*
 * Handles the chart screen's clicks. Kind 0 navigates up; kinds 1 and 2 set the view model's
 * loading flag and then, for selected tab 1 or 2, call updateDayData or updateWeekData. Any other
 * kind throws NullPointerException.
 */
package com.solveno.multitimer.ui.chart;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;


/** Click handlers of the chart screen; {@code kind} selects the action. */
public final class ChartClickListener implements View.OnClickListener {
    public final Object fragment;

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NavHostFragment.findNavController((ChartFragment) this.fragment).navigateUp();
                return;
            }
            case 1: {
                int initialValue = ChartFragment.INITIAL_VALUE;
                ChartViewModel chartViewModel = ((ChartFragment) this.fragment).getViewModel();
                // Loading is set before the tab is checked; for a tab other than 1 or 2 no update
                // call follows.
                chartViewModel.loading.setValue(true);
                switch (chartViewModel.selectedTab) {
                    case 1: {
                        // Kind 1 passes -1 and kind 2 passes 1 to the same update methods.
                        chartViewModel.updateDayData(-1);
                        return;
                    }
                    case 2: {
                        chartViewModel.updateWeekData(-1);
                        return;
                    }
                }
                return;
            }
            case 2: {
                int initialValue = ChartFragment.INITIAL_VALUE;
                ChartViewModel chartViewModel = ((ChartFragment) this.fragment).getViewModel();
                chartViewModel.loading.setValue(true);
                switch (chartViewModel.selectedTab) {
                    case 1: {
                        chartViewModel.updateDayData(1);
                        return;
                    }
                    case 2: {
                        chartViewModel.updateWeekData(1);
                        return;
                    }
                }
                return;
            }
        }
        // Reached only for kinds other than 0, 1 and 2.
        throw null;
    }

    /**
     * kind chooses the branch in onClick; fragment must be a ChartFragment for every kind.
     */
    public ChartClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}

package app.main.ui;

import androidx.navigation.fragment.NavHostFragment;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.ui.main.MainFragment;
import com.solveno.multitimer.ui.main.MainFragmentViewModel;

import androidx.lifecycle.Observer;

public final class PanelObserver implements Observer {
    public final MainFragmentViewModel viewModel;
    public final MainFragment fragment;

    @Override
    public void onChanged(Object value) {
        Panel panel = (Panel) value;
        MainFragmentViewModel mainFragmentViewModel = this.viewModel;
        // The first value seen while isTutorialShown is false sets that flag, records the
        // tutorial as shown and navigates to the tutorial. That value does not load a panel.
        if (!mainFragmentViewModel.isTutorialShown) {
            mainFragmentViewModel.isTutorialShown = true;
            mainFragmentViewModel.preferenceStorage.setTutorialShown(true);
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_mainFragment_to_tutorialFragment, null, null, null);
        } else {
            // Only the first later value with a panel loads it; a null value (the list before the
            // first run's seeding, say) leaves the flag set for the panel that follows.
            if (this.fragment.getViewModel().isFirstLoad) {
                if (panel != null) {
                    this.fragment.getViewModel().isFirstLoad = false;
                    this.fragment.getViewModel().onPanelChanged(panel.getCreateTime());
                }
            }
        }
    }

    public PanelObserver(MainFragmentViewModel mainFragmentViewModel, MainFragment mainFragment) {
        this.viewModel = mainFragmentViewModel;
        this.fragment = mainFragment;
    }
}

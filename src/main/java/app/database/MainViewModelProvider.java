/*
 * Supplies a MainFragmentViewModel on demand through its single get method.
 */
package app.database;

import com.solveno.multitimer.ui.main.MainFragmentViewModel;

public interface MainViewModelProvider {
    MainFragmentViewModel get();
}

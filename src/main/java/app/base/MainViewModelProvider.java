/*
 * Declares one call that produces a MainViewModel from a Context.
 */
package app.base;

import android.content.Context;

import com.solveno.multitimer.ui.MainViewModel;

public interface MainViewModelProvider {
    MainViewModel createMainViewModel(Context context);
}

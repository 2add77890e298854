/*
 * Provides a shared, stateless click listener that navigates up. It finds the NavController by
 * walking up from whichever view was clicked.
 */
package app.ui.setting.alarmitem.edit;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateBackClickListener implements View.OnClickListener {
    public static final NavigateBackClickListener INSTANCE = new NavigateBackClickListener();

    @Override
    public final void onClick(final View it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Throws IllegalStateException when the clicked view does not sit inside a navigation
        // host.
        NavController navController = Navigation.findNavController(it);
        Intrinsics.checkNotNull(navController, "Navigation.findNavController(this)");
        navController.navigateUp();
    }
}

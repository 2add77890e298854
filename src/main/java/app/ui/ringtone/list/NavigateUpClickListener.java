/*
 * Stateless click listener that pops the back stack of the nav controller hosting the clicked
 * view, so one shared instance can serve many views.
 */
package app.ui.ringtone.list;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class NavigateUpClickListener implements View.OnClickListener{

    public static final NavigateUpClickListener INSTANCE = new NavigateUpClickListener();

    @Override
    public final void onClick(View it) {
        NavController controller = Navigation.findNavController(it);
        controller.navigateUp();
    }
}

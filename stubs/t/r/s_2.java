package t.r;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/** Stands for androidx.navigation.Navigation under the short name the code uses; a = findNavController(View). */
public final class s_2 {
    private s_2() {
    }

    public static NavController a(View view) {
        return Navigation.findNavController(view);
    }
}

package app.hilt.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Stands for dagger.hilt.android.internal.managers.FragmentComponentManager under the short name
 * the Hilt fragment bases use: e() is generatedComponent(), b(context) is findActivity(context).
 */
public class e extends FragmentComponentManager {
    public e(Fragment fragment) {
        super(fragment);
    }

    public Object e() {
        return generatedComponent();
    }

    public static Context b(Context context) {
        return findActivity(context);
    }
}

package u.a.a.c.c;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Stands for dagger.hilt.android.internal.managers.ActivityComponentManager under the short name
 * the code uses: e() is generatedComponent().
 */
public class a extends ActivityComponentManager {
    public a(Activity activity) {
        super(activity);
    }

    public Object e() {
        return generatedComponent();
    }
}

package u.a.a.c.c;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Stands for dagger.hilt.android.internal.managers.ActivityComponentManager under the short name
 * the code uses: e() is generatedComponent(). The nested a_2 stands for its
 * ActivityComponentBuilderEntryPoint.
 */
public class a extends ActivityComponentManager {
    public a(Activity activity) {
        super(activity);
    }

    public Object e() {
        return generatedComponent();
    }

    /** ActivityComponentManager.ActivityComponentBuilderEntryPoint */
    public interface a_2 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    }
}

package t.h.b;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.List;
import java.util.Map;

/**
 * Stands for androidx.core.app.SharedElementCallback under the short name the code uses: a(names,
 * sharedElements) is onMapSharedElements.
 */
public abstract class n extends SharedElementCallback {
    public void a(List<String> names, Map<String, View> sharedElements) {
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        a(names, sharedElements);
    }
}

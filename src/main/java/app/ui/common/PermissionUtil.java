/*
 * Keeps the Context it is given; the null check reports that argument under the name activity.
 */
package app.ui.common;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtil {
    public final Context context;

    public PermissionUtil(Context activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = activity;
    }
}

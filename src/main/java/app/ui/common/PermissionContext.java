/*
 * Holds a Context together with a PermissionUtil and rejects null for either.
 */
package app.ui.common;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionContext {
    public final Context context;
    public final PermissionUtil permissionUtil;

    public PermissionContext(Context context, PermissionUtil permissionUtil) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionUtil, "permissionUtil");
        this.context = context;
        this.permissionUtil = permissionUtil;
    }
}

package t.h.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stands for androidx.core.content.ContextCompat under the short name the code uses; a is getColor. */
public final class a {
    private a() {
    }

    /** ContextCompat.getColor(context, id) */
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

/*
 * Implements ResourceProvider by reading strings, dimensions and colours from an Android Context.
 */
package app.ui.common;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ContextResourceProvider implements ResourceProvider {
    public final Context context;

    @Override
    public String getString(int resId) {
        return this.context.getString(resId);
    }

    @Override
    public String getFormattedString(int resId, Object... args) {
        // args are passed as the format arguments of the string resource.
        return this.context.getString(resId, args);
    }

    @Override
    public int getDimensionPixelSize(int resId) {
        // resId is resolved as a theme attribute, not a dimension resource. An unresolved
        // attribute gives 0; otherwise the value is converted to pixels with the display metrics.
        TypedValue typedValue = new TypedValue();
        return this.context.getTheme().resolveAttribute(resId, typedValue, true) ? TypedValue.complexToDimensionPixelSize(typedValue.data, this.context.getResources().getDisplayMetrics()) : 0;
    }

    @Override
    public int getColor(int resId) {
        return ContextCompat.getColor(this.context, resId);
    }

    public ContextResourceProvider(Context context) {
        super();
        this.context = context;
    }
}

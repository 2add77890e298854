/*
 * Lookups of strings, formatted strings, pixel sizes and colours by resource id.
 */
package app.ui.common;

public interface ResourceProvider {
    String getString(int resId);

    String getFormattedString(int resId, Object... args);

    int getDimensionPixelSize(int resId);

    int getColor(int resId);

}

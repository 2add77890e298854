/*
 * Chart value labels: zero gives an empty string, others their value truncated to int.
 */
package app.store;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float f) {
        return f == 0.0F ? "" : String.valueOf((int) f);
    }
}

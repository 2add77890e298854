/*
 * Chart value labels: zero gives an empty label, other values the spaced duration text.
 */
package app.store;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class DurationValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float f) {
        return f == 0.0F ? "" : DurationFormatter.formatSpaced((long) f);
    }
}

/*
 * Turns a millisecond count into a short duration label for chart values. Both static formatters
 * round to whole seconds, split the total into days, hours, minutes and seconds, and append only
 * the nonzero parts in that order, leaving seconds out once days or hours are shown; the instance
 * method picks one of them from the spaced field. An empty result becomes "0".
 */
package app.store;

import app.timer.factory.Duration;

import com.github.mikephil.charting.formatter.ValueFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DurationFormatter extends ValueFormatter {
    public final boolean spaced;

    /** The default (compact) format. */
    public DurationFormatter() {
        this(false, 1);
    }

    // Bit 0 of the mask selects the default (compact) format.
    public DurationFormatter(boolean spaced, int mask) {
        // With mask bit 0 set the argument is ignored and spaced ends up false; for example (true,
        // 1) gives compact output while (true, 0) gives spaced output.
        spaced = (mask & 1) != 0 ? false : spaced;
        this.spaced = spaced;
    }

    public static final String formatCompact(long millis) {
        double millisValue = (double) millis;
        double secondsValue = millisValue / 1000.0d;
        if (Double.isNaN(secondsValue)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round rounds half up, so 499 ms gives 0 s and 500 ms gives 1 s. Example: 3,725,400
        // ms is 3725 s, which splits into 0 d, 1 h, 2 m and 5 s.
        long round = Math.round(secondsValue);
        long secondsPerDay = (long) 86400;
        long days = round / secondsPerDay;
        long restOfDay = round % secondsPerDay;
        long secondsPerHour = (long) 3600;
        long hours = restOfDay / secondsPerHour;
        long restOfHour = restOfDay % secondsPerHour;
        long secondsPerMinute = (long) 60;
        Duration duration = new Duration(days, hours, restOfHour / secondsPerMinute, restOfHour % secondsPerMinute);
        StringBuffer buffer = new StringBuffer();
        if (duration.days != 0) {
            buffer.append(duration.days);
            buffer.append("d");
        }
        if (duration.hours != 0) {
            buffer.append(duration.hours);
            buffer.append("h");
        }
        if (duration.minutes != 0) {
            buffer.append(duration.minutes);
            buffer.append("m");
        }
        // Seconds are only shown for durations shorter than an hour.
        if (duration.days == 0 && duration.hours == 0) {
            // In the 3725 s example hours is 1, so this block is skipped and the result is "1h2m";
            // 65 s instead gives "1m5s".
            long seconds = duration.seconds;
            if (seconds != 0) {
                buffer.append(seconds);
                buffer.append("s");
            }
        }
        String text = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuffer().also {\n  …\n            }.toString()");
        // Only a total that rounds to zero seconds leaves the buffer empty, because otherwise one
        // of the four parts is nonzero and gets appended.
        return (text.length() == 0) || StringsKt.isBlank(text) ? "0" : text;
    }

    public static final String formatSpaced(long millis) {
        double millisValue = (double) millis;
        double secondsValue = millisValue / 1000.0d;
        if (Double.isNaN(secondsValue)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long round = Math.round(secondsValue);
        long secondsPerDay = (long) 86400;
        long days = round / secondsPerDay;
        long restOfDay = round % secondsPerDay;
        long secondsPerHour = (long) 3600;
        long hours = restOfDay / secondsPerHour;
        long restOfHour = restOfDay % secondsPerHour;
        long secondsPerMinute = (long) 60;
        Duration duration = new Duration(days, hours, restOfHour / secondsPerMinute, restOfHour % secondsPerMinute);
        StringBuffer buffer = new StringBuffer();
        if (duration.days != 0) {
            buffer.append(duration.days);
            buffer.append(" ");
            buffer.append("d");
            buffer.append(" ");
        }
        if (duration.hours != 0) {
            buffer.append(duration.hours);
            buffer.append(" ");
            buffer.append("h");
            buffer.append(" ");
        }
        if (duration.minutes != 0) {
            buffer.append(duration.minutes);
            buffer.append(" ");
            buffer.append("m");
        }
        // Seconds are only shown for durations shorter than an hour.
        if (!(duration.days != 0 || duration.hours != 0)) {
            long seconds = duration.seconds;
            if (seconds != 0) {
                // Days and hours are followed by a space but minutes are not, so seconds get one
                // in front instead: 65 s gives "1 m 5 s", 5 s gives " 5 s" and one day gives "1 d
                // ".
                buffer.append(" ");
                buffer.append(seconds);
                buffer.append(" ");
                buffer.append("s");
            }
        }
        String text = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuffer().also {\n  …\n            }.toString()");
        return (text.length() == 0) || StringsKt.isBlank(text) ? "0" : text;
    }

    @Override
    public String getFormattedValue(float f) {
        // The float is truncated to long milliseconds first, so 1999.9 becomes 1999 and then
        // rounds to 2 s.
        return this.spaced ? formatSpaced((long) f) : formatCompact((long) f);
    }
}

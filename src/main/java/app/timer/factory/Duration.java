/*
 * A span of time split into days, hours, minutes and seconds, built directly or by rounding
 * milliseconds to the nearest second. It converts back to milliseconds or whole minutes and
 * formats as Chinese text, a compact Chinese label or a colon clock string. equals and hashCode
 * compare all four parts, so 90 minutes and 1 hour 30 minutes are unequal.
 */
package app.timer.factory;

public final class Duration {
    public long days;
    public long hours;
    public long minutes;
    public long seconds;

    /**
     * Rounds to whole seconds, then peels off units by division and remainder: 90061500 ms → 90062
     * s → 1 day, 3662 s left → 1 hour, 62 s → 1 minute, 2 seconds. Negative input gives negative
     * parts, since / and % truncate toward zero.
     */
    public static final Duration fromMillis(long millis) {
        // 四舍五入得到最接近的秒数
        double exactSecond = millis / 1000.0;
        if (Double.isNaN(exactSecond)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long second = Math.round(exactSecond);
        long oneDaySecond = 60 * 60 * 24;

        long days = second / oneDaySecond;
        long otherSecondAfterDays = second % oneDaySecond;

        long oneHourSecond = 60 * 60;

        long hours = otherSecondAfterDays / oneHourSecond;
        long otherSecondAfterHours = otherSecondAfterDays % oneHourSecond;

        long oneMinuteSecond = 60;
        long minutes = otherSecondAfterHours / oneMinuteSecond;
        long respondSeconds = otherSecondAfterHours % oneMinuteSecond;

        return new Duration(days, hours, minutes, respondSeconds);
    }

    public Duration() {
        this(0L, 0L, 0L, 0L);
    }

    public Duration(long days, long hours, long minutes, long seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public final String toChineseString() {
        return new StringBuilder()
                .append(days != 0L ? days + "天" : "")
                .append(hours != 0L ? hours + "小时" : "")
                .append(minutes != 0L ? minutes + "分钟" : "")
                .append(seconds != 0L ? seconds + "秒钟" : "")
                .toString();
    }

    public final String toDisplayString() {
        // When every part is zero, toCompactString returns an empty string, and 0秒 is shown
        // instead.
        return toCompactString().length() == 0 ? "0秒" : toCompactString();
    }

    public final long toMillis() {
        // Does not normalize, so a part beyond its usual range, such as 90 minutes, still counts
        // in full.
        return (((days * 24 + hours) * 60 + minutes) * 60 + seconds) * 1000L;
    }

    public final String toCompactString() {
        return new StringBuilder()
                .append(days != 0L ? days + "天" : "")
                .append(hours != 0L ? hours + "时" : "")
                .append(minutes != 0L ? minutes + "分" : "")
                .append(seconds != 0L ? seconds + "秒" : "")
                .toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Duration)) return false;

        Duration duration = (Duration) other;
        return days == duration.days
                && hours == duration.hours
                && minutes == duration.minutes
                && seconds == duration.seconds;
    }

    public final long totalMinutes() {
        // Seconds are dropped, not rounded: 1 day 2 hours 3 minutes 59 seconds gives 1563.
        return (days * 24 + hours) * 60 + minutes;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(days);
        result = 31 * result + Long.hashCode(hours);
        result = 31 * result + Long.hashCode(minutes);
        result = 31 * result + Long.hashCode(seconds);
        return result;
    }

    @Override
    public String toString() {
        // Only leading zero units are omitted: with zero days and 2 hours the result is like
        // 02:05:09, while nonzero days keep 00 hours.
        if (days != 0L) {
            return String.format("%02d:%02d:%02d:%02d", days, hours, minutes, seconds);
        } else if (hours != 0L) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }
}

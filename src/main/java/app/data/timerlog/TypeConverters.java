/*
 * Converts the timer model's enums to and from the int values stored in database columns.
 * TimerState and TimerType are matched on a value field each enum carries, while TimeFormat,
 * AlarmTiming, TomatoState, AlarmType and PathType are stored as declaration ordinals. The second
 * group of methods only renames the first group, so both names give identical results.
 */
package app.data.timerlog;

import com.solveno.multitimer.model.AlarmTiming;
import com.solveno.multitimer.model.AlarmType;
import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.model.TomatoState;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;
import com.solveno.multitimer.util.timer.TimerState;

import java.util.Objects;

public final class TypeConverters {
    public final TimerState timerStateFromInt(int value) {
        TimerState timerState;
        TimerState[] values = TimerState.values();
        int i = 0;
        // Linear scan over every constant; the first whose value field equals the stored int wins,
        // so duplicate values would always resolve to the earlier constant.
        while (true) {
            if (i >= values.length) {
                timerState = null;
                break;
            }
            timerState = values[i];
            if (timerState.value == value) {
                break;
            }
            i++;
        }
        // When the scan ends without a match, timerState is null and this throws
        // NullPointerException; a stored 99 with no matching constant fails here rather than
        // returning null.
        Objects.requireNonNull(timerState);
        return timerState;
    }

    public final int timerStateToInt(TimerState timerState) {
        // A null timerState throws NullPointerException here.
        return timerState.value;
    }

    public final TimerType timerTypeFromInt(int value) {
        TimerType timerType;
        TimerType[] values = TimerType.values();
        int i = 0;
        while (true) {
            if (i >= values.length) {
                timerType = null;
                break;
            }
            timerType = values[i];
            // Matches on getIndex(), not ordinal, so stored TimerType rows survive reordering of
            // the enum constants.
            if (timerType.getIndex() == value) {
                break;
            }
            i++;
        }
        // An unknown index leaves timerType null, so this throws NullPointerException.
        Objects.requireNonNull(timerType);
        return timerType;
    }

    public final int timerTypeToInt(TimerType timerType) {
        return timerType.getIndex();
    }

    public final int timeFormatToInt(TimeFormat timeFormat) {
        // Ordinal storage ties saved rows to declaration order: inserting or reordering constants
        // changes what every stored value means.
        return timeFormat.ordinal();
    }

    public final TimeFormat timeFormatFromInt(int value) {
        // Indexes values() directly, so a value below 0 or at least the constant count throws
        // ArrayIndexOutOfBoundsException; with three constants, a stored 3 throws.
        return TimeFormat.values()[value];
    }

    public final AlarmTiming alarmTimingFromInt(int value) {
        // Same ordinal indexing, with the same out-of-range exception, as timeFormatFromInt.
        return AlarmTiming.values()[value];
    }

    public final int alarmTypeToInt(AlarmType alarmType) {
        return alarmType.ordinal();
    }

    public final int alarmTimingToInt(AlarmTiming alarmTiming) {
        return alarmTiming.ordinal();
    }

    public final int pathTypeToInt(RingToneItem.PathType pathType) {
        return pathType.ordinal();
    }

    public final TomatoState tomatoStateFromInt(int value) {
        // Ordinal lookup again: a stored 1 gives the second declared TomatoState.
        return TomatoState.values()[value];
    }

    public final int tomatoStateToInt(TomatoState tomatoState) {
        return tomatoState.ordinal();
    }

    // The names the panel DAO calls these conversions under.

    public final TimerType toTimerType(int value) {
        // Delegates, so an unknown index still throws NullPointerException through
        // timerTypeFromInt.
        return timerTypeFromInt(value);
    }

    public final int fromTimerType(TimerType timerType) {
        return timerTypeToInt(timerType);
    }

    public final TimeFormat toTimeFormat(int value) {
        return timeFormatFromInt(value);
    }

    public final int fromTimeFormat(TimeFormat timeFormat) {
        return timeFormatToInt(timeFormat);
    }

    public final TimerState toTimerState(int value) {
        return timerStateFromInt(value);
    }

    public final int fromTimerState(TimerState timerState) {
        return timerStateToInt(timerState);
    }

    public final TomatoState toTomatoState(int value) {
        return tomatoStateFromInt(value);
    }

    public final int fromTomatoState(TomatoState tomatoState) {
        return tomatoStateToInt(tomatoState);
    }

    public final AlarmTiming toAlarmTiming(int value) {
        return alarmTimingFromInt(value);
    }

    public final int fromAlarmTiming(AlarmTiming alarmTiming) {
        return alarmTimingToInt(alarmTiming);
    }

    public final int fromAlarmType(AlarmType alarmType) {
        return alarmTypeToInt(alarmType);
    }

    public final int fromPathType(RingToneItem.PathType pathType) {
        return pathTypeToInt(pathType);
    }
}

/*
 * Shows a duration as up to four wheels (days, hours, minutes, seconds), arranged by a TimeFormat.
 * setCurrentTime splits milliseconds into parts for the chosen format with toDurationParts.
 * applyTimeFormat then hides the unused leading wheels and gives the largest visible wheel a range
 * up to 300. It positions the wheels from currentTime and optionally reports the total to
 * onTimeChangedListener. The format and the split Duration are the state these calls share, and
 * each wheel also has a TimerPickListener tagged with its position.
 */
package com.solveno.multitimer.ui.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.WheelPickerBaseBinding;
import app.timer.factory.Duration;
import app.ui.setting.listener.TimeChangedListener;
import app.util.StringHelper;

import com.contrarywind.view.WheelView;
import com.solveno.multitimer.huawei.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import androidx.databinding.DataBindingUtil;


import kotlin.jvm.internal.Intrinsics;

public final class TimerPickView extends ConstraintLayout {
    /**
     * Last format set by setCurrentTime, starting with days; applyTimeFormat lays out from its
     * argument, not from this field.
     */
    public TimeFormat timeFormat;
    /**
     * Parts of the shown time, in day, hour, minute, second order as toDurationParts builds them;
     * rebuilt on every format change.
     */
    public Duration currentTime;
    public final WheelPickerBaseBinding binding;
    /**
     * May be null; it is called only by applyTimeFormat with notifyListener true, and receives the
     * time in milliseconds.
     */
    public TimeChangedListener onTimeChangedListener;

    public TimerPickView(Context context,
            AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        timeFormat = TimeFormat.DAY_HOUR_MINUTE;
        currentTime = new Duration(0L, 0L, 0L, 0L);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the picker layout attached to this view, so the binding's wheels become its
        // children.
        final WheelPickerBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.widget_timer_picker_view, this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026 this,\n        true\n    )");
        this.binding = binding;
        WheelView dayWheelView = this.binding.dayWheel;
        Intrinsics.checkNotNullExpressionValue(dayWheelView, "dayWheelView");
        // Initial adapters: day and hour use StringHelper.intRange(0, 99), and minute and second
        // use intRange(0, 59); only minute and second wrap around.
        dayWheelView.setAdapter(new TimeSettingView.IntegerListAdapter(StringHelper.intRange(0, 99)));
        binding.dayWheel.setCyclic(false);
        WheelView hourPickerWheelView = binding.hourWheel;
        Intrinsics.checkNotNullExpressionValue(hourPickerWheelView, "hourWheelView");
        hourPickerWheelView.setAdapter(new TimeSettingView.IntegerListAdapter(StringHelper.intRange(0, 99)));
        binding.hourWheel.setCyclic(false);
        WheelView minutePickerWheelView = binding.minuteWheel;
        Intrinsics.checkNotNullExpressionValue(minutePickerWheelView, "minuteWheelView");
        minutePickerWheelView.setAdapter(new TimeSettingView.IntegerListAdapter(StringHelper.intRange(0, 59)));
        binding.minuteWheel.setCyclic(true);
        WheelView secondPickerWheelView = binding.secondWheel;
        Intrinsics.checkNotNullExpressionValue(secondPickerWheelView, "secondWheelView");
        secondPickerWheelView.setAdapter(new TimeSettingView.IntegerListAdapter(StringHelper.intRange(0, 59)));
        binding.secondWheel.setCyclic(true);
        // Each wheel gets its own TimerPickListener carrying its position (0 for day through 3 for
        // second) and this view.
        binding.dayWheel.setOnItemSelectedListener(new TimerPickListener(0, this));
        binding.hourWheel.setOnItemSelectedListener(new TimerPickListener(1, this));
        binding.minuteWheel.setOnItemSelectedListener(new TimerPickListener(2, this));
        binding.secondWheel.setOnItemSelectedListener(new TimerPickListener(3, this));
        // Applies the default day layout without notifying, which replaces the day, hour and
        // minute adapters set above.
        this.applyTimeFormat(this.timeFormat, false);
    }

    /**
     * Reconfigures the wheels for a format, repositions them from currentTime and returns the
     * binding.
     */
    public final WheelPickerBaseBinding applyTimeFormat(TimeFormat timeFormat, boolean notifyListener) {
        Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");
        WheelPickerBaseBinding binding = this.binding;
        switch (timeFormat) {
            case DAY_HOUR_MINUTE: {
                WheelView dayWheelView = binding.dayWheel;
                Intrinsics.checkNotNullExpressionValue(dayWheelView, "dayWheelView");
                dayWheelView.setVisibility(View.VISIBLE);
                View view = binding.dayText;
                Intrinsics.checkNotNullExpressionValue(view, "dayText");
                view.setVisibility(View.VISIBLE);
                view = binding.hourWheel;
                Intrinsics.checkNotNullExpressionValue(view, "hourWheelView");
                view.setVisibility(View.VISIBLE);
                view = binding.hourText;
                Intrinsics.checkNotNullExpressionValue(view, "hourText");
                view.setVisibility(View.VISIBLE);
                WheelView dayPickerWheelView = binding.dayWheel;
                Intrinsics.checkNotNullExpressionValue(dayPickerWheelView, "dayWheelView");
                // Day range reaches 300 to match the day cap in toDurationParts.
                dayPickerWheelView.setAdapter(new TimeSettingView.IntegerListAdapter(StringHelper.intRange(0, 300)));
                binding.dayWheel.setCyclic(false);
                WheelView hourPickerWheelView = binding.hourWheel;
                Intrinsics.checkNotNullExpressionValue(hourPickerWheelView, "hourWheelView");
                // In this format, hours come from the remainder of a day, so only values below 24
                // are reached.
                hourPickerWheelView.setAdapter(new ListWheelAdapter(StringHelper.intRange(0, 99)));
                binding.hourWheel.setCyclic(false);
                WheelView minutePickerWheelView = binding.minuteWheel;
                Intrinsics.checkNotNullExpressionValue(minutePickerWheelView, "minuteWheelView");
                minutePickerWheelView.setAdapter(new ListWheelAdapter(StringHelper.intRange(0, 59)));
                binding.minuteWheel.setCyclic(true);
                // Re-splits the current total under this format before positioning, since the old
                // parts were built for the previous format.
                this.currentTime = toDurationParts(this.currentTime.toMillis(), timeFormat);
                WheelView dayItemWheelView = binding.dayWheel;
                Intrinsics.checkNotNullExpressionValue(dayItemWheelView, "dayWheelView");
                dayItemWheelView.setCurrentItem((int) this.currentTime.days);
                break;
            }
            case HOUR_MINUTE_SECOND: {
                View wheelView = binding.dayWheel;
                Intrinsics.checkNotNullExpressionValue(wheelView, "dayWheelView");
                // INVISIBLE, not GONE, keeps the hidden day column's space in the layout, so the
                // remaining wheels do not move over.
                wheelView.setVisibility(View.INVISIBLE);
                TextView label = binding.dayText;
                Intrinsics.checkNotNullExpressionValue(label, "dayText");
                label.setVisibility(View.INVISIBLE);
                wheelView = binding.hourWheel;
                Intrinsics.checkNotNullExpressionValue(wheelView, "hourWheelView");
                wheelView.setVisibility(View.VISIBLE);
                label = binding.hourText;
                Intrinsics.checkNotNullExpressionValue(label, "hourText");
                label.setVisibility(View.VISIBLE);
                WheelView hourPickerWheelView = binding.hourWheel;
                Intrinsics.checkNotNullExpressionValue(hourPickerWheelView, "hourWheelView");
                // Hours carry whole days in this format, so this wheel gets the 300 range,
                // matching the hour cap in toDurationParts; the hidden day wheel keeps its old
                // adapter.
                hourPickerWheelView.setAdapter(new ListWheelAdapter(StringHelper.intRange(0, 300)));
                binding.hourWheel.setCyclic(false);
                WheelView minutePickerWheelView = binding.minuteWheel;
                Intrinsics.checkNotNullExpressionValue(minutePickerWheelView, "minuteWheelView");
                minutePickerWheelView.setAdapter(new ListWheelAdapter(StringHelper.intRange(0, 59)));
                binding.minuteWheel.setCyclic(true);
                // For example, 1 d 2 h 3 min 4 s becomes 26 h 3 min 4 s.
                this.currentTime = toDurationParts(this.currentTime.toMillis(), timeFormat);
                break;
            }
            case MINUTE_SECOND: {
                View wheelView = binding.dayWheel;
                Intrinsics.checkNotNullExpressionValue(wheelView, "dayWheelView");
                wheelView.setVisibility(View.INVISIBLE);
                TextView label = binding.dayText;
                Intrinsics.checkNotNullExpressionValue(label, "dayText");
                label.setVisibility(View.INVISIBLE);
                wheelView = binding.hourWheel;
                Intrinsics.checkNotNullExpressionValue(wheelView, "hourWheelView");
                wheelView.setVisibility(View.INVISIBLE);
                label = binding.hourText;
                Intrinsics.checkNotNullExpressionValue(label, "hourText");
                label.setVisibility(View.INVISIBLE);
                WheelView minutePickerWheelView = binding.minuteWheel;
                Intrinsics.checkNotNullExpressionValue(minutePickerWheelView, "minuteWheelView");
                // Minutes absorb all hours here, so the minute wheel takes the 300 range and stops
                // wrapping.
                minutePickerWheelView.setAdapter(new ListWheelAdapter(StringHelper.intRange(0, 300)));
                binding.minuteWheel.setCyclic(false);
                this.currentTime = toDurationParts(this.currentTime.toMillis(), timeFormat);
                WheelView minuteItemWheelView = binding.minuteWheel;
                Intrinsics.checkNotNullExpressionValue(minuteItemWheelView, "minuteWheelView");
                // Positioned from Duration.totalMinutes() rather than from the minutes field.
                minuteItemWheelView.setCurrentItem((int) this.currentTime.totalMinutes());
                break;
            }
        }

        // The minute-second format has already positioned its minute wheel above.
        if (timeFormat != TimeFormat.MINUTE_SECOND) {
            // Both remaining formats show the hour wheel, so hours and minutes are set here from
            // the split parts.
            WheelView currentWheelView = binding.hourWheel;
            Intrinsics.checkNotNullExpressionValue(currentWheelView, "hourWheelView");
            currentWheelView.setCurrentItem((int) this.currentTime.hours);
            currentWheelView = binding.minuteWheel;
            Intrinsics.checkNotNullExpressionValue(currentWheelView, "minuteWheelView");
            currentWheelView.setCurrentItem((int) this.currentTime.minutes);
        }
        WheelView secondItemWheelView = binding.secondWheel;
        Intrinsics.checkNotNullExpressionValue(secondItemWheelView, "secondWheelView");
        // The second wheel is positioned before its 0 to 59 adapter is set again; that range is
        // the same in every format.
        secondItemWheelView.setCurrentItem((int) this.currentTime.seconds);
        WheelView secondWheelView = binding.secondWheel;
        Intrinsics.checkNotNullExpressionValue(secondWheelView, "secondWheelView");
        secondWheelView.setAdapter(new ListWheelAdapter(StringHelper.intRange(0, 59)));
        binding.secondWheel.setCyclic(true);
        // With notifyListener false, as in the constructor, the listener is skipped even if one is
        // set.
        if (notifyListener) {
            TimeChangedListener listener = this.onTimeChangedListener;
            if (listener != null) {
                listener.onTimeChanged(this.currentTime.toMillis());
            }
        }

        return binding;
    }

    /**
     * Splits a millisecond time for the given format, stores the format and relays out the wheels,
     * notifying any listener.
     */
    public final void setCurrentTime(long time, TimeFormat timeFormat) {
        Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");
        this.currentTime = toDurationParts(time, timeFormat);
        this.timeFormat = timeFormat;
        this.timeFormat = timeFormat;
        applyTimeFormat(timeFormat, true);
    }

    /**
     * Splits milliseconds into day, hour, minute and second parts for a format. Sub-second
     * milliseconds are dropped, and the largest unit is capped at 300 while the smaller parts keep
     * their remainders. Example for 93,784,000 ms (93,784 s): DAY_HOUR_MINUTE gives 1 d 2 h 3 min
     * 4 s. HOUR_MINUTE_SECOND gives 26 h 3 min 4 s. MINUTE_SECOND gives 1,563 min, capped to 300,
     * plus 4 s.
     */
    public static final Duration toDurationParts(long millis, TimeFormat timeFormat) {
        Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");
        // Integer division truncates toward zero, so negative input is not rejected and yields
        // negative parts.
        long totalSeconds = millis / 1000;
        Duration duration;
        long amount;
        long rest;
        switch (timeFormat) {
            case DAY_HOUR_MINUTE: {
                long days = totalSeconds / 86400;
                // Days over 300 are capped, but hours, minutes and seconds still come from the
                // full total, e.g. 301 d 5 h becomes 300 d 5 h.
                if (days > 300) {
                    days = 300;
                }

                long remainder = totalSeconds % 86400;
                amount = remainder / 3600;
                rest = remainder % 3600;
                long minutes = rest / 60;
                rest %= 60;
                duration = new Duration(days, amount, minutes, rest);
                break;
            }
            case HOUR_MINUTE_SECOND: {
                amount = totalSeconds / 3600;
                if (amount > 300) {
                    amount = 300;
                }

                rest = totalSeconds % 3600;
                duration = new Duration(0L, amount, rest / 60, rest % 60);
                break;
            }
            case MINUTE_SECOND: {
                amount = totalSeconds / 60;
                if (amount > 300) {
                    amount = 300;
                }

                rest = totalSeconds % 60;
                duration = new Duration(0L, 0L, amount, rest);
                break;
            }
            default:
                // Unreachable with the three current constants, because a null format is rejected
                // by the check above first.
                throw new NoWhenBranchMatchedException();
        }

        return duration;
    }

    public final Duration getCurrentTime() {
        return this.currentTime;
    }

    public final TimeChangedListener getOnTimeChangedListener() {
        return this.onTimeChangedListener;
    }

    /**
     * Sets one colour on all four wheels' outer and centre text and on the four unit labels, then
     * returns the binding.
     */
    public final WheelPickerBaseBinding setTextColors(int color) {
        WheelPickerBaseBinding binding = this.binding;
        binding.dayWheel.setTextColorOut(color);
        binding.hourWheel.setTextColorOut(color);
        binding.minuteWheel.setTextColorOut(color);
        binding.secondWheel.setTextColorOut(color);
        binding.dayWheel.setTextColorCenter(color);
        binding.hourWheel.setTextColorCenter(color);
        binding.minuteWheel.setTextColorCenter(color);
        binding.secondWheel.setTextColorCenter(color);
        binding.dayText.setTextColor(color);
        binding.hourText.setTextColor(color);
        binding.minuteText.setTextColor(color);
        binding.secondText.setTextColor(color);
        return binding;
    }

    public final void setOnTimeChangedListener(TimeChangedListener listener) {
        this.onTimeChangedListener = listener;
    }

    /**
     * Adapter over a fixed Integer list: a() reports data.size(), and getItem(index) returns the
     * element, following List.get's bounds rule for bad indices.
     */
    public static final class ListWheelAdapter implements b.e.a.a {
        public final List<Integer> data;

        @Override
        public Object getItem(int index) {
            return (Integer) data.get(index);
        }

        @Override
        public int a() {
            return data.size();
        }

        public ListWheelAdapter(List<Integer> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
    }
}

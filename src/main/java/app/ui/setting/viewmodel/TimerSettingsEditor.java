/*
 * Defines how one timer's settings are edited, so the setting screen can drive different timer
 * kinds through one set of setters. getSettingItems returns the rows to display. The default
 * methods at the end each forward to one primary method, so implementers only write the primary
 * methods.
 */
package app.ui.setting.viewmodel;

import app.timer.factory.ItemTypes;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.model.TomatoSettingItem;
import com.solveno.multitimer.ui.setting.icon.IconItem;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TimerSettingsEditor {
    void setOnChangeListener(Function1<? super Boolean, Unit> change);

    void setEnabled(boolean b);

    @NotNull
    String getLabel();

    void setName(@NotNull String s);

    void setHapticEnabled(boolean b);

    void setRingTone(@NotNull RingToneItem ringToneItem);

    void setTimeFormat(@NotNull TimeFormat timeFormat);

    void setIcon(@NotNull IconItem iconItem);

    @NotNull
    List<ItemTypes> getSettingItems();

    void setAlarmItems(@NotNull List<? extends AlarmItem> list);

    void setTomatoSetting(@NotNull TomatoSettingItem tomatoSettingItem);

    void setRepeatTimes(int count);

    void setDuration(long duration);

    void setColorIndex(int colorIndex);

    // The names the setting screen calls these members under.
    @NotNull
    default String getTitle() {
        return getLabel();
    }

    /**
     * The listener is registered through setOnChangeListener, so an implementation that ignores
     * that call also ignores this one.
     */
    default void observeSwitch(Function1<? super Boolean, Unit> change) {
        setOnChangeListener(change);
    }

    /**
     * The ring tone reaches the same state as setRingTone, including any update of rows already
     * built.
     */
    default void setRingToneItem(@NotNull RingToneItem ringToneItem) {
        setRingTone(ringToneItem);
    }

    default void setIconItem(@NotNull IconItem iconItem) {
        setIcon(iconItem);
    }

    /**
     * The count is forwarded to setRepeatTimes, so it changes the same state as a repeat-count
     * edit.
     */
    default void setSpanCount(int count) {
        setRepeatTimes(count);
    }
}

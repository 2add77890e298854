/*
 * Adapts one step of a composite timer to the TimerSettingsEditor contract. The step and its timer
 * type come from the SavedStateHandle when the object is built. The setters for colour, name,
 * duration, ring tone and repeat count write into that step. getSettingItems turns the step's
 * current values into four rows: colour, time, common settings and repeat count. getSettingItems
 * also keeps the colour and common rows in fields, and setRingTone only updates the common row
 * after that has happened, so call order matters.
 */
package app.ui.setting.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.store.LocalDataStore;
import app.timer.factory.ItemTypes;
import app.ui.common.ConsumableEvent;
import app.ui.common.ResourceProvider;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.ColorPickItem;
import com.solveno.multitimer.model.CommonSetting;
import com.solveno.multitimer.model.CommonSettingItem;
import com.solveno.multitimer.model.CompositeTimerItem;
import com.solveno.multitimer.model.RepeatTimesItem;
import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.model.TimeSetting;
import com.solveno.multitimer.model.TimeSettingItem;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.model.TomatoSettingItem;
import com.solveno.multitimer.ui.setting.icon.IconItem;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;

import static java.util.Collections.singletonList;

public final class CompositeTimerSettings implements TimerSettingsEditor {
    public final LocalDataStore dataSource;
    public final ResourceProvider resourceHandler;
    public final CoroutineScope viewModelScope;
    /**
     * This one object is shared by every setter and by getSettingItems.
     */
    public final CompositeTimerItem compositeTimerItem;
    public final TimerType timerType;
    /**
     * These fields stay null until the first getSettingItems call and are replaced by new rows on
     * each later call.
     */
    public ColorPickItem colorPickItem;
    public CommonSettingItem commonSettingItem;

    public CompositeTimerSettings(@NotNull LocalDataStore dataSource,
                                  @NotNull SavedStateHandle savedStateHandle,
                                  @NotNull ResourceProvider resourceHandler,
                                  @NotNull CoroutineScope viewModelScope,
                                  @NotNull MutableLiveData<ConsumableEvent<Integer>> event) {
        this.dataSource = dataSource;
        this.resourceHandler = resourceHandler;
        this.viewModelScope = viewModelScope;
        // The key must be present and hold a CompositeTimerItem, or this throws
        // NullPointerException or ClassCastException.
        Object storedItem = Objects.requireNonNull(savedStateHandle.get("COMPOSITE_TIMER_ITEM_KEY"));
        this.compositeTimerItem = (CompositeTimerItem) storedItem;
        Object storedType = Objects.requireNonNull(savedStateHandle.get("TIMER_TYPE_KEY"));
        this.timerType = (TimerType) storedType;
    }

    @NotNull
    public String getLabel() {
        return "间隔";
    }

    public void setEnabled(boolean b) {
    }

    public void setHapticEnabled(boolean b) {
    }

    @Override
    public void setOnChangeListener(@NotNull Function1<? super Boolean, Unit> change) {
    }

    @Override
    public void setTimeFormat(@NotNull TimeFormat timeFormat) {
    }

    @Override
    public void setColorIndex(int colorIndex) {
        // The colour choice is kept as the step's priority. getSettingItems reads it back for both
        // the colour picker and the time row.
        this.compositeTimerItem.setPriority(colorIndex);
    }

    public void setName(@NotNull String s) {
        this.compositeTimerItem.title = s;
    }

    @Override
    public void setDuration(long duration) {
        // The duration is stored unchanged, and the time row built later reads it from this field.
        this.compositeTimerItem.time = duration;
    }

    @Override
    public void setTomatoSetting(@NotNull TomatoSettingItem tomatoSetting) {
    }

    @Override
    public void setIcon(@NotNull IconItem iconItem) {
    }

    public void setRingTone(@NotNull RingToneItem ringToneItem) {
        CommonSettingItem settingItem = this.commonSettingItem;
        // If getSettingItems has not run yet, the common row is null and only the step's own alarm
        // below is updated. Otherwise the row's alarm list is replaced by a new absolute alarm
        // stamped with the current time and carrying the new ring tone.
        if (settingItem != null) {
            // the mask 28 leaves the last three arguments at their defaults
            settingItem.setAlarmItemList(singletonList(AlarmItem.Companion.create(System.currentTimeMillis(), ringToneItem, AlarmItem.TYPE_ABSOLUTE, 0L, System.currentTimeMillis())));
        }
        this.compositeTimerItem.getAlarmItem().setRingToneItem(ringToneItem);
    }

    @NotNull
    public List<ItemTypes> getSettingItems() {
        Object colorCompanion = ColorPickItem.Companion;
        // The picker starts at the stored priority and offers the shared ColorPickItem.colorList.
        this.colorPickItem = new ColorPickItem(this.compositeTimerItem.getPriority(), ColorPickItem.colorList);

        // The current time becomes the common row's first argument, so each call produces a row
        // with a new value there.
        final long currentTimeMillis = System.currentTimeMillis();
        final TimerType type = this.timerType;
        // The icon is always None here because setIcon ignores its argument.
        final CommonSetting common = new CommonSetting(compositeTimerItem.title, IconItem.None);
        // The row wraps the step's own alarm object rather than a copy, so both refer to the same
        // alarm until setRingTone swaps in a new list.
        final List<AlarmItem> alarms = singletonList(this.compositeTimerItem.getAlarmItem());
        this.commonSettingItem = new CommonSettingItem(currentTimeMillis, type, common, alarms, true, false, true);

        TimerType timerType = this.timerType;
        int priority = compositeTimerItem.getPriority();
        // The format is fixed because setTimeFormat ignores its argument.
        TimeFormat timeFormat = TimeFormat.DAY_HOUR_MINUTE;
        // The time row is built from the step's priority, the fixed format and the stored
        // duration.
        final TimeSettingItem timeSettingItem = new TimeSettingItem(timerType, new TimeSetting(priority, timeFormat, compositeTimerItem.time, false, false), false, true, false, false, true, false);
        final RepeatTimesItem repeatTimesItem = new RepeatTimesItem(compositeTimerItem.getRepeatTimes());

        // requireNonNull cannot throw here, because both fields were assigned just above.
        return CollectionsKt.mutableListOf(
                Objects.requireNonNull(this.colorPickItem),
                timeSettingItem,
                Objects.requireNonNull(this.commonSettingItem),
                repeatTimesItem
        );
    }

    public void setAlarmItems(@NotNull List<? extends AlarmItem> alarmItems) {
    }

    public void setRepeatTimes(int count) {
        // Unlike the list editor, this goes through setRepeatCount on the item instead of a direct
        // field write.
        compositeTimerItem.setRepeatCount(count);
    }
}

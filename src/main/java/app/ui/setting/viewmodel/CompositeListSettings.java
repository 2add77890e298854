/*
 * Adapts a composite timer list to the TimerSettingsEditor contract. The list and its timer type
 * are read once from the SavedStateHandle when the object is built. getSettingItems turns them
 * into two rows, a composite-setting row and a repeat-count row. Of the setters, only
 * setRepeatTimes changes state, writing straight into the list object; the others accept their
 * input and drop it.
 */
package app.ui.setting.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.store.LocalDataStore;
import app.timer.factory.ItemTypes;
import app.ui.common.ConsumableEvent;
import app.ui.common.ResourceProvider;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CompositeSettingItem;
import com.solveno.multitimer.model.CompositeTimerList;
import com.solveno.multitimer.model.RepeatTimesItem;
import com.solveno.multitimer.model.RingToneItem;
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

public final class CompositeListSettings implements TimerSettingsEditor {
    public final LocalDataStore dataSource;
    public final ResourceProvider resourceHandler;
    public final CoroutineScope viewModelScope;
    public final CompositeTimerList compositeTimerList;
    public final TimerType timerType;

    public CompositeListSettings(@NotNull LocalDataStore dataSource,
                                  @NotNull SavedStateHandle savedStateHandle,
                                  @NotNull ResourceProvider resourceHandler,
                                  @NotNull CoroutineScope viewModelScope,
                                  @NotNull MutableLiveData<ConsumableEvent<Integer>> event) {
        this.dataSource = dataSource;
        this.resourceHandler = resourceHandler;
        this.viewModelScope = viewModelScope;
        // Both keys must already be in saved state. requireNonNull throws NullPointerException if
        // either is missing, and a value of another type fails the cast with ClassCastException.
        Object storedList = Objects.requireNonNull(savedStateHandle.get("COMPOSITE_TIMER_LIST_ITEM_KEY"));
        this.compositeTimerList = (CompositeTimerList) storedList;
        Object storedType = Objects.requireNonNull(savedStateHandle.get("TIMER_TYPE_KEY"));
        this.timerType = (TimerType) storedType;
    }

    @NotNull
    public String getLabel() {
        // The label is a fixed string, the same whatever the list contains.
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
    }

    @Override
    public void setDuration(long duration) {
    }

    public void setName(@NotNull String s) {
    }

    public void setRingTone(@NotNull RingToneItem ringToneItem) {
    }

    @Override
    public void setTomatoSetting(@NotNull TomatoSettingItem tomatoSetting) {
    }

    @Override
    public void setIcon(@NotNull IconItem iconItem) {
    }

    @NotNull
    public List<ItemTypes> getSettingItems() {
        // A new mutable list is built on each call. The repeat row copies the int repeatTimes at
        // that moment, so a later setRepeatTimes only shows up once the items are rebuilt.
        return CollectionsKt.mutableListOf(
                new CompositeSettingItem(compositeTimerList, timerType),
                new RepeatTimesItem(compositeTimerList.repeatTimes));
    }

    public void setAlarmItems(@NotNull List<? extends AlarmItem> alarmItems) {
    }

    public void setRepeatTimes(int count) {
        // The count has no range check, so zero or negative values are stored as given on the
        // object read from saved state.
        compositeTimerList.repeatTimes = count;
    }
}

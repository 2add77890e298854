/*
 * Six kept constants, each carrying a numeric index from 1 to 6 and two int ids for a name and a
 * description. The enum travels through a Parcel by its constant name rather than by index or
 * ordinal.
 */
package com.solveno.multitimer.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.solveno.multitimer.huawei.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum TimerType implements Parcelable {
    Default(1, R.string.timer_type_count_down_timer_name,
            R.string.timer_type_count_down_timer_description),
    OneShot(2, R.string.timer_type_one_shot_name,
            R.string.timer_type_one_shot_description),
    CountTime(3, R.string.timer_type_count_time_name,
            R.string.timer_type_count_time_description),
    Tomato(4, R.string.timer_type_tomato_name,
            R.string.timer_type_tomato_description),
    Composite(5, R.string.timer_type_composite_name,
            R.string.timer_type_composite_description),
    CompositeStep(6, R.string.timer_type_composite_step_name,
            R.string.timer_type_composite_step_description),
    ;

    TimerType(int index, int typeName, int description) {
        this.index = index;
        this.typeName = typeName;
        this.description = description;
    }

    /**
     * Numbered from 1, so each index is one more than the constant's ordinal in the current
     * declaration order; the Parcel never uses it.
     */
    private final int index;
    private final int typeName;
    private final int description;
    public static final Companion Companion = new Companion(null);

    public final int getIndex() {
        return this.index;
    }

    public final int getTypeName() {
        return this.typeName;
    }

    public final int getDescription() {
        return this.description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class TimerTypeCreator implements Creator {

        @Override
        public TimerType createFromParcel(Parcel in) {
            // Enum.valueOf throws IllegalArgumentException for a name with no matching constant
            // and NullPointerException for null, so renaming a constant breaks reading parcels
            // written under the old name.
            return (TimerType) Enum.valueOf(TimerType.class, in.readString());
        }

        @Override
        public TimerType[] newArray(int size) {
            return new TimerType[size];
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Creator<TimerType> CREATOR = new TimerTypeCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes name(), which must stay in step with the valueOf lookup in TimerTypeCreator.
        parcel.writeString(this.name());
    }
}

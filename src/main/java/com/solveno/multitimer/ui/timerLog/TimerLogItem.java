/*
 * Value object for one log entry, holding a title, an optional-looking subtitle and a preformatted
 * duration string. It is parcelled field by field in that order and compared by all three fields.
 */
package com.solveno.multitimer.ui.timerLog;

import android.os.Parcel;
import android.os.Parcelable;

import app.list.item.b_2;

import kotlin.jvm.internal.Intrinsics;

public final class TimerLogItem implements Parcelable, b_2 {
    public final String title;
    public final String subTitle;
    /**
     * duration is already display text; TimerLogSectionAdapter writes it to the view as is.
     */
    public final String duration;

    public TimerLogItem(String title, String subTitle, String duration) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(duration, "duration");
        this.title = title;
        this.subTitle = subTitle;
        this.duration = duration;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
        parcel.writeString(this.duration);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<TimerLogItem> CREATOR = new Creator<TimerLogItem>() {
        public TimerLogItem createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The three strings are read in the same order they were written: title, subTitle,
            // duration. A null read fails the constructor's non-null checks.
            return new TimerLogItem(in.readString(), in.readString(), in.readString());
        }

        public TimerLogItem[] newArray(int size) {
            return new TimerLogItem[size];
        }
    };

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimerLogItem) {
                TimerLogItem item = (TimerLogItem)other;
                if (Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.subTitle, item.subTitle) && Intrinsics.areEqual(this.duration, item.duration)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int getItemType() {
        // Reports -100, distinct from TimerLogHead's -99.
        return -100;
    }

    public int hashCode() {
        int result = 0;
        String value = this.title;
        result = (value != null ? value.hashCode() : 0) * 31;
        value = this.subTitle;
        // The hash folds the fields left to right with factor 31: ((h(title)*31) + h(subTitle))*31
        // + h(duration). For example, "a", "b", "c" give (3007 + 98)*31 + 99 = 96354.
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.duration;
        result += value != null ? value.hashCode() : 0;
        return result;
    }

    public String toString() {
        return "TimerLogItem(title=" + this.title + ", subTitle=" + this.subTitle + ", duration=" + this.duration + ")";
    }
}

/*
 * Immutable-title header value for a log section. It carries a title and a subtitle through a
 * Parcel in that order and compares by value.
 */
package com.solveno.multitimer.ui.timerLog;

import android.os.Parcel;
import android.os.Parcelable;

import app.list.item.b_2;

import kotlin.jvm.internal.Intrinsics;

public final class TimerLogHead implements Parcelable, b_2 {

    public final String title;
    /**
     * Unlike title, subTitle is mutable, and it feeds equals and hashCode. Changing it while the
     * object sits in a hash-based collection breaks lookups.
     */
    public String subTitle;

    public TimerLogHead(String title, String subTitle) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TimerLogHead> CREATOR = new Parcelable.Creator<TimerLogHead>() {
        public TimerLogHead createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The strings are read back in the order writeToParcel wrote them. A null string from
            // the parcel is rejected by the constructor's non-null checks.
            return new TimerLogHead(in.readString(), in.readString());
        }

        public TimerLogHead[] newArray(int size) {
            return new TimerLogHead[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimerLogHead) {
                TimerLogHead head = (TimerLogHead)other;
                if (Intrinsics.areEqual(this.title, head.title) && Intrinsics.areEqual(this.subTitle, head.subTitle)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemType() {
        // Reports -99, which keeps headers distinct from TimerLogItem's -100.
        return -99;
    }

    @Override
    public int hashCode() {
        int result = 0;
        String value = this.title;
        // The hash is 31 * hash(title) + hash(subTitle). For example, title "a" (97) and subTitle
        // "b" (98) give 97*31 + 98 = 3105, matching equals, which compares the same two fields.
        result = (value != null ? value.hashCode() : 0) * 31;
        value = this.subTitle;
        result = result + (value != null ? value.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "TimerLogHead(title=" + this.title + ", subTitle=" + this.subTitle + ")";
    }
}

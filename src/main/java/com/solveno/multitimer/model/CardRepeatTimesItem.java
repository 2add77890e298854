/*
 * An immutable list item holding a title, a count and a checked flag, reporting item type 20 and
 * moving through a Parcel. writeToParcel and the creator must use the same field order: title,
 * then times, then the flag as 0 or 1. The second constructor fills in a default before delegating
 * to the first.
 */
package com.solveno.multitimer.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.timer.factory.ItemTypes;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class CardRepeatTimesItem extends ItemTypes implements Parcelable {
    public static final Creator<CardRepeatTimesItem> CREATOR = new CardRepeatTimesItemCreator();

    @Override
    public int getItemType() {
        return 20;
    }

    public CardRepeatTimesItem(String title, int times, boolean isChecked) {
        super();
        this.title = title;
        this.times = times;
        this.isChecked = isChecked;
    }

    // Default-arguments bridge: mask bit 4 leaves isChecked at false.
    public CardRepeatTimesItem(String title, int times, boolean isChecked, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is tested: mask 5 still forces false, while mask 0 passes the given flag
        // through; title and times always pass through unchanged.
        this(title, times, (mask & 4) != 0 ? false : isChecked);
    }

    private final String title;
    private final int times;
    private final boolean isChecked;

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getTimes() {
        return this.times;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public static final class CardRepeatTimesItemCreator implements Creator {

        @Override
        public CardRepeatTimesItem createFromParcel(android.os.Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads run in the write order; a
            // flag written as 1 reads back as 1 != 0, which is true.
            return new CardRepeatTimesItem(parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public CardRepeatTimesItem[] newArray(int size) {
            return new CardRepeatTimesItem[size];
        }
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeInt(this.times);
        parcel.writeInt(this.isChecked ? 1 : 0);
    }

}

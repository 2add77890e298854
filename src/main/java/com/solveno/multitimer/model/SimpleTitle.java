/*
 * A parcelable list item of item type 4 holding a title and a subtitle, both public and
 * reassignable. equals and hashCode use both fields with null-safe comparison. The Parcel holds
 * the two strings in the same order that the creator reads them.
 */
package com.solveno.multitimer.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.timer.factory.ItemTypes;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleTitle extends ItemTypes implements Parcelable {
    public static final Creator<SimpleTitle> CREATOR = new SimpleTitleCreator();

    @Override
    public int getItemType() {
        return 4;
    }

    public SimpleTitle(String title, String subTitle) {
        super();
        this.title = title;
        this.subTitle = subTitle;
    }

    public String title;
    public String subTitle;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class SimpleTitleCreator implements Creator {

        @Override
        public SimpleTitle createFromParcel(Parcel in) {
            // The first read is the title and the second the subtitle, matching writeToParcel;
            // swapping either side would exchange the two fields.
            return new SimpleTitle(in.readString(), in.readString());
        }

        @Override
        public SimpleTitle[] newArray(int size) {
            return new SimpleTitle[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SimpleTitle) {
                SimpleTitle item = (SimpleTitle) other;
                // Two nulls compare equal here, so an item with both fields null equals any other
                // such item.
                if (Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.subTitle, item.subTitle)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes titleHash*31 + subTitleHash, using 0 for null; with both fields null the result
        // is 0, and it changes whenever either field is reassigned.
        int subTitleHash = 0;
        String value = this.title;
        int titleHash;
        int result;
        if (value != null) {
            titleHash = value.hashCode();
        } else {
            titleHash = 0;
        }

        result = titleHash * 31;
        value = this.subTitle;
        if (value != null) {
            subTitleHash = value.hashCode();
        }

        return result + subTitleHash;
    }

    @Override
    public String toString() {
        return "SimpleTitle(title=" + this.title + ", subTitle=" + this.subTitle + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
    }
}

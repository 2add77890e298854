/*
 * A parcelable list item of item type 13 with a title, a description and an optional action button
 * whose name and enabled state stay writable after construction. equals, hashCode and toString all
 * cover the same four fields. The Parcel holds three strings followed by the enabled flag as 1 or
 * 0, and the creator reads them back in that order.
 */
package com.solveno.multitimer.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.timer.factory.ItemTypes;

import kotlin.jvm.internal.Intrinsics;

public final class PreSettingItem extends ItemTypes implements Parcelable {
    public static final Creator<PreSettingItem> CREATOR = new PreSettingItemCreator();

    @Override
    public int getItemType() {
        return 13;
    }

    public PreSettingItem(String title, String description, @androidx.annotation.Nullable String actionButtonName, boolean actionButtonEnabled) {
        super();
        this.title = title;
        this.description = description;
        this.actionButtonName = actionButtonName;
        this.actionButtonEnabled = actionButtonEnabled;
    }

    // Default-arguments bridge: mask bit 4 clears the button name, mask bit 8 enables the button.
    public PreSettingItem(String title, String description, String actionButtonName, boolean actionButtonEnabled, int mask) {
        // Example: mask 12 sets both bits, so the item gets a null button name and an enabled
        // button whatever values were passed.
        this(title, description,
                (mask & 4) != 0 ? null : actionButtonName,
                (mask & 8) != 0 ? true : actionButtonEnabled);
    }

    public final String title;
    public final String description;
    @androidx.annotation.Nullable
    public String actionButtonName;
    public boolean actionButtonEnabled;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class PreSettingItemCreator implements Creator {

        @Override
        public PreSettingItem createFromParcel(Parcel in) {
            return new PreSettingItem(in.readString(), in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public PreSettingItem[] newArray(int size) {
            return new PreSettingItem[size];
        }
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object other) {
        if (this != other) {
            if (other instanceof PreSettingItem) {
                PreSettingItem item = (PreSettingItem) other;
                // Intrinsics.areEqual treats two nulls as equal, so items with no button name can
                // still match.
                if (Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.description, item.description) && Intrinsics.areEqual(this.actionButtonName, item.actionButtonName) && this.actionButtonEnabled == item.actionButtonEnabled) {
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
        // Folds the four fields as ((title*31 + description)*31 + name)*31 + flag, using 0 for a
        // null string; with every string null and the button enabled, the result is 1.
        int nameHash = 0;
        String value = this.title;
        int hash;
        int result;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = hash * 31;
        value = this.description;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        int withDescription = (result + hash) * 31;
        // Because actionButtonName and actionButtonEnabled can be reassigned, an item's hash
        // changes whenever either of them does.
        value = this.actionButtonName;
        if (value != null) {
            nameHash = value.hashCode();
        }

        int withName = (withDescription + nameHash) * 31;
        int enabled;
        if (this.actionButtonEnabled) {
            enabled = 1;
        } else {
            enabled = 0;
        }

        return withName + enabled;
    }

    @Override
    public String toString() {
        return "PreSettingItem(title=" + this.title + ", description=" + this.description + ", actionButtonName=" + this.actionButtonName + ", actionButtonEnabled=" + this.actionButtonEnabled + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.actionButtonName);
        parcel.writeInt(this.actionButtonEnabled ? 1 : 0);
    }
}

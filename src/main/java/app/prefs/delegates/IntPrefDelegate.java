/*
 * Maps a Kotlin delegated Int property onto one SharedPreferences key, resolving the Lazy
 * preferences on each access so nothing is opened until the first read or write. A missing key
 * reads as the constructor's default; a write goes through a fresh editor and apply.
 */
package app.prefs.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class IntPrefDelegate implements ReadWriteProperty<Object, Integer> {
    public final int defaultValue;
    public final String key;
    public final kotlin.Lazy<SharedPreferences> preferences;

    public IntPrefDelegate(kotlin.Lazy<? extends SharedPreferences> preferences, String name, int defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        this.preferences = (kotlin.Lazy<SharedPreferences>) preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public Integer getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // getInt throws ClassCastException if the key holds a value of another type, such as one
        // written by a different delegate under the same name.
        return Integer.valueOf(preferences.getValue().getInt(this.key, this.defaultValue));
    }

    // Raw setter of the delegate interface; unboxes the value and forwards it.
    @Override
    public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, Integer value) {
        // A null Integer fails at the unboxing call with a NullPointerException before any editor
        // is created.
        setValue(thisRef, property, ((Number) value).intValue());
    }

    public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, int value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor edit = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putInt(this.key, value);
        edit.apply();
    }
}

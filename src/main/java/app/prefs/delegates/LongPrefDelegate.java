/*
 * Stores a Kotlin delegated Long property in a single SharedPreferences entry keyed by the
 * constructor's name. getValue and setValue both obtain the preferences from the Lazy at call
 * time. Reading an absent key yields defaultValue; a write opens an editor, puts the long and
 * calls apply, which returns before the disk write finishes.
 */
package app.prefs.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class LongPrefDelegate implements ReadWriteProperty<Object, Long> {
    public final long defaultValue;
    public final String key;
    public final kotlin.Lazy<SharedPreferences> preferences;

    public LongPrefDelegate(kotlin.Lazy<? extends SharedPreferences> preferences, String name, long defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        this.preferences = (kotlin.Lazy<SharedPreferences>) preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public Long getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The boxed result is what the delegated property sees; a key holding a different type
        // makes getLong throw ClassCastException.
        return Long.valueOf(preferences.getValue().getLong(this.key, this.defaultValue));
    }

    // Raw setter of the delegate interface; unboxes the value and forwards it.
    @Override
    public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, Long value) {
        setValue(thisRef, property, ((Number) value).longValue());
    }

    public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, long value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor edit = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putLong(this.key, value);
        edit.apply();
    }
}

/*
 * Backs a Kotlin delegated Boolean property with one SharedPreferences entry under a fixed key.
 * Each read and each write calls getValue on the Lazy, so the preferences object is first obtained
 * on first use, not at construction. Reads return the stored value, or the constructor's default
 * when the key is absent; writes put the value through a new editor and finish with apply.
 */
package app.prefs.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class BooleanPrefDelegate implements ReadWriteProperty<Object, Boolean> {
    public final boolean defaultValue;
    public final String key;
    public final kotlin.Lazy<SharedPreferences> preferences;

    public BooleanPrefDelegate(kotlin.Lazy<? extends SharedPreferences> preferences, String name, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        this.preferences = (kotlin.Lazy<SharedPreferences>) preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public Boolean getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return Boolean.valueOf(preferences.getValue().getBoolean(this.key, this.defaultValue));
    }

    // Raw setter of the delegate interface; unboxes the value and forwards it.
    @Override
    public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, Boolean value) {
        setValue(thisRef, property, ((Boolean) value).booleanValue());
    }

    public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, boolean value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor edit = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean(this.key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after this call already sees the new value.
        edit.apply();
    }
}

package app.prefs.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class StringPrefDelegate implements ReadWriteProperty<Object, String> {
    public final String key;
    public final kotlin.Lazy<SharedPreferences> preferences;
    public final String defaultValue;

    public StringPrefDelegate(kotlin.Lazy<? extends SharedPreferences> preferences, String name, String defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        this.preferences = (kotlin.Lazy<SharedPreferences>) preferences;
        this.key = name;
        // The passed default is returned for keys that were never written.
        this.defaultValue = defaultValue;
    }

    @Override
    public String getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // A key that was never written reads as the default the constructor received.
        return preferences.getValue().getString(this.key, this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor edit = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        // Writing null removes the entry, so the next read returns the default again.
        edit.putString(this.key, value);
        edit.apply();
    }
}

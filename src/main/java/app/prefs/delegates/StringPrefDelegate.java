package app.prefs.delegates;

import android.content.SharedPreferences;

import w.g.b.g;

public final class StringPrefDelegate implements w.h.b_2<Object, String> {
    public final String key;
    public final kotlin.Lazy<SharedPreferences> preferences;
    public final String defaultValue;

    public StringPrefDelegate(kotlin.Lazy<? extends SharedPreferences> preferences, String name, String defaultValue) {
        g.e(preferences, "preferences");
        g.e(name, "name");
        this.preferences = (kotlin.Lazy<SharedPreferences>) preferences;
        this.key = name;
        // The passed default is returned for keys that were never written.
        this.defaultValue = defaultValue;
    }

    @Override
    public String b(Object thisRef, kotlin.reflect.KProperty<?> property) {
        g.e(thisRef, "thisRef");
        g.e(property, "property");
        // A key that was never written reads as the default the constructor received.
        return preferences.getValue().getString(this.key, this.defaultValue);
    }

    @Override
    public void a(Object thisRef, kotlin.reflect.KProperty<?> property, String value) {
        g.e(thisRef, "thisRef");
        g.e(property, "property");
        SharedPreferences.Editor edit = preferences.getValue().edit();
        g.d(edit, "editor");
        // Writing null removes the entry, so the next read returns the default again.
        edit.putString(this.key, value);
        edit.apply();
    }
}

/*
 * Wraps the SharedPreferences file named rounds_preferences, private to the app; every getInstance
 * call makes a new wrapper, but all of them read and write the same stored values.
 */
package com.rentavik.clinical.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, kept in its default SharedPreferences file.
 */
public final class PreferencesManager implements Preferences {

    private final SharedPreferences preferences;

    private PreferencesManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferencesManager getInstance(Context context) {
        return new PreferencesManager(context.getSharedPreferences("rounds_preferences", Context.MODE_PRIVATE));
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public boolean hasFlag(int flag) {
        // Reads the int stored by put(String, int); a missing key gives 0 and so no flag set. With
        // 5 stored, hasFlag(4) is true and hasFlag(2) is false.
        return (getInt("tooltip_flags", 0) & flag) != 0;
    }
}

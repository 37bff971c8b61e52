/*
 * Key-value settings as the UI reads them; PreferencesManager keeps them in SharedPreferences.
 */
package com.rentavik.clinical.prefs;

public interface Preferences {

    String getString(String key, String defaultValue);

    void put(String key, String value);

    /**
     * Whether the bit is set in the flags stored under "tooltip_flags".
     */
    boolean hasFlag(int flag);
}

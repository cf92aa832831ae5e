/*
 * Reads and writes typed values in one private SharedPreferences file named settings. The
 * preferences exist only between init and release, and every getter and putter goes straight to
 * them, so calls outside that span fail with NullPointerException.
 */
package com.rendalin.miiread;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendalin.apkthrough.AppMain;

/**
 * The app's settings over SharedPreferences. AppMain builds it before a Context is ready and
 * opens it in onCreate through init().
 */
public class SettingsPreferences {
    private static final String PREFS_NAME = "settings";
    private SharedPreferences preferences;

    public SettingsPreferences() {
    }

    /**
     * Returns the instance held by AppMain, not a new one.
     */
    public static SettingsPreferences getInstance() {
        return AppMain.getInstance().getSettings();
    }

    public void init() {
        preferences = AppMain.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void release() {
        preferences = null;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

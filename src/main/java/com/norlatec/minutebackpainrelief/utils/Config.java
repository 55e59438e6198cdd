package com.norlatec.minutebackpainrelief.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class Config {
    private final SharedPreferences prefs;

    public Config(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public String getEnt(String key) {
        return prefs.getString(key, "");
    }

    public int getIntEnt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void set(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}

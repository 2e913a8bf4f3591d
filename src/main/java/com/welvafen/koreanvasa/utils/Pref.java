package com.welvafen.koreanvasa.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and sign-in data. A key never written reads as "", 0 or false.
 */
public class Pref {
    private final SharedPreferences sharedPreferences;

    private Pref(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("koreanvasa", Context.MODE_PRIVATE);
    }

    /**
     * The preferences themselves are shared: Android keeps one SharedPreferences per file.
     */
    public static Pref getInstance(Context context) {
        return new Pref(context);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}

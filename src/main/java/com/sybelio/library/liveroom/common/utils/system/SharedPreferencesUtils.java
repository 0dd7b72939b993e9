/*
 * Wraps one private preferences file named liveroom_sdk. Every read and write checks preferences
 * first, so before init, or after init with a null context, reads return the given default and
 * writes do nothing.
 */
package com.sybelio.library.liveroom.common.utils.system;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 直播间本地存储；init 之前读取得到默认值，写入被丢弃
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "liveroom_sdk";
    private SharedPreferences preferences;

    public void init(Context context) {
        if (context != null) {
            // Opened through the application context. MODE_PRIVATE limits the file to this app,
            // and calling init again simply replaces the handle.
            preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key) {
        // Without an explicit default, a missing string reads as "" and a missing long as 0.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        if (preferences != null) {
            // apply updates the in-memory values at once and writes to disk in the background,
            // without reporting failure.
            preferences.edit().putString(key, value).apply();
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences == null ? defValue : preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences == null ? defValue : preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public int getInt(String key, int defValue) {
        return preferences == null ? defValue : preferences.getInt(key, defValue);
    }
}

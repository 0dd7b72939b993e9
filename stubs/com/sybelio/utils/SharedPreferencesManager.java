// Stands in for the maker's com.sybelio.utils.SharedPreferencesManager: reads the app's SharedPreferences.
package com.sybelio.utils;

import android.content.Context;

public final class SharedPreferencesManager {

    private SharedPreferencesManager() {
    }

    public static String getString(String file, String key, String defValue) {
        return ContextProvider.getApplicationContext()
                .getSharedPreferences(file, Context.MODE_PRIVATE)
                .getString(key, defValue);
    }
}

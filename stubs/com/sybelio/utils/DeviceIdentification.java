// Stands in for the maker's com.sybelio.utils.DeviceIdentification: one id for this install, kept in SharedPreferences.
package com.sybelio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdentification {

    private static final String FILE = "device_identification";
    private static final String KEY = "device_unique_id";

    private DeviceIdentification() {
    }

    /** Made once on first use and kept, so it stays the same for the app until its data is cleared. */
    public static synchronized String getDeviceUniqueID() {
        SharedPreferences prefs = ContextProvider.getApplicationContext()
                .getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}

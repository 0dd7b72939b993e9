// Stands in for the maker's com.sybelio.config.BaseAppInfoConfig: the app's API host and app key, from settings.
package com.sybelio.config;

import com.sybelio.utils.SharedPreferencesManager;

/**
 * Both values live in the app's "shared_preferences_set" SharedPreferences (where the login
 * session key is kept too), under "app_host" (scheme and host, no trailing slash) and "app_key".
 */
public final class BaseAppInfoConfig {

    public static final String SETTINGS_FILE = "shared_preferences_set";
    public static final String KEY_HOST = "app_host";
    public static final String KEY_APP_KEY = "app_key";

    private BaseAppInfoConfig() {
    }

    public static String getHost() {
        return SharedPreferencesManager.getString(SETTINGS_FILE, KEY_HOST, "");
    }

    public static String getAppKey() {
        return SharedPreferencesManager.getString(SETTINGS_FILE, KEY_APP_KEY, "");
    }
}

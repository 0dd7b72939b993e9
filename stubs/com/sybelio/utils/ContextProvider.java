// Stands in for the maker's com.sybelio.utils.ContextProvider: the application context of the running app.
package com.sybelio.utils;

import android.app.ActivityThread;
import android.content.Context;

public final class ContextProvider {

    private static volatile Context sContext;

    private ContextProvider() {
    }

    /**
     * The context of the application the library runs in, taken from the process's application
     * (created before any activity or service of the library starts).
     */
    public static Context getApplicationContext() {
        if (sContext == null) {
            Context app = ActivityThread.currentApplication();
            sContext = app == null ? null : app.getApplicationContext();
        }
        return sContext;
    }
}

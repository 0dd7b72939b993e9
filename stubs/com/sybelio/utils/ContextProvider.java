// Stands in for the maker's com.sybelio.utils.ContextProvider: the application context of the running app.
package com.sybelio.utils;

import android.app.ActivityThread;
import android.content.Context;

public final class ContextProvider {

    private ContextProvider() {
    }

    /**
     * The context of the application the library runs in, taken from the process's application
     * (created before any activity or service of the library starts); not kept, so a new
     * application (each Robolectric test has one) is seen.
     */
    public static Context getApplicationContext() {
        Context app = ActivityThread.currentApplication();
        return app == null ? null : app.getApplicationContext();
    }
}

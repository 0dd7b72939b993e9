// Plain stand-in for the plug-in framework's host-context call (com.qihoo360.replugin.a_2.c()): the app's context.
package com.qihoo360.replugin;

import android.content.Context;

import com.sybelio.utils.ContextProvider;

public final class a_2 {

    private a_2() {
    }

    public static Context c() {
        return ContextProvider.getApplicationContext();
    }
}

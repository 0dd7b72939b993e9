// Stands in for the maker's com.sybelio.logger.YrLogger: logging on android.util.Log.
package com.sybelio.logger;

import android.util.Log;

public class YrLogger {

    private final String tag;

    public YrLogger(String tag) {
        this.tag = tag;
    }

    public void d(String msg) {
        d(tag, msg);
    }

    public void e(String msg) {
        e(tag, msg);
    }

    public void w(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

// Plain stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (the served jar fails JVM bytecode verification).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /**
     * Only logs; Umeng's onResume and onPause track usage sessions.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + (context == null ? null : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + (context == null ? null : context.getClass().getName()));
    }
}

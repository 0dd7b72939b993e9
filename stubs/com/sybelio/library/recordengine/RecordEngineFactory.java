// Plain stand-in for the record engine's com.sybelio.library.recordengine.RecordEngineFactory.
package com.sybelio.library.recordengine;

import android.app.Activity;

public final class RecordEngineFactory {

    private RecordEngineFactory() {
    }

    /** One engine recording through android.media for any engine type; null without an activity. */
    public static AudioRecordEngine create(Activity activity, String engineType, IEngineCallBack callBack) {
        return activity == null ? null : new AudioRecordEngine(activity.getApplicationContext(), callBack);
    }
}

// Plain stand-in for the face detection SDK's com.live.facedetection.FaceDetector (a native engine): finds no faces.
package com.live.facedetection;

import android.content.Context;
import android.util.Log;

import com.live.facedetection.config.DetectionConfig;
import com.sybelio.facedetection.FaceDetectionUtil;

import java.util.Collections;
import java.util.List;

public final class FaceDetector {

    private static final String TAG = "FaceDetector";

    private FaceDetector() {
    }

    public static void init(Context context, String liveId, String userId, String app,
                            DetectionConfig.Environment environment) {
        Log.i(TAG, "init live=" + liveId + " user=" + userId + " app=" + app + " env=" + environment);
    }

    /** No detection engine runs here: every frame yields no face. */
    public static List<Object> detect(byte[] data, FaceDetectionUtil.YuvFormat format, int width, int height) {
        return Collections.emptyList();
    }

    public static void reportResults(List<Object> results) {
        Log.i(TAG, "report " + (results == null ? 0 : results.size()) + " faces");
    }
}

// Stands in for the maker's com.sybelio.facedetection.FaceDetectionUtil: the frame formats a detector takes.
package com.sybelio.facedetection;

public final class FaceDetectionUtil {

    private FaceDetectionUtil() {
    }

    public enum YuvFormat {
        YUV_420p_YU12,
        YUV_NONE_RGBA
    }
}

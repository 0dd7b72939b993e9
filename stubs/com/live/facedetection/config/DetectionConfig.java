// Plain stand-in for the face detection SDK's com.live.facedetection.config.DetectionConfig.
package com.live.facedetection.config;

public final class DetectionConfig {

    private DetectionConfig() {
    }

    public enum Environment {
        TEST,
        PROD
    }
}

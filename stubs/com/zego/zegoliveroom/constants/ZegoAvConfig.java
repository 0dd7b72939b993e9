// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.constants.ZegoAvConfig.
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    int fps;
    int bitrate;
    int captureWidth;
    int captureHeight;
    int encodeWidth;
    int encodeHeight;

    /**
     * Ignores the level, which in the SDK presets video settings.
     */
    public ZegoAvConfig(int level) {
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }
}

// Plain stand-in for the Zego SDK's com.zego.zegoavkit2.videorender.ZegoExternalVideoRender: holds the render settings (no camera, so no frames).
package com.zego.zegoavkit2.videorender;

public class ZegoExternalVideoRender {
    private static IZegoVideoRenderCallback callback;
    private static VideoRenderType renderType = VideoRenderType.VIDEO_RENDER_TYPE_NONE;
    private static final boolean[] preview = new boolean[2];

    /**
     * The callback is only stored here and never called, unlike the Zego SDK, which hands it
     * rendered video frames.
     */
    public static void setVideoRenderCallback(IZegoVideoRenderCallback renderCallback) {
        callback = renderCallback;
    }

    public static void setVideoRenderType(VideoRenderType type) {
        renderType = type;
    }

    public static boolean enableVideoPreview(boolean enable, int channelIndex) {
        if (channelIndex < 0 || channelIndex >= preview.length) return false;
        preview[channelIndex] = enable;
        return true;
    }
}

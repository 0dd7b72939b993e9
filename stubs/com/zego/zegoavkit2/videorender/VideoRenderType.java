// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoavkit2.videorender.VideoRenderType.
package com.zego.zegoavkit2.videorender;

public enum VideoRenderType {
    VIDEO_RENDER_TYPE_NONE, VIDEO_RENDER_TYPE_EXTERNAL_INTERNAL_YUV
}

// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoavkit2.videorender.IZegoVideoRenderCallback.
package com.zego.zegoavkit2.videorender;

import com.zego.zegoavkit2.entities.VideoFrame;
import com.zego.zegoavkit2.enums.VideoPixelFormat;

public interface IZegoVideoRenderCallback {
    void onVideoRenderCallback(VideoFrame frame, VideoPixelFormat pixelFormat, String streamID);

    void setRotation(String streamID, int rotation);

    void setFlipMode(String streamID, int mode);
}

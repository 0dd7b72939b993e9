// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoavkit2.entities.VideoFrame.
package com.zego.zegoavkit2.entities;

import java.nio.ByteBuffer;

public class VideoFrame {
    public ByteBuffer[] byteBuffers;
    public int[] strides;
    public int width;
    public int height;
}

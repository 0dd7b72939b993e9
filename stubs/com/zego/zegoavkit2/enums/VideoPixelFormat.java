// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoavkit2.enums.VideoPixelFormat.
package com.zego.zegoavkit2.enums;

public enum VideoPixelFormat {
    I420, NV12, NV21, BGRA32, RGBA32
}

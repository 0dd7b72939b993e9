// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordFormat.
package com.zego.zegoavkit2.mediarecorder;

public enum ZegoMediaRecordFormat {
    FLV, MP4
}

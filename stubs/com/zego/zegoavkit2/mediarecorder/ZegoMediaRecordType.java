// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordType.
package com.zego.zegoavkit2.mediarecorder;

public enum ZegoMediaRecordType {
    NONE, AUDIO, VIDEO, BOTH
}

// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoavkit2.mediarecorder.IZegoMediaRecordCallback.
package com.zego.zegoavkit2.mediarecorder;

public interface IZegoMediaRecordCallback {
    void onMediaRecord(int errorCode, ZegoMediaRecordChannelIndex channelIndex, String storagePath);

    void onRecordStatusUpdate(ZegoMediaRecordChannelIndex channelIndex, String storagePath, long duration, long fileSize);
}

// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordChannelIndex.
package com.zego.zegoavkit2.mediarecorder;

public enum ZegoMediaRecordChannelIndex {
    MAIN(0), AUX(1);

    private final int value;

    ZegoMediaRecordChannelIndex(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2.
package com.zego.zegoliveroom.callback;

public interface IZegoAudioRecordCallback2 {
    void onAudioRecordCallback(byte[] buffer, int size, int channels, int sampleRate, int samples);
}

// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.entity.ZegoAudioRecordConfig.
package com.zego.zegoliveroom.entity;

public class ZegoAudioRecordConfig {
    public int channels;
    public int sampleRate;
    public int mask;
}

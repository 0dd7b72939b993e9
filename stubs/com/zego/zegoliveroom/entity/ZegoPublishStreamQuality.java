// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.entity.ZegoPublishStreamQuality.
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
    public int quality;
    public int rtt;
    public int pktLostRate;
}

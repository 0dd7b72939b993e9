// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.entity.ZegoPlayStreamQuality.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public int quality;
    public int rtt;
    public int pktLostRate;
    public int delay;
    public double audioBreakRate;
}

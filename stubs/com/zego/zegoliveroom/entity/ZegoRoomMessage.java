// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.entity.ZegoRoomMessage.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
    public String content;
}

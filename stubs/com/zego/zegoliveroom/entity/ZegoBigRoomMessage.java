// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.entity.ZegoBigRoomMessage.
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {
    public String content;
}

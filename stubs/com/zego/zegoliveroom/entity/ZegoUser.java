// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.entity.ZegoUser.
package com.zego.zegoliveroom.entity;

public class ZegoUser {
    public String userID;
    public String userName;
}

// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.entity.ZegoUserState.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public String userName;
    public int updateFlag;
}

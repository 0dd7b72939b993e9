// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.callback.IZegoLivePlayerCallback.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int stateCode, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality);

    void onInviteJoinLiveRequest(int seq, String fromRoomID, String fromUserID, String fromUserName);

    void onRecvEndJoinLiveCommand(String fromRoomID, String fromUserID, String fromUserName);

    void onVideoSizeChangedTo(String streamID, int width, int height);
}

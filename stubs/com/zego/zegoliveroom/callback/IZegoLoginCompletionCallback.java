// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}

// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback.
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}

// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.callback.IZegoCustomCommandCallback.
package com.zego.zegoliveroom.callback;

public interface IZegoCustomCommandCallback {
    void onSendCustomCommand(int errorCode, String roomID);
}

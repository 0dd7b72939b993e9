// Plain stand-in for the Zego LiveRoom SDK's com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback.
package com.zego.zegoliveroom.callback;

import android.graphics.Bitmap;

public interface IZegoSnapshotCompletionCallback {
    void onZegoSnapshotCompletion(Bitmap bitmap);
}

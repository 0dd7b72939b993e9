// Plain stand-in for the Agora RTC SDK's io.agora.rtc.video.VideoCanvas: holds the view, render mode and uid it is given.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}

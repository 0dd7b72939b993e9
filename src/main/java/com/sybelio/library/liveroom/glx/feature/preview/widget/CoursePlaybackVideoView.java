/*
 * Sets the placeholder text and image for a recorded playback video, reached through the same
 * updateStatus dispatch as the live view but without reading any room or online state. Master
 * views show the not-play image for stopped and not-started playback, and slave views only switch
 * the text.
 */
package com.sybelio.library.liveroom.glx.feature.preview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;

public class CoursePlaybackVideoView extends CourseVideoView {

    public CoursePlaybackVideoView(Context context) {
        super(context);
    }

    public CoursePlaybackVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoursePlaybackVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoursePlaybackVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMasterStatusChanged(LiveStatus status) {
        if (status == LiveStatus.LIVE_STATUS_STOP) {
            placeholderMsg.setText("回看已结束");
            showNotPlayImage();
        } else if (status == LiveStatus.LIVE_STATUS_NOT_START) {
            placeholderMsg.setText("回看即将开始");
            showNotPlayImage();
        } else if (status == LiveStatus.LIVE_STATUS_START) {
            placeholderMsg.setText("视频正在加载中…");
        }
    }

    @Override
    public void onSlaveStatusChanged(LiveStatus status) {
        if (status == LiveStatus.LIVE_STATUS_STOP) {
            placeholderMsg.setText("回看已结束〜");
        } else {
            placeholderMsg.setText("视频正在加载中…");
        }
    }
}

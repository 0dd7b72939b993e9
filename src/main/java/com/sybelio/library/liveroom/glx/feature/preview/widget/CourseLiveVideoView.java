/*
 * Chooses the placeholder message and image that a live course video shows for each stream status,
 * called through CourseVideoView.updateStatus after it has made the placeholder visible. The
 * master branch also reads the room state and online state of the shared live controller in
 * LiveRoomState. The slave branch only tells a stopped stream from every other status.
 */
package com.sybelio.library.liveroom.glx.feature.preview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;

public class CourseLiveVideoView extends CourseVideoView {

    public CourseLiveVideoView(Context context) {
        super(context);
    }

    public CourseLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseLiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CourseLiveVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMasterStatusChanged(LiveStatus status) {
        // A stop while the room state is still online is shown as not yet started and keeps the
        // current image; otherwise the finished image is shown.
        if (status == LiveStatus.LIVE_STATUS_STOP) {
            if (OnlineStatus.ONLINE.equals(LiveRoomState.liveController.roomState)) {
                placeholderMsg.setText("同学们做好准备，课程即将开始哦〜");
            } else {
                placeholderMsg.setText("课程已经结束了哦〜");
                showFinishedImage();
            }
        } else if (status == LiveStatus.LIVE_STATUS_NOT_START) {
            placeholderMsg.setText("同学们做好准备，课程即将开始哦〜");
            if (!OnlineStatus.ONLINE.equals(LiveRoomState.liveController.roomState)) {
                showWillPlayImage();
            }
        } else if (status == LiveStatus.LIVE_STATUS_PAUSED) {
            placeholderMsg.setText("老师临时离开一下，不要离开教室哦");
            showNotPlayImage();
        } else if (OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.onlineState)) {
            placeholderMsg.setText("老师临时离开一下，不要离开教室哦");
            showNotPlayImage();
        } else if (OnlineStatus.ONLINE.equals(LiveRoomState.liveController.onlineState)) {
            placeholderMsg.setText("视频正在加载中〜");
        }
    }

    @Override
    public void onSlaveStatusChanged(LiveStatus status) {
        if (status == LiveStatus.LIVE_STATUS_STOP) {
            placeholderMsg.setText("课程己经结束了〜");
        } else {
            placeholderMsg.setText("老师正在赶往直播间…");
        }
    }
}

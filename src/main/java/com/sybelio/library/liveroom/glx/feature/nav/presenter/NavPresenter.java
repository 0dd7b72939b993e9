/*
 * Reacts to two socket responses for the course navigation bar. onBound subscribes this presenter
 * on the default observer for CREATE_TAG_RES and GET_USER_LIST_RES, and onTargetMessage handles
 * them. A tag-creation result shows or clears the playback mark tip according to its success flag.
 * A live-info result fills the shared course name and the view title.
 */
package com.sybelio.library.liveroom.glx.feature.nav.presenter;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.message.handler.TypedMessageDispatcher;
import com.sybelio.library.liveroom.msgroute.SocketMessageUtils;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.glx.feature.nav.CourseNavView;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;

public class NavPresenter extends TypedMessageDispatcher<CourseNavView> {

    public NavPresenter(CourseNavView targetView) {
        super(targetView);
    }

    @Override
    public void onBound(Context context) {
        MessageDispatcher.getDefaultObserver().subscribe(this, new Object[]{
                MsgType.CREATE_TAG_RES,
                MsgType.GET_USER_LIST_RES});
    }

    @Override
    public void onTargetMessage(MsgType type, CourseNavView v,
                                Message t, MessageEnvelope<Object> envelope) {
        switch (type) {
            case CREATE_TAG_RES:
                // Any response that SocketMessageUtils does not report as a success clears the tip
                // rather than leaving an older one on screen.
                if (SocketMessageUtils.isSuccess(envelope)) {
                    v.showPlaybackMarkTip();
                } else {
                    v.clearPlaybackMarkTip();
                }
                break;

            case GET_USER_LIST_RES: {
                ResponseMessage.GetLiveInfo data = SocketMessageUtils.castOrNull(t, ResponseMessage.GetLiveInfo.class);

                // The name is written only while LiveRoomState.courseData.courseName is still
                // empty, so a name set earlier is kept; a null cast result skips the update
                // entirely.
                if (data != null && StringUtil.isEmpty(LiveRoomState.courseData.courseName)) {
                    LiveRoomState.courseData.courseName = data.course_name;

                    v.setTitle(LiveRoomState.courseData.courseName);
                }
                break;
            }

            default:
                break;
        }
    }
}

/*
 * Presenter that registers the launch view for messages 307, 309 and 310 and turns them into calls
 * on it. For 307 the body is the user-course flag. The advert is skipped with 308 when it already
 * ran for a user course, when a playback advert ran within the last 24 hours, or when the advert
 * URL is empty; otherwise the video plays.
 */
package com.sybelio.library.liveroom.feature.luanch.observer;

import android.content.Context;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.feature.luanch.LuanchVideoView;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventPresenter;

public class LuanchVideoObserver extends EventPresenter<LuanchVideoView> {

    public LuanchVideoObserver(LuanchVideoView boundView) {
        super(boundView);
    }

    @Override
    public void onEvent(int messageCode, LuanchVideoView boundView, Object messageBody, MessageEnvelope<Integer> messageEnvelope) {
        switch (messageCode) {
            case 307: // 展示启动视频广告

                // messageBody must be a non-null Boolean; it is unboxed in every branch.
                if (LiveRoomLibraryConfig.SHARED_REFERENCES.getBoolean(LiveRoomLibraryConfig.userCourseToken(), false) && (boolean) messageBody) {
                    //用户课程已播放过广告则不再播放。
                    MessageDispatcher.getLiveDispatch().sendEmptyMessage(308);
                    LiveLog.d("");
                } else if (Math.abs((int) ((System.currentTimeMillis() - LiveRoomLibraryConfig.SHARED_REFERENCES.getLong(LiveRoomLibraryConfig.playBackCourseToken(), 0)) / 60 / 60 / 1000)) < 24 && !(boolean) messageBody) {
                    //回放24小时内不播放广告。
                    MessageDispatcher.getLiveDispatch().sendEmptyMessage(308);
                    LiveLog.d("");
                } else if (StringUtil.isEmpty(LiveRoomLibraryConfig.COURSE_DATA.launchAdvertUrl)) {
                    //启动视频广告地址为空。
                    MessageDispatcher.getLiveDispatch().sendEmptyMessage(308);
                    LiveLog.d("LuanchObserver launchAdvertUrl=" + LiveRoomLibraryConfig.COURSE_DATA.launchAdvertUrl);
                } else {
                    boundView.playLaunchVideo(LiveRoomLibraryConfig.COURSE_DATA.launchAdvertUrl, (boolean) messageBody);
                }

                break;
            case 310: // 显示跳过按钮
                boundView.showSkipButton();
                break;
            case 309: // 启动视频广告超时
                boundView.onAdTimeout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBound(Context context) {

        registerEvents(new int[]{307, 309, 310});
    }
}

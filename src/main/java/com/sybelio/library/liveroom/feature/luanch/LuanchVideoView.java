/*
 * Full-screen black layout that plays a video advert before the room starts and ends it by posting
 * message 308. LuanchVideoObserver, attached in initView, calls playLaunchVideo on message 307,
 * showSkipButton on 310 and onAdTimeout on 309. playLaunchVideo builds the player, wires its
 * listeners, starts loading and schedules 309 and 310 on the default dispatcher. Completion,
 * error, timeout and the skip button each lead to 308. The player and skip button exist only after
 * playLaunchVideo, which is why the other methods check them for null.
 */
package com.sybelio.library.liveroom.feature.luanch;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.liveroom.baselibrary.R;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.feature.luanch.observer.LuanchVideoObserver;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.playback.PlayerViewFactory;
import com.sybelio.library.liveroom.player.YQTextureView;
import com.sybelio.library.liveroom.player.listener.YQPlayerCompletionListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerErrorListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerInfoListener;
import com.sybelio.library.liveroom.statistics2.StatisticsReporter;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class LuanchVideoView extends CourseRelativeLayout {

    /**
     * Set when playLaunchVideo starts; every load report subtracts it from the current time to
     * give the elapsed milliseconds.
     */
    private long loadStartTime = 0;
    private String videoPath = "";
    private YQTextureView videoView;
    private TextView skipView;

    public LuanchVideoView(Context context) {
        super(context);
    }


    /**
     * @Title: showSkipButton
     * @Description: 视频广告跳过按钮显示
     */
    public void showSkipButton() {
        // Null until playLaunchVideo has built the button, so an early 310 does nothing.
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Title: onAdTimeout
     * @Description: 启动视频广告影片超时，通知退出视频广告。
     */
    public void onAdTimeout() {
        long loadEndTime = System.currentTimeMillis();
        // Reports the path, the milliseconds since loading began and a fixed reason; the player is
        // then stopped and dropped so release and a repeated timeout skip it.
        StatisticsReporter.report("ad_load_fail", new String[]{videoPath, String.valueOf(loadEndTime - loadStartTime), "time out"});
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.onDestory();
            videoView = null;
        }
        // 308: 退出视频广告
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(308);
    }

    @Override
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.onDestory();
            videoView = null;
        }
        // The background was set by ViewStyler in playLaunchVideo; clearing it drops the view's
        // reference to that drawable before the parent releases.
        if (skipView != null) {
            skipView.setBackground(null);
        }
        super.release();
    }
    public LuanchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuanchVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        setBackgroundColor(Color.BLACK);
        addPresenter(new LuanchVideoObserver(this));
    }

    @TargetApi(17)
    public void playLaunchVideo(final String path, boolean isUserCourse) {
        loadStartTime = System.currentTimeMillis();
        videoPath = path;
        videoView = PlayerViewFactory.create(getContext());
        // Both Exception and Error are caught, so a player that cannot take the configured render
        // type posts 20 and returns before any view is added, any message is scheduled or the
        // shown flag is saved.
        try {
            videoView.supportRenderType(LiveRoomLibraryConfig.SUPPORT_CONFIG.getVideoRenderType());
        } catch (Exception e) {
            e.printStackTrace();
            // 20: 播放器出错
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(20);
            return;
        } catch (Error e) {
            e.printStackTrace();
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(20);
            return;
        }
        videoView.getFirstTextureView().setBackgroundColor(Color.BLACK);
        // Added before the skip button, so the button is drawn over the video.
        addView(videoView.getFirstTextureView(), new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT));
        videoView.setInfoListener(new YQPlayerInfoListener() {

            @Override
            public void onBufferingStart() {
            }

            // Each first frame replaces the pending 309 with one 8 seconds later: a frame at 2 s
            // moves the timeout from 3 s to about 10 s after loading began.
            @Override
            public void onFirstScreen(View videoView) {
                // 309: 启动视频广告超时
                MessageDispatcher.getDefaultDispatch().removeMessages(309);
                MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(309, 8000L);
            }

            @Override
            public void onBufferingEnd() {
            }
        });
        videoView.setCompletionListener(new YQPlayerCompletionListener() {

            @Override
            public void onCompletion() {
                // Completion reports success with the load time, cancels the pending timeout and
                // exits the advert.
                long loadEndTime = System.currentTimeMillis();
                StatisticsReporter.report("ad_load_success", new String[]{path, String.valueOf(loadEndTime - loadStartTime)});
                MessageDispatcher.getDefaultDispatch().removeMessages(309);
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(308);
            }
        });
        videoView.setErrorListener(new YQPlayerErrorListener() {

            @Override
            public void onError(int errorType, int errorCode) {
                long loadEndTime = System.currentTimeMillis();
                // Only errorType goes into the reason field of the failure report.
                StatisticsReporter.report("ad_load_fail", new String[]{path, String.valueOf(loadEndTime - loadStartTime), "error code:" + errorType});
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(308);
            }
        });
        try {
            videoView.setVideoPath(path);
            // The timeout starts at 3 s for buffering, and the skip button is due 12 s after
            // loading starts; if setVideoPath throws, the catch exits the advert at once.
            MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(309, 3000L);//3秒缓冲时间
            // 310: 显示跳过按钮
            MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(310, 12000L);
        } catch (Exception e) {
            e.printStackTrace();
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(308);
        }

        // Records that the advert ran, even when setVideoPath threw above: a flag for user
        // courses, a timestamp for playback. LuanchVideoObserver reads both to skip later adverts.
        if (isUserCourse) {
            LiveRoomLibraryConfig.SHARED_REFERENCES.putBoolean(LiveRoomLibraryConfig.userCourseToken(), true);
        } else {
            LiveRoomLibraryConfig.SHARED_REFERENCES.putLong(LiveRoomLibraryConfig.playBackCourseToken(), System.currentTimeMillis());
        }

        skipView = new TextView(getContext());
        skipView.setGravity(Gravity.CENTER);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        skipView.setText("");

        ViewStyler.applyBackground(skipView, R.drawable.live_luanch_bg_round);
        // MATCH_PARENT is only a starting value; width and height are replaced from dimensions,
        // and the button sits at the top right with equal top and right margins.
        RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        skipParams.rightMargin = (int) getContext().getResources().getDimension(R.dimen.live_open_luanch_btn_margin);
        skipParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.live_open_luanch_btn_margin);
        skipParams.width = (int) getContext().getResources().getDimension(R.dimen.live_open_luanch_btn_width);
        skipParams.height = (int) getContext().getResources().getDimension(R.dimen.live_open_luanch_btn_height);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(skipView,skipParams);
        // INVISIBLE rather than GONE keeps its layout slot until message 310 shows it.
        skipView.setVisibility(View.INVISIBLE);

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping posts the same exit message as completion.
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(308);
            }
        });

    }

}

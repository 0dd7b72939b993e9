/*
 * A status bar for the course preview that shows a running time count and two tappable entries,
 * user rank and video line, which send dispatcher messages. initView inflates the layout and wires
 * both the layouts and their texts to one click handler. It also starts a RoomDurationTimer that
 * writes into the time label and registers an event dispatcher for layout switches. The root
 * starts invisible and onSwitch shows it; initView calls onSwitch itself, so the bar is visible
 * once set up. release stops the timer.
 */
package com.sybelio.library.liveroom.glx.feature.preview.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.timer.RoomDurationTimer;
import com.sybelio.library.liveroom.d.d.e.status.LiveStatusHelper;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.support.widget.CourseLazyRelativeLayout;

/**
 * 课程信息状态栏,显示时间
 *
 */
public class CoursePreviewInfoView extends CourseLazyRelativeLayout implements View.OnClickListener, SwitchListener {
    private RelativeLayout rootLayout;

    private RelativeLayout userRankLayout;
    private TextView userRankText;
    private RelativeLayout videoLineLayout;
    private TextView videoLineText;
    private TextView timeLabel;
    private RoomDurationTimer timeCounter;
    private boolean dataLoaded = false;
    private RelativeLayout liveStatusLayout;

    public CoursePreviewInfoView(Context context) {
        super(context);
    }

    public CoursePreviewInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePreviewInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        View view = View.inflate(context, R.layout.liveroom_glx_live_control_info_view, this);
        rootLayout = (RelativeLayout) view.findViewById(R.id.iv_root);
        // Kept hidden until onSwitch, which initView calls at its end.
        rootLayout.setVisibility(INVISIBLE);
        timeLabel = (TextView) view.findViewById(R.id.tv_time);
        userRankLayout = (RelativeLayout) view.findViewById(R.id.rl_user_rank);
        userRankText = (TextView) view.findViewById(R.id.tv_user_rank);
        videoLineLayout = (RelativeLayout) view.findViewById(R.id.rl_tv_video_line);
        videoLineText = (TextView) view.findViewById(R.id.tv_video_line);
        userRankLayout.setOnClickListener(this);
        userRankText.setOnClickListener(this);
        videoLineLayout.setOnClickListener(this);
        videoLineText.setOnClickListener(this);
        // The timer is handed the label to update and runs from start until release.
        timeCounter = new RoomDurationTimer(timeLabel);
        addEventHandler(new EventDispatcher(this));
        timeCounter.start();
        onSwitch(LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA);
    }

    @Override
    public void onSwitch(CourseActivityLayoutData courseActivityLayoutData) {
        // rootLayout is null until initView inflates the layout, so a switch before that does
        // nothing.
        if (null != rootLayout) {
            rootLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_user_rank || v.getId() == R.id.rl_user_rank) {
            // Removing pending copies first means rapid taps leave at most one 60179 message
            // queued.
            MessageDispatcher.getDefaultDispatch().removeMessages(60179);
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60179);
        } else if (v.getId() == R.id.tv_video_line ||  v.getId() == R.id.rl_tv_video_line) {
            // The video line message is sent only while the live status is online; otherwise id
            // 5001 carries a text notice instead.
            if(LiveStatusHelper.isLiveOnline()){
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60178);
            }else{
                MessageDispatcher.getDefaultDispatch().sendMessage(5001, (Object) "老师没有上课，功能暂不可用哦");
            }
        }
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        LiveLog.d("1234567", "1234567...CoursePreviewInfoView 拦截否");
        return super.onInterceptHoverEvent(event);
    }

    @Override
    public void release() {
        super.release();
        // The null check and reset make a second release a no-op.
        if (null != timeCounter) {
            timeCounter.release();
            timeCounter = null;
        }
    }
}

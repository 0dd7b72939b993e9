/*
 * Bottom advertising panel in the live room: it shows a remote image or a default icon with text,
 * and opens the recommend URL in a web view when tapped. initView inflates the layout, wires the
 * close and tap handlers, starts the view INVISIBLE and registers an EventDispatcher for this
 * view. The first onSwitch loads the ad data from LiveRoomState.courseData and decides whether the
 * panel becomes visible. A delayed show goes through showRunnable and RecommendHandler, which sets
 * the view VISIBLE when the message is dispatched. GONE serves as the closed state: after the user
 * closes the panel, or when no URL exists, setInvisible and showIfShown leave it hidden.
 */
package com.sybelio.library.liveroom.glx.feature.recommend;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.context.ScreenUtils;
import com.sybelio.library.liveroom.common.utils.system.CourseUrlUtils;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.impl.handler.WeakHandler;
import com.sybelio.library.liveroom.impl.image.ImageLoadCallback;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.statistics2.StatisticsReporter;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

/**
 * 功能:直播间内运营广告页
 */
public class OpenClassRecommendView extends CourseRelativeLayout implements SwitchListener, PlaybackListener {

    /**
     * The only message code RecommendHandler reacts to; other what values are ignored.
     */
    private static final int MSG_SHOW_VIEW = 1133;          //延时展示的消息

    /*常规成员变量*/
    private boolean isShowing = false;                      //当前是否正在展示
    /**
     * Guards loadAdvert, so only the first onSwitch loads the ad.
     */
    private boolean dataLoaded = false;                     //当前广告数据是否已经被加载

    /*UI 成员变量*/
    private RelativeLayout advertRootLayout;                //运营广告位根布局
    private ImageButton closeButton;                        //广告位的关闭按钮
    private RelativeLayout advertLayout;                    //点击广告位跳转的可点击区域
    private ImageView advertBgView;                         //广告位的背景内容
    private TextView contentText;                           //广告位文字内容

    /**
     * Sends a message instead of setting visibility directly, so the delayed show is applied in
     * RecommendHandler.dispatch.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = handler.obtainMessage(MSG_SHOW_VIEW);
            handler.sendMessage(msg);
        }
    };

    public RecommendHandler handler = new RecommendHandler(this);

    /**
     * dispatch receives the view that was passed to the WeakHandler constructor and handles only
     * MSG_SHOW_VIEW.
     */
    public class RecommendHandler extends WeakHandler<OpenClassRecommendView> {

        public RecommendHandler(OpenClassRecommendView handler) {
            super(handler);
        }

        @Override
        public void dispatch(Message msg, OpenClassRecommendView handler) {
            switch (msg.what) {
                case MSG_SHOW_VIEW:
                    handler.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    public OpenClassRecommendView(Context context) {
        super(context);
    }

    public OpenClassRecommendView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public OpenClassRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @TargetApi(21)
    public OpenClassRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        // Inflated without a parent, then added below with MATCH_PARENT params aligned to the
        // bottom right.
        View view = View.inflate(context, R.layout.liveroom_glx_recommend_view, null);

        advertRootLayout = (RelativeLayout) view.findViewById(R.id.rl_commercial_advert);
        closeButton = (ImageButton) view.findViewById(R.id.btn_close);
        advertLayout = (RelativeLayout) view.findViewById(R.id.commercial_advert);
        advertBgView = (ImageView) view.findViewById(R.id.commercial_advert_bg);
        contentText = (TextView) view.findViewById(R.id.tv_advert_content);
        contentText.getPaint().setFakeBoldText(true);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // The URL is read at tap time, so it follows the current courseData; the statistics event
        // carries "0" while live and "1" otherwise, plus the URL after CourseUrlUtils.addPortrait.
        advertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = LiveRoomState.courseData.getRecommendUrl();
                url = CourseUrlUtils.addPortrait(url);
                StatisticsReporter.report(EventType.AD_CLICK, new String[]{LiveRoomState.isLiving() ? "0" : "1", url});
                SystemUtil.openWebView(getActivity(), url, LiveRoomState.courseData.getRecommendText());
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        addView(view, params);
        // Starts hidden but not GONE, so setInvisible and showIfShown still act on it until
        // loadAdvert or a close decides otherwise.
        setVisibility(View.INVISIBLE);

        registerDispatcher(new EventDispatcher(this));
    }

    /**
     * Detaches the click listeners and clears the background image. advertLayout and closeButton
     * are nulled, so onPlayback and the slide animations must not run after this.
     */
    @Override
    public void release() {
        super.release();
        if (advertLayout != null) {
            advertLayout.setOnClickListener(null);
            advertLayout = null;
        }
        if (advertBgView != null) {
            advertBgView.setImageDrawable(null);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (contentText != null) {
            contentText = null;
        }
    }

    /**
     * Runs once per view. With a recommendUrl the text is set and the panel becomes VISIBLE: at
     * once with the default icon, or only when the remote image (requested at 120 by 120) loads. A
     * failed load only prints the trace and leaves the visibility unchanged. Without a URL the
     * panel goes GONE.
     */
    private void loadAdvert() {
        if (dataLoaded) {
            return;
        }
        
        dataLoaded = true;

        if (StringUtil.isNotEmpty(LiveRoomState.courseData.recommendUrl)) {
            contentText.setText(LiveRoomState.courseData.getRecommendText());
            if (StringUtil.isNotEmpty(LiveRoomState.courseData.recommendImg)) {
                ViewStyler.loadImage(advertBgView, LiveRoomState.courseData.recommendImg, 120, 120, new ImageLoadCallback() {
                    @Override
                    public void onSuccess(Object bitmap) {
                        setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        exception.printStackTrace();
                    }
                });                
            } else {
                ViewStyler.loadDrawable(advertBgView, R.drawable.liveroom_glx_commercial_advertising_icon);
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * GONE marks the panel as closed by the user.
     */
    private void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Hides the panel for now, but leaves a GONE panel alone.
     */
    private void setInvisible() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Schedules the delayed show only when the panel has not been closed.
     */
    private void showIfShown() {
        if (getVisibility() != View.GONE) {
            scheduleShow();
        }
    }

    /**
     * Animates translationY of the clickable area and the close button together over 200 ms, from
     * toFraction − fromFraction to 1; e.g. from 0 and to 120 runs 120 → 1.
     */
    private void animateSlideOut(float fromFraction, float toFraction) {
        ObjectAnimator outObjectAnimator = ObjectAnimator.ofFloat(advertLayout, "translationY", toFraction - fromFraction, 1);
        outObjectAnimator.setDuration(200L);
        outObjectAnimator.start();

        ObjectAnimator slideObjectAnimator = ObjectAnimator.ofFloat(closeButton, "translationY", toFraction - fromFraction, 1);
        slideObjectAnimator.setDuration(200L);
        slideObjectAnimator.start();
    }

    /**
     * Removing the pending runnable first means repeated calls within 200 ms give a single show,
     * 200 ms after the last call.
     */
    public void scheduleShow() {
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(showRunnable, 200);
    }

    @Override
    public void onSwitch(CourseActivityLayoutData data) {
        loadAdvert();
    }

    /**
     * Sets the clickable area's bottom margin to 64 dp whatever isPlayback is.
     */
    @Override
    public void onPlayback(CourseActivityLayoutData data, boolean isPlayback) {
        LayoutParams lp = (LayoutParams) advertLayout.getLayoutParams();
        lp.bottomMargin = ScreenUtils.dp2px(getContext(), 64);
        advertLayout.setLayoutParams(lp);
    }

    /**
     * Mirror of animateSlideOut: runs from 1 to toFraction − fromFraction, e.g. 0 and 120 give 1 →
     * 120.
     */
    public void animateSlideIn(float fromFraction, float toFraction) {
        ObjectAnimator inObjectAnimator = ObjectAnimator.ofFloat(advertLayout, "translationY", 1, toFraction - fromFraction);
        inObjectAnimator.setDuration(200L);
        inObjectAnimator.start();

        ObjectAnimator slideObjectAnimator = ObjectAnimator.ofFloat(closeButton, "translationY", 1, toFraction - fromFraction);
        slideObjectAnimator.setDuration(200L);
        slideObjectAnimator.start();
    }
}

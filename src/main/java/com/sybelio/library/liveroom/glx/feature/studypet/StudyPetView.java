/*
 * Renders the study pet as three single-loop SVGA players (welcome, show and disappear) plus a
 * close button, all inflated into this view in initView. Each play method picks an asset by the
 * controller's petType, stops the show and disappear players, and decodes the asset
 * asynchronously, starting the matching player only when parsing completes. Show and disappear
 * also refit the root layout through refreshLayout2, which playback layout changes call too.
 * Tapping the shown pet toggles the close button; tapping the close button stops the pet, clears
 * showSvga so the feature refuses further show and disappear plays, and sends message 70042.
 */
package com.sybelio.library.liveroom.glx.feature.studypet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.manager.feature.base.BaseObserverView;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.statistics2.StatisticsReporter;
import com.sybelio.library.liveroom.support.svga.SVGAParserUtil;

public class StudyPetView extends BaseObserverView implements View.OnClickListener, PlaybackListener {

    private Context appContext;
    private RelativeLayout rootLayout;//整个宠物的一个布局，最外层
    private ViewGroup parentView;
    /**
     * True while the close button is visible, so a second tap on the pet hides it early.
     */
    private boolean closeShowing = false;
    /**
     * Cleared only by the close button; StudyPetFeature reads it through getShowSvga before show
     * and disappear plays.
     */
    private boolean showSvga = true;
    //宠物出场布局（包含宠物以及关闭按钮）
    private RelativeLayout petLayout;
    private SVGAImageView welcomeView;
    private SVGAImageView showView;
    private SVGAImageView disappearView;
    private RelativeLayout closeButton;

    public StudyPetView(ViewGroup parent, Context context) {
        super(context);
        this.parentView = parent;
    }

    private void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
        closeShowing = false;
    }

    @Override
    public void bindViews() {

    }

    /**
     * Stops the show and disappear players and also clears their drawables. The welcome player is
     * left alone here; stopAllAnimations stops it too.
     */
    public void stopPetAnimations() {
        if (showView != null) {
            showView.stopAnimation();
            showView.setImageDrawable(null);
        }
        if (disappearView != null) {
            disappearView.stopAnimation();
            disappearView.setImageDrawable(null);
        }
    }

    public void stopAllAnimations() {
        stopPetAnimations();
        if (welcomeView != null) {
            welcomeView.stopAnimation();
            welcomeView.setImageDrawable(null);
        }
    }

    public void playWelcomeAnimation() {
        String source = "";
        // Only the SN-SUIT and WS-SUIT pet types map to an asset name.
        if ("SN-SUIT".equals(LiveRoomState.liveController.petType)) {
            source = "abu_welcome_mouse.svga";

        } else if ("WS-SUIT".equals(LiveRoomState.liveController.petType)) {
            source = "abu_welcome_lion.svga";
        }
        stopPetAnimations();
        // Parsing is asynchronous: the player is made visible and started only in onComplete, and
        // a failed parse leaves it untouched.
        SVGAParserUtil.getInstance().decodeFromAssets(source, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                welcomeView.setVisibility(VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                welcomeView.setImageDrawable(drawable);
                welcomeView.startAnimation();
                // Clearing after stop removes the last frame once the single loop ends, so the
                // welcome pet does not stay frozen on screen.
                welcomeView.setClearsAfterStop(true);
            }

            @Override
            public void onError() {

            }
        });
        // The callback is attached right after the decode is requested; onFinished runs when the
        // welcome animation's one loop ends.
        welcomeView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // StudyPetEventHandler maps 70014 to playShowAnimation, so the pet's show
                // animation is what gets requested next; key 110 is cleared on the same live
                // dispatcher.
                MessageDispatcher.getLiveDispatch().sendEmptyMessage(70014);
                MessageDispatcher.getLiveDispatch().clearKey(110);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public void playDisappearAnimation() {
        String source = "";
        if ("SN-SUIT".equals(LiveRoomState.liveController.petType)) {
            source = "abu_disappear_mouse.svga";

        } else if ("WS-SUIT".equals(LiveRoomState.liveController.petType)) {
            source = "abu_disappear_lion.svga";
        }
        stopPetAnimations();
        // The root layout is refitted before the disappear animation is decoded, so it plays
        // inside the current room layout.
        refreshLayout2();
        SVGAParserUtil.getInstance().decodeFromAssets(source, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                disappearView.setVisibility(VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                disappearView.setImageDrawable(drawable);
                disappearView.startAnimation();
                disappearView.setClearsAfterStop(true);
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * 展示svga
     */
    public void playShowAnimation() {
        LiveLog.e("LIVE_INFO" + ".petType=" + LiveRoomState.liveController.petType);
        String source = "";

        if ("SN-SUIT".equals(LiveRoomState.liveController.petType)) {
            source = "abu_show_mouse.svga";
        } else if ("WS-SUIT".equals(LiveRoomState.liveController.petType)) {
            source = "abu_show_lion.svga";
        }
        LiveLog.e("source=" + source);
        stopPetAnimations();
        refreshLayout2();
        SVGAParserUtil.getInstance().decodeFromAssets(source, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                showView.setVisibility(VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                showView.setImageDrawable(drawable);
                showView.startAnimation();
                // Unlike welcome and disappear, the show player keeps its final frame after the
                // loop, so the pet stays visible and tappable.
                showView.setClearsAfterStop(false);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 存在两种布局情景，默认布局和全屏切换布局
     */
    public void refreshLayout2() {
        CourseActivityLayoutData data = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full-screen mode and master full screen both stretch the root across the parent with no
        // margins.
        if (LiveRoomState.isFullScreenMode()) {
            params.setMargins(0, 0, 0, 0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            if (LiveRoomState.isMasterFullScreen()) {
                params.setMargins(0, 0, 0, 0);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                //非全屏状态，适配studyRoom
                params.setMargins(0, 0, data.getLandscapeSecondWidth(), 0);
                params.width = data.getLandscapeScreenWidth()
                        - data.getCourseVideoMarin().right - data.getLandscapeSecondWidth();
            }
        }
        rootLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams svgaParams = (RelativeLayout.LayoutParams) petLayout.getLayoutParams();
        // The pet layout's bottom margin is reset to 0 in every layout case.
        svgaParams.bottomMargin = 0;
        petLayout.setLayoutParams(svgaParams);
    }

    public boolean getShowSvga() {
        return showSvga;
    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // A tap on the pet reports ABU_CLICK, then either shows the close button for 2000 ms or
        // hides it at once if it is already showing.
        if (v == showView) {
            StatisticsReporter.report(EventType.ABU_CLICK, new String[]{LiveRoomState.liveController.petType});
            if (!closeShowing) {
                closeButton.setVisibility(VISIBLE);
                closeShowing = true;
                closeButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideCloseButton();
                    }
                }, 2000);
            } else {
                hideCloseButton();
            }
        } else if (v == closeButton) {
            // Closing stops the pet animations and clears showSvga before reporting ABU_CLOSE, and
            // the 70042 it sends is the code the event handler maps to notifyChildBoards.
            stopPetAnimations();
            closeButton.setVisibility(View.GONE);
            showSvga = false;
            StatisticsReporter.report(EventType.ABU_CLOSE, new String[]{LiveRoomState.liveController.petType});
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(70042);
        }
    }

    @Override
    public void onPlayback(CourseActivityLayoutData data, boolean isShow) {
        // The data and isShow arguments are not used; refreshLayout2 reads the layout state from
        // LiveRoomState itself.
        refreshLayout2();
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Inflated with attachToRoot true, so the returned view is this view and the lookups below
        // search its new children.
        View view =
                LayoutInflater.from(context).inflate(R.layout.liveroom_glx_study_pet_view, this, true);
        appContext = context;
        rootLayout = (RelativeLayout) view.findViewById(R.id.root);

        welcomeView = (SVGAImageView) view.findViewById(R.id.pet_welcome);
        showView = (SVGAImageView) view.findViewById(R.id.pet_show);
        petLayout = (RelativeLayout) view.findViewById(R.id.pet_layout);
        disappearView = (SVGAImageView) view.findViewById(R.id.pet_disappear);
        closeButton = (RelativeLayout) view.findViewById(R.id.rl_close);
        // A single loop per player is what lets the welcome callback's onFinished fire after one
        // play.
        welcomeView.setLoops(1);
        showView.setLoops(1);
        disappearView.setLoops(1);
        showView.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }
}

/*
 * Manages several side panels on the course screen, creating each one on first use and showing one
 * at a time. Most show methods first close the others through notifyChildBoards. Every show method
 * detaches the panel from any old parent, adds it to the root at index 1, records it as
 * currentView and slides it in from the right. Layout changes, back presses, full removal and
 * playback switches all route to notifyChildBoards, which hides the live info panel and hands
 * every other attached panel to detachGroup.
 */
package com.sybelio.library.liveroom.triplescreen.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.config.IOnKeyBack;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.d.d.e.handler.VoteBoardHandler;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.LayoutChangeListener;
import com.sybelio.library.liveroom.event.listener.LayoutLoadListener;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.event.listener.StartListener;
import com.sybelio.library.liveroom.glx.feature.info.live.OpenClassLiveInfoView;
import com.sybelio.library.liveroom.glx.feature.nav.SettingView;
import com.sybelio.library.liveroom.glx.feature.triplescreen.anthology.AnthologyView;
import com.sybelio.library.liveroom.glx.feature.triplescreen.marklist.MarkListView;
import com.sybelio.library.liveroom.glx.feature.triplescreen.palybackline.PlayBackSwitchLineView;
import com.sybelio.library.liveroom.glx.feature.triplescreen.speedswitch.SwitchSpeedView;
import com.sybelio.library.liveroom.glx.feature.triplescreen.switchline.SwitchLineView;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;
import com.sybelio.library.liveroom.statistics2.StatisticsReporter;

/**
 * 交互与菜单界面，懒加载
 */
public class VoteBoardCallback extends ViewGroupHolder implements StartListener, LayoutChangeListener,
        LayoutLoadListener, PlaybackListener, IOnKeyBack {
    private SwitchLineView switchLineView;    //播放线路控制view
    private PlayBackSwitchLineView playBackLineView;
    private OpenClassLiveInfoView liveInfoView;
    private SwitchSpeedView switchSpeedView;
    private MarkListView markListView;          //书签
    private SettingView settingView;      //设置页
    private AnthologyView anthologyView;       //章节

    private Animation slideInAnimation;//向左滑动的动画
    private Animation slideOutAnimation;//向右滑动的动画

    /**
     * The panel shown most recently; both slide animations act on it. notifyChildBoards clears it
     * only in its early return.
     */
    private RelativeLayout currentView;
    private Context context;

    public VoteBoardCallback(Context context, BoardType type) {
        super(context, type);
        this.context = context;
    }

    @Override
    public String getName() {
        return BoardType.STAR_ANSWER_LINE_BOARD.name();
    }

    public void notifyChildBoards() {
        // If the live info panel is current and showing, a close only hides it and forgets it,
        // leaving any other panels attached.
        if (currentView != null && currentView == liveInfoView) {
            if (liveInfoView.getVisibility() == View.VISIBLE) {
                liveInfoView.setVisibility(View.INVISIBLE);
                liveInfoView.clearAnimation();
                currentView.clearAnimation();
                currentView = null;
                return;
            }
        }
        // The live info panel is only made INVISIBLE here and is never detached, so showLiveInfo
        // must set it VISIBLE again.
        if (liveInfoView != null) {
            liveInfoView.setVisibility(View.INVISIBLE);
            liveInfoView.clearAnimation();
        }
        if (currentView != null) {
            currentView.clearAnimation();
        }
        // Each other panel is handed to detachGroup only while it has a parent. currentView keeps
        // pointing at it.
        if (switchLineView != null && switchLineView.getParent() != null) {
            detachGroup(switchLineView);
        }
        if (switchSpeedView != null && switchSpeedView.getParent() != null) {
            detachGroup(switchSpeedView);
        }
        if (markListView != null && markListView.getParent() != null) {
            detachGroup(markListView);
        }
        if (settingView != null && settingView.getParent() != null) {
            detachGroup(settingView);
        }
        if (anthologyView != null && anthologyView.getParent() != null) {
            detachGroup(anthologyView);
        }
        if (playBackLineView != null && playBackLineView.getParent() != null) {
            detachGroup(playBackLineView);
        }
    }

    public void slideOutCurrentView() {
        // The animation is reloaded on every call. A live info panel that is already hidden is not
        // animated out.
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.liveroom_glx_slide_out_right);
        if (currentView != null) {
            currentView.clearAnimation();
            if (currentView == liveInfoView) {
                if (liveInfoView.getVisibility() == View.INVISIBLE) {
                    return;
                }
            }
            currentView.startAnimation(slideOutAnimation);
        }
    }

    /**
     * Unlike most show methods, this one does not call notifyChildBoards, so other open panels
     * stay attached. showPlayBackLine behaves the same way.
     */
    public void showAnthology() {
        if (anthologyView == null) {
            anthologyView = new AnthologyView(rootView.getContext());
        }
        // Android throws IllegalStateException when a view that already has a parent is added
        // again, so any old parent releases the panel first.
        if (anthologyView.getParent() != null) {
            ((ViewGroup) anthologyView.getParent()).removeView(anthologyView);
        }
        TouchSupport.onActivityFocus(getActivity());
        addToRoot(anthologyView, 1);
        currentView = anthologyView;
        slideInCurrentView();
    }

    public void showMarkList() {
        notifyChildBoards();
        if (markListView == null) {
            markListView = new MarkListView(rootView.getContext());
        }
        if (markListView.getParent() != null) {
            ((ViewGroup) markListView.getParent()).removeView(markListView);
        }
        TouchSupport.onActivityFocus(getActivity());
        addToRoot(markListView, 1);
        currentView = markListView;
        slideInCurrentView();
    }

    public void showPlayBackLine() {
        if (playBackLineView == null) {
            playBackLineView = new PlayBackSwitchLineView(rootView.getContext());
        }
        if (playBackLineView.getParent() != null) {
            ((ViewGroup) playBackLineView.getParent()).removeView(playBackLineView);
        }
        // The lines are set up before the panel is attached and animated.
        playBackLineView.setupLines();
        TouchSupport.onActivityFocus(getActivity());
        currentView = playBackLineView;
        addToRoot(playBackLineView, 1);
        slideInCurrentView();
    }

    public void showLiveInfo(){
        notifyChildBoards();
        if(liveInfoView == null){
            liveInfoView = new OpenClassLiveInfoView(rootView.getContext());
        }
        if(liveInfoView.getParent() != null){
            ((ViewGroup) liveInfoView.getParent()).removeView(liveInfoView);
        }
        addToRoot(liveInfoView, 1);
        // The panel is attached before refreshRank runs. It is then made VISIBLE, since
        // notifyChildBoards and onLayoutLoaded leave it INVISIBLE.
        liveInfoView.refreshRank();
        TouchSupport.onActivityFocus(getActivity());
        currentView = liveInfoView;
        liveInfoView.setVisibility(View.VISIBLE);
        slideInCurrentView();
    }

    public void showSetting() {
        notifyChildBoards();
        if (settingView == null) {
            settingView = new SettingView(rootView.getContext());
        }
        if (settingView.getParent() != null) {
            ((ViewGroup) settingView.getParent()).removeView(settingView);
        }
        TouchSupport.onActivityFocus(getActivity());
        addToRoot(settingView, 1);
        currentView = settingView;
        slideInCurrentView();
        // The statistics event is reported every time the settings panel opens.
        StatisticsReporter.report(EventType.REPLAY_SETUP_CLICK, new String[0]);
    }

    public void showSwitchSpeed() {
        notifyChildBoards();
        if (switchSpeedView == null) {
            switchSpeedView = new SwitchSpeedView(rootView.getContext());
        }
        if (switchSpeedView.getParent() != null) {
            ((ViewGroup) switchSpeedView.getParent()).removeView(switchSpeedView);
        }
        TouchSupport.onActivityFocus(getActivity());
        currentView = switchSpeedView;
        addToRoot(switchSpeedView, 1);
        slideInCurrentView();
    }

    public void showSwitchLine() {
        notifyChildBoards();
        if (switchLineView == null) {
            switchLineView = new SwitchLineView(rootView.getContext());
        }
        if (switchLineView.getParent() != null) {
            ((ViewGroup) switchLineView.getParent()).removeView(switchLineView);
        }
        addToRoot(switchLineView, 1);
        TouchSupport.onActivityFocus(getActivity());
        currentView = switchLineView;
        // loadLines runs after the panel is attached, whereas the playback panel sets up its lines
        // before being added.
        switchLineView.loadLines();
        slideInCurrentView();
    }

    public void slideInCurrentView() {
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.liveroom_glx_slide_in_from_right);
        if (currentView != null) {
            currentView.clearAnimation();
            currentView.startAnimation(slideInAnimation);
        }
    }

    @Override
    public void onViewBound(ViewGroup stub) {
        super.onViewBound(stub);
        addLifecycle(new EventDispatcher(this));
        addLifecycle(new VoteBoardHandler(this));
        // The contains check keeps this board from being added twice to the back press list if
        // onViewBound runs again.
        if (!LiveRoomState.sessionConfig.ON_BACKPRESS_LIST.contains(this)) {
            LiveRoomState.sessionConfig.ON_BACKPRESS_LIST.add(this);
        }
        // Only the line panel that matches the current mode is created up front: the live one
        // while living, the playback one otherwise.
        if (LiveRoomState.isLiving()) {
            if (switchLineView == null) {
                switchLineView = new SwitchLineView(stub.getContext());
            }
        } else {
            if (playBackLineView == null) {
                playBackLineView = new PlayBackSwitchLineView(stub.getContext());
            }
        }
        addBoardTypes(new BoardType[]{BoardType.COURSE_WARE});
    }

    @Override
    public void onLayoutChanged(CourseActivityLayoutData activityLayoutData) {
        notifyChildBoards();
    }

    @Override
    public void onCourseStart(CourseActivityLayoutData activityLayoutData) {
        // For a non-immersive layout, the current panel slides out and message 60180 goes to the
        // live dispatcher after 500 ms.
        if (!activityLayoutData.isImmersive()) {
            slideOutCurrentView();
            MessageDispatcher.getLiveDispatch().sendEmptyMessageDelayed(60180, 500L);
        }
    }

    @Override
    public boolean interceptOnKeyBackEvent() {
        // The panels are closed, but false is returned even when one was open.
        notifyChildBoards();
        return false;
    }

    @Override
    public void removeAllViews(boolean remove) {
        // true only closes the child panels, without calling the base removal; false goes to the
        // base removal.
        if (remove) {
            notifyChildBoards();
        } else {
            super.removeAllViews(false);
        }
    }

    @Override
    public void onLayoutLoaded(CourseActivityLayoutData layoutData) {
        // Hides the live info panel when a new layout loads, but only if it is attached and
        // showing.
        if (liveInfoView != null && liveInfoView.getParent() != null && liveInfoView.getVisibility() == View.VISIBLE) {
            liveInfoView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPlayback(CourseActivityLayoutData courseActivityLayoutData, boolean isPlayback) {
        // An existing settings panel is replaced by a fresh SettingView and made current.
        // notifyChildBoards then finds it attached and hands it to detachGroup, so a later
        // showSetting starts from the new instance.
        if (isPlayback) {
            if (settingView != null) {
                if (settingView.getParent() != null) {
                    ((ViewGroup) settingView.getParent()).removeView(settingView);
                }
                settingView = new SettingView(rootView.getContext());
                addToRoot(settingView, 1);
                currentView = settingView;
            }
        }
        notifyChildBoards();
    }
}

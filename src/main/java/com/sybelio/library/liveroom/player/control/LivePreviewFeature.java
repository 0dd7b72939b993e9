/*
 * Video-board holder that shows the course preview and, in open-class playback, a playback control
 * panel. onViewBound registers an EventDispatcher lifecycle for this object and then builds views
 * by course video type. In live mode a preview view becomes the group and a separate info view
 * goes into the status board. In playback mode a preview view and a control view are wired to each
 * other, the preview is bound and the controls go into the status board. The live-mode info view
 * is shown or hidden from the immersive flag on course start and rebuilt on a successful playback.
 */
package com.sybelio.library.liveroom.player.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.event.listener.StartListener;
import com.sybelio.library.liveroom.glx.feature.preview.controler.OpenClassPlaybackControlView;
import com.sybelio.library.liveroom.glx.feature.preview.live.CoursePreviewInfoView;
import com.sybelio.library.liveroom.glx.feature.preview.live.OpenClassLivePreviewView;
import com.sybelio.library.liveroom.glx.feature.preview.playback.OpenClassPlaybackPreviewView;
import com.sybelio.library.liveroom.manager.feature.base.BoardContainer;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

/**
 * 课程预览界面,在回放模式中作为控制面板.
 */
public class LivePreviewFeature extends ViewGroupHolder implements StartListener, PlaybackListener {

    /**
     * Created only in live mode and stays null in playback, so the methods other than onViewBound
     * check it before use.
     */
    private CoursePreviewInfoView previewInfoView;

    /**
     * Instantiates a new Live preview feature.
     *
     * @param context   the context
     * @param boardType the board type
     */
    public LivePreviewFeature(Context context, BoardType boardType) {
        super(context, boardType);
    }

    @Override
    public String getName() {
        return BoardType.VIDEO_BOARD.name();
    }

    /**
     * Notify child boards.
     */
    public void notifyChildBoards() {
        // Only live mode has an info view. An immersive layout makes it INVISIBLE, which hides it
        // but keeps its space, rather than GONE.
        if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
            if (previewInfoView != null) {
                previewInfoView.setVisibility(LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.isImmersive() ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewBound(final ViewGroup root) {
        super.onViewBound(root);
        addLifecycle(new EventDispatcher(this));
        if (root != null) {
            if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
                onGroupBound(new OpenClassLivePreviewView(root.getContext()));

                previewInfoView = new CoursePreviewInfoView(root.getContext());

                CourseActivityLayoutData layoutTypeData = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;

                // The info view lives in the status board, not in this board's group, so it is
                // attached only when that feature exists; its visibility is set either way.
                BoardContainer containerView = FeatureManager.get(root).getFeature(BoardType.STATUS_BOARD);
                if (containerView != null) {
                    containerView.addView(previewInfoView);
                }
                previewInfoView.setVisibility(layoutTypeData.isImmersive() ? View.INVISIBLE : View.VISIBLE);
            } else if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveRoomState.getCourseVideoType())) {
                final OpenClassPlaybackPreviewView previewView = new OpenClassPlaybackPreviewView(root.getContext());
                final OpenClassPlaybackControlView controlView = new OpenClassPlaybackControlView(root.getContext());
                // Each view is registered as the other's listener, so the preview and the controls
                // can call into each other.
                previewView.setVideoListener(controlView);
                controlView.setVideoControlListener(previewView);

                onGroupBound(previewView);

                BoardContainer containerView = FeatureManager.get(root).getFeature(BoardType.STATUS_BOARD);
                if (containerView != null) {
                    containerView.addView(controlView);
                }
            }
        }
    }

    @Override
    public void onCourseStart(CourseActivityLayoutData layoutTypeData) {
        notifyChildBoards();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onPlayback(CourseActivityLayoutData layoutTypeData, boolean playbackSuccess) {
        // In live mode a successful playback replaces the info view. The old one is detached from
        // whatever parent holds it, so it does not stay in the status board. A fresh view is then
        // initialised, attached, given the new layout's visibility and switched to that layout.
        if (playbackSuccess && CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
            if (previewInfoView != null && previewInfoView.getParent() != null) {
                ((ViewGroup) previewInfoView.getParent()).removeView(previewInfoView);
            }
            previewInfoView = new CoursePreviewInfoView(rootView.getContext());
            previewInfoView.initViews();
            BoardContainer containerView = FeatureManager.get(rootView).getFeature(BoardType.STATUS_BOARD);
            if (containerView != null) {
                containerView.addView(previewInfoView);
            }
            previewInfoView.setVisibility(layoutTypeData.isImmersive() ? View.INVISIBLE : View.VISIBLE);
            previewInfoView.onSwitch(layoutTypeData);
        }
    }
}

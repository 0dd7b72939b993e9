/*
 * Hosts the playback preview: a master and a teacher video view, a play button layer and a cover
 * view, all driven by one PlayerController created in initViews. User actions, layout and
 * live-status callbacks become PlayCommand messages, sent either directly through sendStateMessage
 * or through sendPlayerState, which first builds a signed play URL. The controller reports back
 * through the listeners registered in initPlayerListeners, which toggle placeholders, loading,
 * screenshots and the play button, forward state to the optional PlaybackVideoListener and post
 * stop, seek, buffer and progress events. Every command first passes through handlePlayerEvent,
 * which posts a stop reason and removes the current video views. updateLayoutForState sizes the
 * views from the shared LiveRoomState layout data and screen mode.
 */
package com.sybelio.library.liveroom.glx.feature.preview.playback;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CourseThreadPool;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.player.control.PlayerController;
import com.sybelio.library.liveroom.preview.event.PlaybackPreviewEventHandler;
import com.sybelio.library.liveroom.playbacksync.PlaybackSyncManager;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.entity.ContentData;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.entity.state.Direction;
import com.sybelio.library.liveroom.entity.state.PlayStopReason;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.LayoutChangeListener;
import com.sybelio.library.liveroom.event.listener.LayoutLoadListener;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.event.listener.ProgressListener;
import com.sybelio.library.liveroom.event.listener.ResumeListener;
import com.sybelio.library.liveroom.event.listener.SignalListener;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.event.listener.ToggleListener;
import com.sybelio.library.liveroom.glx.feature.preview.track.OpenClassPlaybackTrackView;
import com.sybelio.library.liveroom.glx.feature.preview.widget.CoursePlaybackVideoView;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.helper.RequestHelper;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;
import com.sybelio.library.liveroom.manager.feature.base.BoardContainer;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.playback.PlayCommand;
import com.sybelio.library.liveroom.playback.PlayerState;
import com.sybelio.library.liveroom.playback.listener.PlayerCallback;
import com.sybelio.library.liveroom.playback.listener.PlayerEventListener;
import com.sybelio.library.liveroom.playback.listener.PlayerViewListener;
import com.sybelio.library.liveroom.playback.listener.ProgressCallback;
import com.sybelio.library.liveroom.player.listener.YQPlayerCompletionListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerErrorListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerInfoListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerPreparedListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerSeekCompleteListener;
import com.sybelio.library.liveroom.player.texture.widget.TextureSurfaceView;
import com.sybelio.library.liveroom.support.widget.CourseFlipRelativeLayout;
import com.sybelio.library.liveroom.support.widget.VideoOutlineProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listener callbacks below each end in a PlayCommand on playerController, a layout pass or a
 * view-status update; several of them use playerController without a null check, so they assume
 * initViews has already run.
 */
public class OpenClassPlaybackPreviewView extends OpenClassPlaybackTrackView implements PlaybackCallback, View.OnClickListener, SwitchListener,
        ProgressListener, ResumeListener, LayoutChangeListener, LayoutLoadListener, ToggleListener, SignalListener, PlaybackListener {

    /**
     * Used only by the log in destroy; the other log calls pass their own literal tags.
     */
    protected static final String TAG = "PlaybackPreview";

    /**
     * None of the constructors does setup itself; the views and the player are built in initViews.
     */
    public OpenClassPlaybackPreviewView(Context context) {
        super(context);
    }

    public OpenClassPlaybackPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassPlaybackPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the Lollipop target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassPlaybackPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //播放器view
    private CoursePlaybackVideoView masterVideoView, teacherVideoView;
    //播放相关的按钮
    protected RelativeLayout playButtonLayout;

    /**
     * Set by applyRate and packed into every command built by sendPlayerState, so a reloaded
     * stream keeps the chosen rate.
     */
    public float playbackSpeed = 1.0f;

    /**
     * 播放回调
     */
    private PlaybackVideoListener videoListener;
    /**
     * Created in initPlayerListeners and never set back to null, not even in destroy; getStatData,
     * the lifecycle forwards and the position getters guard against null, but most other methods
     * assume it exists.
     */
    private PlayerController playerController;

    /**
     * Overlay shown only while the master video is full screen, sized to the second column's width
     * and pushed half of that width past the right edge.
     */
    private View covertView;

    /**
     * 获取已发“聊天”的总次数
     *
     * @return
     */
    private static long handleLoadingStart() {
        CourseInfoDataHelper dataHelper = CourseInfoDataManager.getDataHelper();
        if (dataHelper != null) {
            return dataHelper.countChat();
        }
        return 0;
    }

    /**
     * True only when the interaction board's container view exists and holds no children; onFlip,
     * onFling and onFlipFinish act only in that case, so gestures are ignored while the board
     * shows content.
     */
    private boolean isStopped() {
        BoardContainer boardContainer = FeatureManager.get(this)
                .getFeature(BoardType.CONTAINER_INTERACTION_BOARD);
        return boardContainer.getContainerView() != null && boardContainer.getContainerView().getChildCount() == 0;
    }

    /**
     * May be null; every use below checks for null first, and destroy clears it.
     */
    public void setVideoListener(PlaybackVideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void initViews(Context context) {
        // The parent's setup runs before this view's layout is inflated, and the player is created
        // last, after the click handlers, event handlers and sync manager are in place.
        super.initViews(context);
        // Attaching to this view is what lets the findViewById calls below resolve the inflated
        // children directly on this.
        LayoutInflater.from(context).inflate(R.layout.liveroom_glx_playback_preview_view, this, true);

        masterVideoView = (CoursePlaybackVideoView) this.findViewById(R.id.rl_kstexture);
        teacherVideoView = (CoursePlaybackVideoView) this.findViewById(R.id.rl_kstexture_teacher);
        covertView = this.findViewById(R.id.preview_layout_covert);
        // Marks which of the two views takes the primary stream; onCommand puts views.get(0) into
        // the master and views.get(1) into the teacher view.
        masterVideoView.setMaster(true);
        teacherVideoView.setMaster(false);

        playButtonLayout = (RelativeLayout) findViewById(R.id.rl_play_btn_layout);

        // A tap on the empty area only calls TouchSupport.onActivityFocus when the controls are
        // hidden; taps while they show do nothing here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isControlShowing()) {
                    TouchSupport.onActivityFocus(getActivity());
                }
            }
        });

        // The play button's click goes to this class's onClick, which branches on whether playback
        // has finished.
        this.findViewById(R.id.live_tx_play_btn).setOnClickListener(this);

        // Only the stop and not-started states are applied at creation; the started state is
        // applied later by onCommand once the player delivers its views.
        if (LiveRoomState.liveController.liveStatus == LiveStatus.LIVE_STATUS_STOP ||
                LiveRoomState.liveController.liveStatus == LiveStatus.LIVE_STATUS_NOT_START) {
            updateVideoViewStatus(LiveRoomState.liveController.liveStatus);
        }

        addEventHandler(new EventDispatcher(this));
        addEventHandler(new PlaybackPreviewEventHandler(this));
        // Paired with PlaybackSyncManager.destroy in destroy(), which uses the same context.
        PlaybackSyncManager.init(getContext());

        // 初始化Player监听器
        initPlayerListeners();
    }

    /**
     * 创建播放器并注册各类回调
     */
    private void initPlayerListeners() {
        // Each listener registered below closes over this view's fields, so it sees videoListener
        // and the video views as they are at the time of the callback, including null after
        // destroy.
        playerController = new PlayerController(true);
        playerController.setDisplayListener(new PlayerViewListener() {
            @Override
            public boolean interceptCommand(PlayCommand state) {
                return handlePlayerEvent(state);
            }

            @Override
            public void onCommand(PlayCommand state, List<View> views) {
                // An empty or null list skips attaching views, but the placeholders and the
                // started status below are still applied.
                if (views != null && views.size() > 0) {
                    // 处理播放视频的view
                    View videoView = views.get(0);
                    if (null != masterVideoView) {
                        masterVideoView.setContentView(videoView);
                    }
                    // The play button is hidden as soon as a new video view is attached.
                    playButtonLayout.setVisibility(View.INVISIBLE);

                    // In real three-screen mode the first texture is limited to the region (0, 0,
                    // splitWidth, splitHeight); with a split size of 1280 by 720 that is the
                    // rectangle from (0,0) to (1280,720). A zero or negative size leaves the
                    // texture unclipped.
                    if (views.size() > 1 && LiveRoomState.isThreeScreenReal() && videoView instanceof TextureSurfaceView) {
                        int width = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitScreenWidth();
                        int height = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitScreenHeight();
                        if (width > 0 && height > 0) {
                            ((TextureSurfaceView) videoView).displayInClipBounds(0, 0, width, height);
                        }
                    }

                    // 播放辅流
                    if (views.size() > 1 && null != teacherVideoView && LiveRoomState.isThreeScreenReal()) {
                        View videoView2 = views.get(1);
                        teacherVideoView.setContentView(videoView2);
                        if (videoView2 instanceof TextureSurfaceView) {
                            // The teacher region starts where the master region ends: with split
                            // width 1280, teacher width 320 and height 240, the bounds are (1280,
                            // 0, 320, 240).
                            int x = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitScreenWidth();
                            int width = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitTeacherWidth();
                            int height = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitTeacherHeight();
                            if (x > 0 && width > 0 && height > 0) {
                                ((TextureSurfaceView) videoView2).displayInClipBounds(x, 0, width, height);
                            }
                        }
                        // Matches updateLayoutForState, which hides the teacher view and disables
                        // its surface while the master is full screen.
                        if (LiveRoomState.isMasterFullScreen()) {
                            teacherVideoView.setSurfaceAvailable(false);
                        } else {
                            teacherVideoView.setSurfaceAvailable(true);
                        }
                    }
                }
                // 显示占位图
                if (null != masterVideoView) {
                    masterVideoView.showPlaceholder();
                }
                if (null != teacherVideoView) {
                    teacherVideoView.showPlaceholder();
                }
                // 更新直播状态
                updateVideoViewStatus(LiveStatus.LIVE_STATUS_START);
            }
        });

        playerController.setPrepareHook(new PlayerCallback() {
            @Override
            public void run() {
                // Before a prepare, the listener is paused, reset and loading events are posted,
                // and the master view is stopped, so state from the previous stream does not leak
                // into the new one.
                if (null != videoListener) {
                    videoListener.pause();
                }
                postReset();
                postLoading();
                if (null != masterVideoView) {
                    masterVideoView.onStop();
                }
            }
        });
        playerController.setPreparedListener(new YQPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                LiveLog.d("playback stuck end: 2");
            }
        });
        playerController.setSeekCompleteListener(new YQPlayerSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // The position is read after the seek lands, so the posted finish event carries
                // where playback really resumed, not the requested target.
                long position = playerController.getCurrentPosition();
                // 设置seek结束
                postTimedFinish(position);

                if (null != videoListener) {
                    videoListener.stop();
                }
            }
        });

        playerController.setProgressListener(new ProgressCallback() {
            @Override
            public void onTick(long millisPassed, long millisFuture) {
                // Ticks reporting zero elapsed time are dropped entirely, so neither the saved
                // progress nor the listener sees them.
                if (millisPassed == 0) {// 进度为0时不处理
                    return;
                }
                // 更新进度
                if (playerController.isPlaying()) {
                    // Progress is saved only while playing, so ticks during pause or buffering do
                    // not overwrite the stored value.
                    LiveRoomState.courseController.savePlayProgress(millisFuture, false);
                }
                if (null != videoListener) {
                    videoListener.seekTo(millisPassed, millisFuture);
                }
            }
        });

        playerController.setErrorListener(new YQPlayerErrorListener() {
            @Override
            public void onError(int what, int extra) {
                // 先显示封面，然后显示缓冲条
                postStopEvent(PlayStopReason.CLICK_BACK, getCurrentPosition());
                if (null != masterVideoView) {
                    masterVideoView.showPlaceholder();
                    masterVideoView.showLoading();
                }
                if (null != teacherVideoView) {
                    teacherVideoView.showPlaceholder();
                }
            }
        });

        playerController.setStateListener(new PlayerEventListener() {
            @Override
            public void onSpeedChange(PlayCommand state) {
                // The speed switch event carries the position at which the new rate takes effect.
                postSpeedSwitch(getCurrentPosition());
            }

            @Override
            public void onSeek(PlayCommand state) {
                // A seek shows loading on the master, hides the play button and stops the listener
                // until onSeekComplete posts the finish.
                postSeekBegin();
                if (null != masterVideoView) {
                    masterVideoView.showLoading();
                }
                playButtonLayout.setVisibility(View.INVISIBLE);

                if (null != videoListener) {
                    videoListener.stop();
                }
            }

            @Override
            public void onPause(PlayCommand state) {
                // The pause event's flag is true only for a pause that starts a seek drag; the
                // listener is unmuted only for a background pause, so a user pause sets muted to
                // true and a background pause sets it to false.
                postPauseToggle(PlayerState.STATE_USER_SEEK_PAUSE.equals(state.state), getCurrentPosition());
                playButtonLayout.setVisibility(View.VISIBLE);
                if (null != videoListener) {
                    videoListener.setMuted(!PlayerState.STATE_ENTER_BACKGROUND.equals(state.state));
                }
            }

            @Override
            public void onResume(PlayCommand state) {
                // Resuming hides the play button and asks the listener to retry.
                postResume(getCurrentPosition());
                playButtonLayout.setVisibility(View.INVISIBLE);
                if (null != videoListener) {
                    videoListener.retry();
                }
            }
        });

        playerController.setCompletionListener(new YQPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                long totalDuration = getDuration();
                long currentDuration = getCurrentPosition();
                // The duration is raised to at least the current position: with a duration of
                // 59,800 and a position of 60,000, 60,000 is saved and posted. When both are 0
                // nothing is saved, but the stop event is still posted with 0.
                if (totalDuration < currentDuration) {
                    totalDuration = currentDuration;
                }
                if (totalDuration > 0) {
                    LiveRoomState.courseController.savePlayProgress(totalDuration, true);
                }
                postStopEvent(PlayStopReason.COMPLETION, totalDuration);
                // After completion the play button is shown again, and onClick and togglePlay
                // restart from it through sendPlayerState.
                playButtonLayout.setVisibility(View.VISIBLE);

                if (null != videoListener) {
                    videoListener.setLooping(false);
                }

                if (null != masterVideoView) {
                    // Both views drop their overlays and show a screenshot taken through the
                    // controller, so the last frame stays on screen after playback ends.
                    masterVideoView.hideAllViews();
                    masterVideoView.showScreenshot(playerController);
                }
                if (null != teacherVideoView) {
                    teacherVideoView.hideAllViews();
                    teacherVideoView.showScreenshot(playerController);
                }

            }
        });

        playerController.setInfoListener(new YQPlayerInfoListener() {
            @Override
            public void onBufferingEnd() {
                LiveRoomState.supportConfig.isSupportPlayerLog();
                // Buffering end posts the finish with the current position, starts the listener
                // and removes the master placeholder; the teacher view only hides its overlays.
                postBufferFinish(getCurrentPosition());
                if (null != videoListener) {
                    videoListener.start();
                }
                if (null != masterVideoView) {
                    masterVideoView.hideAllViews();
                    masterVideoView.hidePlaceholder();
                }
                if (null != teacherVideoView) {
                    teacherVideoView.hideAllViews();
                }
            }

            @Override
            public void onBufferingStart() {
                LiveRoomState.supportConfig.isSupportPlayerLog();
                // The loading overlay and screenshot appear only when isPlayable accepts the
                // current position; otherwise the buffering start is ignored.
                if (isPlayable(getCurrentPosition())) {
                    if (null != videoListener) {
                        videoListener.pause();
                    }
                    if (null != masterVideoView) {
                        masterVideoView.showLoading();
                        masterVideoView.showScreenshot(playerController);
                    }
                }

            }

            @Override
            public void onFirstScreen(View firstFrameView) {
                // The first rendered frame clears the placeholders set in onCommand, just as
                // onBufferingEnd does.
                postFirstScreen();
                // 隐藏占位符
                if (null != masterVideoView) {
                    masterVideoView.hideAllViews();
                    masterVideoView.hidePlaceholder();
                }
                if (null != teacherVideoView) {
                    teacherVideoView.hideAllViews();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_tx_play_btn) {
            playButtonLayout.setVisibility(View.INVISIBLE);
            // After playback has finished, the stream is reloaded with a fresh URL, the listener
            // is started and then sought with -1 and 0; otherwise only a resume command is sent to
            // the existing stream.
            if (playerController.isPlayFinished()) {
                // 播放完成后重新播放
                sendPlayerState(PlayerState.STATE_USER_TOUCH_RESUME, false);
                if (null != videoListener) {
                    videoListener.start();
                }
                if (null != videoListener) {
                    videoListener.seekTo(-1, 0);
                }
            } else {
                playerController.sendStateMessage(PlayCommand.of(PlayerState.STATE_USER_TOUCH_RESUME));
            }
        }
    }

    @Override
    public void destroy() {
        // The parent is destroyed before the player is released and the sync manager torn down;
        // the listener and the click handler are cleared so later callbacks find nothing to call,
        // and both video views are reset last.
        if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
            LiveLog.d(TAG, "销毁");
        }
        super.destroy();
        playerController.release();
        PlaybackSyncManager.destroy(getContext());
        videoListener = null;
        setOnClickListener(null);

        if (null != teacherVideoView) {
            teacherVideoView.reset();
        }

        if (null != masterVideoView) {
            masterVideoView.reset();
        }
    }

    /**
     * 播放器是否处于播放或用户暂停状态
     *
     * @return true OR false
     */
    public boolean getStatData() {
        // False before initViews creates the controller; togglePlay and pauseForSeek use it as
        // their gate and return false without sending anything.
        return null != playerController && (playerController.isPlaying() || playerController.isUserPaused());
    }

    @Override
    public void onPrepare() {
        // The four lifecycle forwards are null-safe; handlePlayerEvent calls onStart and then
        // onPrepare for every command the controller passes through.
        if (playerController != null) {
            playerController.onPrepare();
        }
    }

    @Override
    public void onStart() {
        if (null != playerController) {
            playerController.onStart();
        }
    }

    @Override
    public void onStop() {
        if (null != playerController) {
            playerController.onStop();
        }
    }

    @Override
    public void onRelease() {
        if (null != playerController) {
            playerController.onRelease();
        }
    }

    /**
     * 切换播放/暂停
     *
     * @return
     */
    @Override
    public boolean togglePlay() {
        if (!getStatData()) {
            return false;
        }
        // A loading or playing player gets a pause command; otherwise a finished player is
        // reloaded through sendPlayerState, and any other state gets a plain resume.
        if (playerController.isLoadingOrPlaying()) {
            playerController.sendStateMessage(PlayCommand.of(PlayerState.STATE_USER_TOUCH_PAUSE));

        } else {
            // 已播放完toggle重新播放
            if (playerController.isPlayFinished()) {
                sendPlayerState(PlayerState.STATE_USER_TOUCH_RESUME, false);
            } else {
                playerController.sendStateMessage(PlayCommand.of(PlayerState.STATE_USER_TOUCH_RESUME));
            }
        }
        return true;
    }

    /**
     * 拖动进度前暂停播放
     *
     * @return
     */
    @Override
    public boolean pauseForSeek() {
        if (!getStatData()) {
            return false;
        }
        // The seek-pause state is also what makes onPause post its pause event with the seek flag
        // set to true.
        playerController.sendStateMessage(PlayCommand.of(PlayerState.STATE_USER_SEEK_PAUSE));
        return true;
    }

    /**
     * 将直播状态置为开始并处理
     */
    public void handleFirstScreen() {
        // Writes the shared live status, so anything else reading LiveRoomState sees the started
        // state before handleLiveStatus sends the teacher-online command.
        LiveRoomState.liveController.liveStatus = LiveStatus.LIVE_STATUS_START;
        handleLiveStatus(LiveRoomState.liveController.liveStatus);
    }

    public void handleReset() {
        // The capture runs on the shared course thread pool; from Android M it is taken on the
        // worker thread, below M it is taken on the UI thread inside the posted runnable.
        CourseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (playerController != null && playerController.hasVideoViews()) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            playerController.saveScreenshot();
                        }
                        // The message with code 5003 is posted only if the worker-thread part does
                        // not throw; below M, a failed capture on the UI thread is logged but the
                        // message is still sent.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    try {
                                        playerController.saveScreenshot();
                                    } catch (Throwable me) {
                                        Log.e("PlaybackPreview", me.toString());
                                        me.printStackTrace();
                                    }
                                }
                                ContentData data = new ContentData();
                                data.title = "截屏成功";
                                data.subContent = " (已保存至手机相册)";
                                MessageDispatcher.getDefaultDispatch().sendMessage(5003, data);
                            }
                        });
                    } catch (Throwable me) {
                        Log.e("PlaybackPreview", me.toString());
                        me.printStackTrace();
                    }
                } else {
                    // Without video views, code 5001 is dispatched with a text message instead of
                    // capturing anything.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageDispatcher.getDefaultDispatch().sendMessage(5001, "老师没有上课，功能暂不可用哦");
                        }
                    });
                }
            }
        });
    }

    // 保存当前播放进度
    public void handleSeekStart() {
        // The key has the form "playtime-" + userId + "-" + liveId, so user 42 in live 7 writes
        // "playtime-42-7"; onProgress reads the same key back.
        LiveRoomState.sharedPreferences.putLong("playtime-" + LiveRoomState.courseData.userId + "-" + LiveRoomState.courseData.liveId, getCurrentPosition());
    }

    public long getCurrentPosition() {
        // Returns 0 when there is no controller, so events posted before initViews report position
        // 0.
        if (playerController == null) {
            return 0;
        }
        return playerController.getCurrentPosition();
    }

    public long getDuration() {
        if (playerController == null) {
            return 0;
        }
        return playerController.getDuration();
    }

    @Override
    public void updateProgress(long duration, long currentDuration, boolean fromSeek) {
        // Only currentDuration is used; duration and fromSeek are ignored. The seek-resume command
        // carries the target, the sync manager is reset to the same value, code 60143 is
        // dispatched, and auto-hide of the controls is rescheduled.
        playerController.sendStateMessage(PlayCommand.of(PlayerState.STATE_USER_SEEK_RESUME, currentDuration));
        PlaybackSyncManager.forView(this).resetPosition(currentDuration);
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60143);
        TouchSupport.scheduleAutoHide();
    }

    @Override
    public boolean applyRate(float speed, String text) {
        // The label is stored in the inherited playerVersion field, and the speed in playbackSpeed
        // for later URL reloads; with speed 1.5 and text "1.5" the message is built from "1.5". An
        // empty label changes the speed without a message. The method returns true in every case.
        this.playerVersion = text;
        playbackSpeed = speed;
        playerController.sendStateMessage(PlayCommand.of(PlayerState.STATE_CHANGE_SPEED, speed));
        if (StringUtil.isNotEmpty(text)) {
            MessageDispatcher.getDefaultDispatch().sendMessage(5001, "已切换至" + text + "倍");
        }
        TouchSupport.scheduleAutoHide();
        return true;
    }

    @Override
    public void onResume() {
        // The position is saved under the playtime key before the stop command, so onProgress can
        // later restore it.
        handleSeekStart();
        playerController.sendStateMessage(PlayCommand.ofStop(PlayerState.STATE_EXIT_ROOM));
    }

    @Override
    public void onSwitch(CourseActivityLayoutData layoutData) {
        // Sets the shared status to started, which sends a teacher-online command, before the view
        // is made visible and laid out.
        handleFirstScreen();
        setVisibility(View.VISIBLE);
        updateLayoutForState();
    }

    @Override
    public void onProgress(CourseActivityLayoutData layoutData) {
        setVisibility(View.INVISIBLE);
        // The view is hidden and the controller receives the position saved by handleSeekStart or
        // onResume for the same user and live.
        playerController.updateSeekPosition(LiveRoomState.sharedPreferences.getLong("playtime-" + LiveRoomState.courseData.userId + "-" + LiveRoomState.courseData.liveId));
    }

    @Override
    public void onPlayback(CourseActivityLayoutData layoutData, boolean status) {
        // Both arguments are ignored; the layout is recomputed from the shared LiveRoomState.
        updateLayoutForState();
    }

    @Override
    public void onLayoutChanged(CourseActivityLayoutData layoutData) {
        // 回到前台
        playerController.sendStateMessage(PlayCommand.of(PlayerState.STATE_ENTER_FRONTAND));
    }

    @Override
    public void onLayoutLoaded(CourseActivityLayoutData layoutData) {
        // 进入后台
        playerController.sendStateMessage(PlayCommand.ofStop(PlayerState.STATE_ENTER_BACKGROUND));
    }

    @Override
    public void onSignal() {
        // Re-applies whatever live status is currently stored in the shared state.
        handleLiveStatus(LiveRoomState.liveController.liveStatus);
    }

    @Override
    public void onToggle(boolean autoToggle, PlayerEvent state) {
        // A manual toggle always becomes a manual line change, whatever the event; automatic
        // toggles map first-screen timeout, buffering and error events, and ignore null or any
        // other event. Each mapped case reloads the stream through sendPlayerState.
        if (!autoToggle) {
            sendPlayerState(PlayerState.STATE_MANUAL_CHANGE_LINE, autoToggle);
        } else if (state != null) { // 自动切换
            switch (state) {
                case FIRST_SCREEN:
                    sendPlayerState(PlayerState.STATE_SCREEN_TIMEOUT, autoToggle);
                    break;
                case BUFFER_LOADING:
                    sendPlayerState(PlayerState.STATE_AUTO_CHANGE_LINE, autoToggle);
                    break;
                case PLAYER_ERROR://错误
                    sendPlayerState(PlayerState.STATE_PLAY_ERROR, autoToggle);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFlip(CourseFlipRelativeLayout.Orientation status, float speed, float offset) {
        // Acts only while isStopped reports an empty interaction board; otherwise the gesture is
        // dropped.
        if (!isStopped()) {
            return;
        }
        // Only landscape drags reach the listener, with speed as given and both flags false;
        // vertical drags are only logged by the sign of speed, and a speed of 0 logs nothing.
        if (CourseFlipRelativeLayout.Orientation.LANDSCAPE.equals(status)) {
            if (null != videoListener) {
                videoListener.setSpeed(speed, false, false);
            }
            if (speed > 0) {
                LiveLog.e("OpenClassPlaybackPreviewView", "向右滑..." + speed);
            } else if (speed < 0) {
                LiveLog.e("OpenClassPlaybackPreviewView", "向左滑..." + speed);
            }
        } else {
            if (speed > 0) {
                LiveLog.e("OpenClassPlaybackPreviewView", "向下滑..." + speed);
            } else if (speed < 0) {
                LiveLog.e("OpenClassPlaybackPreviewView", "向上滑..." + speed);
            }
        }
    }

    @Override
    public void onFling(CourseFlipRelativeLayout.Orientation status, float speed, float offset) {
        if (!isStopped()) {
            return;
        }
        if (CourseFlipRelativeLayout.Orientation.LANDSCAPE.equals(status)) {
            // A landscape fling pauses the activity's touch state and passes the speed with the
            // second flag set; portrait flings are ignored.
            TouchSupport.onActivityPause(getActivity());
            if (null != videoListener) {
                videoListener.setSpeed(speed, true, false);
            }
        }
    }

    @Override
    public void onFlipFinish(Direction direction) {
        // With a listener present the board check applies and the speed is reset to 0 with the
        // final flag set; with no listener the log below runs regardless of the board.
        if (null != videoListener) {
            if (!isStopped()) {
                return;
            }
            videoListener.setSpeed(0.0f, false, true);
        }
        LiveLog.e("OpenClassPlaybackPreviewView", "结束滑动，需要触发倒计时和播放器恢复...");
    }

    ////////////////////////////////////////////////////////////////
    ///////////////// Handle Player Event///////////////////////////
    ////////////////////////////////////////////////////////////////
    private boolean handlePlayerEvent(PlayCommand command) {
        // onStart and onPrepare run for every command before any stop reason is worked out, and
        // the listener is set to loop each time.
        onStart();
        onPrepare();
        if (null != videoListener) {
            videoListener.setLooping(true);
        }
        // Stop reasons are reported only when the controller already has video views; the first
        // command, before any view exists, posts nothing and removes nothing.
        if (null != playerController && playerController.hasVideoViews()) {
            // 处理stop事件
            PlayStopReason stopReason = PlayStopReason.NONE;
            switch (command.state) {
                case STATE_SCREEN_TIMEOUT:// 首屏卡
                    stopReason = PlayStopReason.FIRST_SCREEN_CATON;
                    break;
                case STATE_PLAY_FINISH:// 播放完成
                    stopReason = PlayStopReason.COMPLETION;
                    break;
                case STATE_ENTER_BACKGROUND:// 退后台
                    stopReason = PlayStopReason.BACKGROUND;
                    break;
                case STATE_MANUAL_CHANGE_LINE:// 手动切换线路
                    stopReason = PlayStopReason.SWITCH_LINE;
                    break;
                case STATE_AUTO_CHANGE_LINE:// 自动切换线路
                case STATE_BUFFER_LOADING_TIMEOUT:// 缓冲超时
                    stopReason = PlayStopReason.PLAING_CATON;
                    break;
                case STATE_CHANGE_SPEED:// 切换倍速
                    stopReason = PlayStopReason.SWITCH_SPEED;
                    break;
                case STATE_EXIT_ROOM:// 退出直播间
                case STATE_TEACHER_ON_LINE:// 老师上线
                case STATE_TEACHER_OFF_LINE:// 老师下线
                case STATE_PLAY_ERROR:// 播放器错误
                    stopReason = PlayStopReason.CLICK_BACK;
                    break;
                case STATE_USER_TOUCH_RESUME:// 点击开始
                    stopReason = PlayStopReason.PAUSE;
                    break;
                case STATE_USER_SEEK_PAUSE:// 滑动进度条暂停
                case STATE_USER_SEEK_RESUME:// 滑动进度条播放
                    stopReason = PlayStopReason.SEEK_PROGRESS;
                    break;
                default:
                    break;
            }

            // States with no case above, such as a user pause or the foreground state, keep NONE,
            // so no stop event is posted, but the views are still removed.
            if (!PlayStopReason.NONE.equals(stopReason)) {
                postStopEvent(stopReason, getCurrentPosition());
            }
            playerController.removeViews();
        }
        return true;
    }

    /**
     * 拼接播放地址并发送播放命令
     */
    public void sendPlayerState(PlayerState state, boolean autoToggle) {
        LoginCourseData classRoomData = LiveRoomState.courseData;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("live_id", classRoomData.getLiveId());
        param.put("uid", classRoomData.getUserId());
        param.put("token", classRoomData.getToken());
        // The cdn parameter is added only when a line type is set.
        if (StringUtil.isNotEmpty(LiveRoomState.courseController.lineType)) {
            param.put("cdn", LiveRoomState.courseController.lineType);
        }
        // The expiry is six hours ahead, in seconds: at 1,000,000 ms the value is (1,000,000 +
        // 21,600,000) / 1000 = 22,600.
        param.put("expire_time", (System.currentTimeMillis() + (1000 * 60 * 60 * 6)) / 1000);
        String requestUrl = LiveRoomState.classroomController.playUrl + "?" + RequestHelper.buildQueryString(param);
        // The command carries the URL, the target state, the current playbackSpeed and whether the
        // change was automatic.
        playerController.sendStateMessage(PlayCommand.of(requestUrl, state, playbackSpeed, autoToggle));
    }

    /**
     * 处理直播状态修改时候view的变化
     */
    public void handleLiveStatus(LiveStatus status) {
        // A null status is ignored; not-started only updates the views, started loads the stream
        // with the teacher-online state, stopped sends an exit-room stop, and any other status is
        // ignored.
        if (status == null) {
            return;
        }
        switch (status) {
            case LIVE_STATUS_NOT_START:// 直播未开始
                updateVideoViewStatus(status);
                break;
            case LIVE_STATUS_START:// 直播开始
                sendPlayerState(PlayerState.STATE_TEACHER_ON_LINE, false);
                updateVideoViewStatus(status);
                break;
            case LIVE_STATUS_STOP:// 直播停止
                playerController.sendStateMessage(PlayCommand.ofStop(PlayerState.STATE_EXIT_ROOM));
                updateVideoViewStatus(status);
                break;
            default:
                break;
        }
    }

    /**
     * 处理直播状态修改时候view的变化
     */
    private void updateVideoViewStatus(LiveStatus status) {
        // Both views receive the same status, teacher first; the log line appears only when player
        // logging is enabled.
        if (status == null) {
            return;
        }
        if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
            Log.e("status", "status :" + status.name());
        }
        if (null != teacherVideoView) {
            teacherVideoView.updateStatus(status);
        }
        if (null != masterVideoView) {
            masterVideoView.updateStatus(status);
        }
    }

    private void updateLayoutForState() {
        // The master video always fills the height; only its width, margins and clipping vary
        // between real three-screen, other three-screen and plain layouts.
        CourseActivityLayoutData data = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        RelativeLayout.LayoutParams pvParams = (RelativeLayout.LayoutParams) masterVideoView.getLayoutParams();
        pvParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (LiveRoomState.isThreeScreen()) {
            if (LiveRoomState.isThreeScreenReal()) {
                // 三分屏
                if (LiveRoomState.isMasterFullScreen()) {
                    pvParams.setMargins(0, 0, 0, 0);
                    pvParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    // The right margin reserves the second column: with a first width of 960 and a
                    // second width of 320, the master is 960 wide with 320 of margin on the right.
                    pvParams.setMargins(0, 0, data.getLandscapeSecondWidth(), 0);
                    pvParams.width = data.getLandscapeFirstWidth();
                }
                masterVideoView.applyDeprecatedLayout(data, true);
            } else {
                if (LiveRoomState.isMasterFullScreen()) {
                    // The view is shifted right by half the second width with an equal negative
                    // right margin and given the full landscape screen width; the outline is built
                    // from the first height, so a height of 540 passes 720 and 540.
                    pvParams.leftMargin = data.getLandscapeSecondWidth() / 2;
                    pvParams.rightMargin = -data.getLandscapeSecondWidth() / 2;
                    pvParams.topMargin = 0;
                    pvParams.bottomMargin = 0;
                    pvParams.width = data.getLandscapeScreenWidth();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        int height = data.getLandscapeFirstHeight();
                        masterVideoView.setClipToOutline(true);
                        masterVideoView.setOutlineProvider(new VideoOutlineProvider(0.0f, (int) (height/0.75f), height));
                    }
                } else {
                    pvParams.setMargins(0, 0, 0, 0);
                    pvParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Clearing the clip and outline undoes the full-screen outline set in the
                    // branch above if the mode changes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        masterVideoView.setClipToOutline(false);
                        masterVideoView.setOutlineProvider(null);
                    }
                }
                masterVideoView.applyDeprecatedLayout(data, false);
            }
            // The cover view is shown only when the master is full screen, at the second column's
            // width and offset half of that width past the right edge.
            if (LiveRoomState.isMasterFullScreen()) {
                RelativeLayout.LayoutParams kParams = (RelativeLayout.LayoutParams) covertView.getLayoutParams();
                kParams.width = data.getLandscapeSecondWidth();
                kParams.rightMargin = -data.getLandscapeSecondWidth() / 2;
                covertView.setLayoutParams(kParams);
                covertView.setVisibility(View.VISIBLE);
            } else {
                covertView.setVisibility(View.INVISIBLE);
            }
        } else {
            // 非三分屏
            long countChat = handleLoadingStart();
            // With no chat records the master takes the whole width; otherwise it gets the same
            // first/second column split as real three-screen mode.
            if (countChat == 0) {
                // 没有“聊天”记录
                pvParams.setMargins(0, 0, 0, 0);
                pvParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                if (LiveRoomState.isMasterFullScreen()) {
                    RelativeLayout.LayoutParams kParams = (RelativeLayout.LayoutParams) covertView.getLayoutParams();
                    kParams.width = data.getLandscapeSecondWidth();
                    kParams.rightMargin = -data.getLandscapeSecondWidth() / 2;
                    covertView.setLayoutParams(kParams);
                    covertView.setVisibility(View.VISIBLE);
                } else {
                    covertView.setVisibility(View.INVISIBLE);
                }
                pvParams.setMargins(0, 0, data.getLandscapeSecondWidth(), 0);
                pvParams.width = data.getLandscapeFirstWidth();
            }
            masterVideoView.applyDeprecatedLayout(data, true);
        }
        masterVideoView.setLayoutParams(pvParams);

        // The play button follows the master's column split, except in the plain layout with no
        // chat records, where it spans the full width; the chat count is queried again here rather
        // than reused.
        RelativeLayout.LayoutParams bLayoutParams = (RelativeLayout.LayoutParams) playButtonLayout.getLayoutParams();
        bLayoutParams.setMargins(0, 0, data.getLandscapeSecondWidth(), 0);
        bLayoutParams.width = data.getLandscapeFirstWidth();
        if (!LiveRoomState.isThreeScreen() && handleLoadingStart() == 0) {
            bLayoutParams.setMargins(0, 0, 0, 0);
            bLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        playButtonLayout.setLayoutParams(bLayoutParams);


        // 三分屏的情况下，处理老师视频位置
        if (LiveRoomState.isThreeScreen()) {
            // In three-screen modes the teacher view is sized to the second width and the teacher
            // height; in real mode it is hidden with its surface disabled while the master is full
            // screen, and otherwise shows its texture with the surface enabled.
            teacherVideoView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams) teacherVideoView.getLayoutParams();
            reLayoutParams.height = data.getLandscapeTeacherHeight();
            reLayoutParams.width = data.getLandscapeSecondWidth();
            teacherVideoView.setLayoutParams(reLayoutParams);
            if (LiveRoomState.isThreeScreenReal()) {
                if (LiveRoomState.isMasterFullScreen()) {
                    teacherVideoView.setVisibility(View.INVISIBLE);
                    teacherVideoView.setSurfaceAvailable(false);
                } else {
                    teacherVideoView.showTexture();
                    teacherVideoView.setSurfaceAvailable(true);
                }
            } else {
                // In other three-screen modes the teacher view stays visible but its texture
                // layout is hidden.
                teacherVideoView.hideTextureLayout();
            }
        } else {
            // Outside three-screen mode the teacher view is only made invisible; its surface state
            // is left unchanged.
            teacherVideoView.setVisibility(View.INVISIBLE);
        }
    }

}

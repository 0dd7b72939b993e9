/*
 * Runs one video view through loading, playing, pausing, seeking and stopping, for both live
 * streams and seekable playback. Every command enters through handleAction. In playback mode it
 * first tries to pause, resume, seek or change speed on the existing view. Any other command stops
 * the current view, builds a fresh one through the display listener, and attaches internal
 * listeners that forward events to the caller's listeners. The action field, the seek pair and the
 * live pause flags are shared between handleAction and those internal listeners, while one handler
 * owns every timeout, retry and progress-check message. release must be the last call, because it
 * clears the view, the listeners, the observer and the handler that the other methods use.
 */
package com.sybelio.library.liveroom.player.control;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.activity.base.BaseActivityObserver;
import com.sybelio.library.liveroom.activity.layout.ActivityLayoutCloseListener;
import com.sybelio.library.liveroom.activity.layout.ActivityLayoutObserver;
import com.sybelio.library.liveroom.activity.layout.ActivityLayoutOpenListener;
import com.sybelio.library.liveroom.playback.PlayCommand;
import com.sybelio.library.liveroom.playback.PlayerState;
import com.sybelio.library.liveroom.playback.PlayerViewFactory;
import com.sybelio.library.liveroom.playback.listener.PlayerEventListener;
import com.sybelio.library.liveroom.playback.listener.PlayerCallback;
import com.sybelio.library.liveroom.playback.listener.ProgressCallback;
import com.sybelio.library.liveroom.playback.listener.PlayerProgressListener;
import com.sybelio.library.liveroom.playback.listener.PlayerViewListener;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.constant.CourseConstants;
import com.sybelio.library.liveroom.course.context.CourseContext;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.player.message.PlayerMessageCodes;
import com.sybelio.library.liveroom.player.message.PlayerMessageHandler;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.glx.feature.preview.playback.probe.NetTraceProbe;
import com.sybelio.library.liveroom.http.CourseNetworkManager;
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask;
import com.sybelio.library.liveroom.player.YQTextureRenderType;
import com.sybelio.library.liveroom.player.YQTextureView;
import com.sybelio.library.liveroom.player.listener.YQPlayerCompletionListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerErrorListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerInfoListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerPreparedListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerSeekCompleteListener;
import com.sybelio.library.liveroom.track.report.TrackReport;
import com.sybelio.library.liveroom.core.player.EventDispatcher;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.utils.ContextProvider;
import com.sybelio.view.toast.YQZYToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Controls the course video player: executes play commands, keeps the play state
 * and drives the first screen, buffering and error timeouts through a message handler.
 * <p/>
 * Handler messages: 101 first screen timeout, 102 buffer loading timeout, 103 play error retry,
 * 104 play command, 106 live pause loading timeout, 122 progress loop.
 */
public class PlayerController implements PlayerTimeoutControl, ActivityLayoutCloseListener, ActivityLayoutOpenListener, PreviewLifecycle {
    /**
     * Play type codes for callers; inside this class, behaviour is chosen by playbackMode instead.
     */
    public static final int PLAY_TYPE_LIVE = 0;
    public static final int PLAY_TYPE_PLAYBACK = 1;
    public static final int PLAY_TYPE_VIDEO = 2;
    protected static final long NO_POSITION = -1L;
    /**
     * The single active view. It is replaced on each new play and set to null by stopPlayer and
     * release, so it may be null between plays.
     */
    private YQTextureView videoView;
    /**
     * Caller listeners, set through the setters below. The anonymous listeners attached to each
     * new view forward to them, and release sets them all to null.
     */
    private YQPlayerCompletionListener completionListener;
    private YQPlayerSeekCompleteListener seekCompleteListener;
    private YQPlayerPreparedListener preparedListener;
    private PlayerViewListener playViewListener;
    private PlayerCallback loadingListener;
    private YQPlayerInfoListener infoListener;
    private ProgressCallback progressListener;
    private PlayerEventListener actionListener;
    private YQPlayerErrorListener errorListener;
    /**
     * Both constructors register this controller here; the open and close callbacks then keep
     * activityLayoutShowing up to date.
     */
    private ActivityLayoutObserver activityLayoutObserver = new ActivityLayoutObserver();
    private boolean activityLayoutShowing = false;
    /**
     * The controller's state machine value. It is written by the pause, resume, seek and stop
     * helpers and by the internal view listeners, and read by the isX queries.
     */
    private PlayAction action = PlayAction.ACTION_NONE;
    /**
     * The command whose view is playing. It is set only once a view exists and cleared by
     * stopPlayer. Restarts and in-place commands take their url, title and tag from it.
     */
    private PlayCommand currentCommand = null;
    /**
     * A value of -1 means no pending target. updateSeekPosition shifts the old target into
     * previousSeekPosition. consumeSeekPosition moves the target there and clears it, so the last
     * target can be restored after an error.
     */
    protected long previousSeekPosition = -1L;
    protected long seekPosition = -1L;
    // true for playback (seekable) videos, false for live
    private boolean playbackMode = false;
    /**
     * Reset to this value before each new play. setVolume overwrites it with the left channel
     * only.
     */
    private float volume = 2.0F;
    /**
     * Carries every timeout, retry, state-command and progress-check message. release sets it to
     * null.
     */
    private PlayerMessageHandler handler = new PlayerMessageHandler(this, true);
    /**
     * Live mode only. A user pause sets it and stops the view; while it is true, other live
     * commands are dropped and the buffering and first-screen timeouts are not armed.
     */
    private boolean coursewarePaused = false;
    /**
     * Guards live resume, so a second resume before the next pause is ignored.
     */
    private boolean resumeRequested = false;
    /**
     * Set by the internal info listener while buffering or waiting for the first frame; stopPlayer
     * clears both flags.
     */
    private boolean buffering = false;
    private boolean loadingFirstScreen = false;
    private boolean idle = false;
    /**
     * Counts autoStart prepares and seek completions together; every sixth one shows the line tip
     * toast.
     */
    private int lineTipCount = 0;

    /**
     * The default constructor gives live mode, with no seek tracking and no progress-check loop.
     */
    public PlayerController() {
        playbackMode = false;
        activityLayoutObserver.register(this);
    }

    @Override
    public void removeBufferLoadingTimeout() {
        // It removes only when a message is pending, so the log line marks real removals.
        if (handler.hasMessages(PlayerMessageCodes.MSG_BUFFER_LOADING)) {
            if (CourseContext.config.isSupportPlayerLog()) {
                LiveLog.d("REMOVE MSG_BUFFER_LOADING_TIMEOUT");
            }
            handler.removeMessages(PlayerMessageCodes.MSG_BUFFER_LOADING);
        }
    }

    @Override
    public void removeFirstScreenTimeout() {
        if (handler.hasMessages(PlayerMessageCodes.MSG_FIRST_SCREEN)) {
            if (CourseContext.config.isSupportPlayerLog()) {
                LiveLog.d("REMOVE MSG_FIRST_SCREEN_TIMEOUT");
            }
            handler.removeMessages(PlayerMessageCodes.MSG_FIRST_SCREEN);
        }
    }

    @Override
    public void startBufferLoadingTimeout() {
        // The old message is cleared first so at most one buffer timeout is pending. While live
        // courseware is paused the view is already stopped, so no timeout is armed.
        removeBufferLoadingTimeout();
        if (coursewarePaused) {
            return;
        }
        if (CourseContext.config.isSupportPlayerLog()) {
            LiveLog.d("START MSG_BUFFER_LOADING_TIMEOUT DELAYED 10 Sec");
        }
        Message message = handler.obtainMessage();
        message.what = PlayerMessageCodes.MSG_BUFFER_LOADING;
        handler.postDelayed(message, PlayerMessageCodes.TIMEOUT_MEDIUM);
    }

    /**
     * Armed when a live user pause stops the view and cancelled by the matching resume. It uses
     * the preview-reset message code.
     */
    public void startLivePauseLoadingTimeout() {
        removeLivePauseLoadingTimeout();
        if (CourseContext.config.isSupportPlayerLog()) {
            LiveLog.d("START MSG_LIVE_PAUSE_LOADING_TIMEOUT DELAYED 30 Sec");
        }
        Message message = handler.obtainMessage();
        message.what = PlayerMessageCodes.MSG_PREVIEW_RESET;
        handler.postDelayed(message, PlayerMessageCodes.TIMEOUT_LONG);
    }

    /**
     * Sends the immediate error message at once and also arms the delayed one. removePlayError
     * cancels only the delayed message, so the immediate one is not cancelled by it.
     */
    public void startPlayErrorRetry() {
        removePlayError();
        handler.sendEmptyMessage(PlayerMessageCodes.MSG_PLAY_ERROR_IMMEDIATE);
        if (CourseContext.config.isSupportPlayerLog()) {
            LiveLog.d("START MSG_PLAY_ERROR DELAYED 10 Sec");
        }
        Message message = handler.obtainMessage();
        message.what = PlayerMessageCodes.MSG_PLAY_ERROR;
        handler.postDelayed(message, PlayerMessageCodes.TIMEOUT_SHORT);
    }

    public void removeLivePauseLoadingTimeout() {
        if (handler.hasMessages(PlayerMessageCodes.MSG_PREVIEW_RESET)) {
            if (CourseContext.config.isSupportPlayerLog()) {
                LiveLog.d("REMOVE MSG_LIVE_PAUSE_LOADING_TIMEOUT");
            }
            handler.removeMessages(PlayerMessageCodes.MSG_PREVIEW_RESET);
        }
    }

    public void removePlayError() {
        if (handler.hasMessages(PlayerMessageCodes.MSG_PLAY_ERROR)) {
            if (CourseContext.config.isSupportPlayerLog()) {
                LiveLog.d("REMOVE MSG_PLAY_ERROR");
            }
            handler.removeMessages(PlayerMessageCodes.MSG_PLAY_ERROR);
        }
    }

    public boolean hasFirstScreenTimeout() {
        return handler.hasMessages(PlayerMessageCodes.MSG_FIRST_SCREEN);
    }

    protected boolean isSeekPositionEmpty() {
        return seekPosition == -1L;
    }

    /**
     * Loading counts as well, so a view that is still preparing reports true.
     */
    public boolean isLoadingOrPlaying() {
        return PlayAction.ACTION_START_LOADING.equals(action) || PlayAction.ACTION_PLAYING.equals(action);
    }

    public boolean isPlaying() {
        return PlayAction.ACTION_PLAYING.equals(action);
    }

    public boolean isUserPaused() {
        return PlayAction.ACTION_USER_PAUSE.equals(action);
    }

    /**
     * Order matters here. The views are detached and the view stopped before stopPlayer runs, so
     * stopPlayer finds no view and only forwards the stop command to the display listener, which
     * is still set at that point. The handler is released last because stopPlayer still removes
     * its messages. Afterwards the handler is null, so no method that posts or removes messages
     * may be called again.
     */
    public final void release() {
        removeViews();
        YQTextureView videoView = this.videoView;
        if (videoView != null) {
            videoView.stopPlayback();
            this.videoView = null;
        }
        removePlayError();
        stopPlayer(PlayCommand.ofStop(PlayerState.STATE_NONE));
        completionListener = null;
        preparedListener = null;
        loadingListener = null;
        infoListener = null;
        playViewListener = null;
        seekCompleteListener = null;
        progressListener = null;
        actionListener = null;
        errorListener = null;
        BaseActivityObserver observer = activityLayoutObserver;
        if (observer != null) {
            observer.release();
            activityLayoutObserver = null;
        }
        ThreadedWeakTask handler = this.handler;
        if (handler != null) {
            handler.release();
            this.handler = null;
        }
    }

    /**
     * Queued through the handler rather than run inline. When this state reaches handleAction in
     * live mode, it becomes a full stop plus the long pause timeout.
     */
    public final void pausePlayer() {
        LiveLog.d("pauseLivePlayer");
        sendStateMessage(PlayCommand.of(PlayerState.STATE_USER_PLAY_PAUSE));
    }

    public void checkNetworkAndRecover() {
        try {
            if (CourseNetworkManager.isNetworkConnected()) {
                if (CourseContext.config.isSupportPlayerLog()) {
                    LiveLog.e("PlayTrack", "notificationWatcher !!!");
                }
                EventDispatcher.getInstance().dispatch(PlayerEvent.PLAYER_ERROR);
            } else {
                if (CourseContext.config.isSupportPlayerLog()) {
                    LiveLog.e("PlayTrack", "requestPlayer !!!");
                }
                // Reposting needs a current command; without one nothing is sent. When the network
                // is connected, the error goes to the watchers instead of restarting directly.
                PlayCommand current = currentCommand;
                if (current != null) {
                    sendStateMessage(PlayCommand.of(current.url, current.title, current.tag,
                            PlayerState.STATE_PLAY_ERROR));
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any failure while checking the network falls back to the same error-state repost,
            // again only when a command is current.
            PlayCommand command = currentCommand;
            if (command != null) {
                sendStateMessage(PlayCommand.of(command.url, command.title, command.tag,
                        PlayerState.STATE_PLAY_ERROR));
            }
        }
    }

    /**
     * Calls the caller's error listener with zero codes. The view itself triggers a different
     * listener, the anonymous one attached in handleAction.
     */
    public void notifyPlayError() {
        YQPlayerErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onError(0, 0);
        }
    }

    /**
     * Clears both values, so an error restart has no earlier target to restore.
     */
    protected void resetSeekPosition() {
        previousSeekPosition = -1L;
        seekPosition = -1L;
    }

    /**
     * Keeps the target for a possible restore. Example: seek 5000, previous -1 gives previous
     * 5000, seek -1.
     */
    protected void consumeSeekPosition() {
        previousSeekPosition = seekPosition;
        seekPosition = -1L;
    }

    /**
     * Polls the view directly. When the video is finished, the action becomes PLAY_FINISHED, the
     * seek pair is reset before the caller's completion listener runs, and a stop command is
     * queued. Otherwise the caller gets a progress tick. Example: duration 60000 and position
     * 60000 is finished; duration 0 only ticks with 0. Exceptions are printed and swallowed.
     */
    public void checkPlaybackProgress() {
        try {
            if (videoView != null) {
                long duration = videoView.getDuration();
                long currentPosition = videoView.getCurrentPosition();
                // A position at or past a known duration counts as finished; 0 means not known yet.
                if (duration > 0 && currentPosition >= duration) {
                    if (CourseContext.config.isSupportPlayerLog()) {
                        LiveLog.e("PlayTrackRunLoop", "\u64ad\u653e\u5b8c\u6bd5\u4e86\uff01\uff01\uff01\uff01\uff01");
                    }
                    action = PlayAction.ACTION_PLAY_FINISHED;
                    if (completionListener != null) {
                        resetSeekPosition();
                        completionListener.onCompletion();
                    }
                    sendStateMessage(PlayCommand.ofStop(PlayerState.STATE_PLAY_FINISH));
                    return;
                }
                if (progressListener != null) {
                    progressListener.onTick(duration, currentPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works only in playback mode. A pending target is kept rather than overwritten by the current
     * position, so a seek target survives until it is consumed. A view must exist, because its
     * position is read directly.
     */
    protected void recordCurrentPosition() {
        if (!playbackMode) {
            return;
        }
        if (seekPosition == -1L) {
            updateSeekPosition(videoView.getCurrentPosition());
        }
    }

    /**
     * Does nothing unless a view with at least one texture view exists. It saves the frame as a
     * millisecond timestamp PNG in the screenshot directory, creating the directory and file if
     * needed. It then registers the path and image mime type against the external images store and
     * broadcasts a media scan for the file. Failures reach the caller, but the bitmap is recycled
     * in every case.
     */
    public void saveScreenshot() throws Throwable {
        if (videoView != null && hasVideoViews()) {
            Bitmap bitmap = null;
            Context context = CourseContext.getActivity();
            try {
                bitmap = captureFrame();
                String fileName = System.currentTimeMillis() + ".png";
                File dir = new File(CourseConstants.SCREENSHOT_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(CourseConstants.SCREENSHOT_DIR, fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream stream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
                stream.flush();
                stream.close();
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("mime_type", "image/png");
                context.getContentResolver();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                com.qihoo360.replugin.j.b.a_2.a(com.qihoo360.replugin.a_2.c(), uri, values);
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                ContextProvider.getApplicationContext().sendBroadcast(intent);
            } finally {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            return;
        }
    }

    @Override
    public void startFirstScreenTimeout() {
        removeFirstScreenTimeout();
        if (coursewarePaused) {
            return;
        }
        if (CourseContext.config.isSupportPlayerLog()) {
            LiveLog.d("START MSG_FIRST_SCREEN_TIMEOUT DELAYED 10 Sec");
        }
        Message message = handler.obtainMessage();
        message.what = PlayerMessageCodes.MSG_FIRST_SCREEN;
        handler.postDelayed(message, PlayerMessageCodes.TIMEOUT_MEDIUM);
    }

    /**
     * Applies the speed to the live view and tells the action listener; with no view the call does
     * nothing.
     */
    private void changeSpeed(PlayCommand command) {
        YQTextureView videoView = this.videoView;
        if (videoView != null) {
            videoView.setSpeed(command.speed);
            PlayerEventListener actionListener = this.actionListener;
            if (actionListener != null) {
                actionListener.onSpeedChange(command);
            }
        }
    }

    /**
     * Clears both loading timeouts. In playback mode it saves the resume position and stops the
     * progress-check loop before pausing. For a background pause, a finished video returns early
     * with no listener call. A user-paused video becomes BACKGROUND_PAUSE, so coming back to the
     * foreground leaves it paused. Anything else becomes BACKGROUND. Every other pause state is a
     * user pause. The action listener hears all pauses except that early return, even when there
     * is no view.
     */
    private void pausePlayer(PlayCommand command) {
        removeBufferLoadingTimeout();
        removeFirstScreenTimeout();
        if (videoView != null) {
            if (playbackMode) {
                recordCurrentPosition();
                handler.removeMessages(PlayerMessageCodes.MSG_PLAYING_CHECK);
            }
            if (PlayerState.STATE_ENTER_BACKGROUND.equals(command.state)) {
                if (PlayAction.ACTION_PLAY_FINISHED.equals(action)) {
                    return;
                }
                if (PlayAction.ACTION_USER_PAUSE.equals(action)) {
                    action = PlayAction.ACTION_BACKGROUND_PAUSE;
                } else {
                    action = PlayAction.ACTION_BACKGROUND;
                }
            } else {
                action = PlayAction.ACTION_USER_PAUSE;
            }
            videoView.pause();
        }
        PlayerEventListener actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.onPause(command);
        }
    }

    /**
     * Returns true when the command was handled in place; false makes handleAction stop and
     * rebuild the view. A finished video consumes its target, so the rebuild starts from the
     * beginning. BACKGROUND_PAUSE turns back into USER_PAUSE and stays paused. On API 21 and
     * later, the view is resumed and the progress-check loop restarted. With no view, or on older
     * API levels, the method returns false.
     */
    private boolean resumePlayer(PlayCommand command) {
        if (isPlayFinished()) {
            command.position = 0L;
            consumeSeekPosition();
            return false;
        }
        if (PlayAction.ACTION_BACKGROUND_PAUSE.equals(action)) {
            action = PlayAction.ACTION_USER_PAUSE;
            return true;
        }
        if (videoView != null) {
            PlayerEventListener actionListener = this.actionListener;
            if (actionListener != null) {
                actionListener.onResume(command);
            }
            consumeSeekPosition();
            if (Build.VERSION.SDK_INT >= 21) {
                action = PlayAction.ACTION_PLAYING;
                handler.removeMessages(PlayerMessageCodes.MSG_PLAYING_CHECK);
                handler.sendEmptyMessage(PlayerMessageCodes.MSG_PLAYING_CHECK);
                videoView.start();
                return true;
            }
        }
        return false;
    }

    /**
     * Like resume, a finished video or a missing view returns false and leads to a rebuild.
     * Otherwise the target is recorded and the action set to PLAYING before the seek finishes. The
     * seek-complete listener then consumes the target and starts the view.
     */
    private boolean seekPlayer(PlayCommand command) {
        if (isPlayFinished()) {
            command.position = 0L;
            consumeSeekPosition();
            return false;
        }
        if (videoView != null) {
            PlayerEventListener actionListener = this.actionListener;
            if (actionListener != null) {
                actionListener.onSeek(command);
            }
            updateSeekPosition(command.position);
            action = PlayAction.ACTION_PLAYING;
            videoView.seekTo(command.position);
            return true;
        }
        return false;
    }

    /**
     * Clears all three timeouts and both loading flags. In playback mode the position is saved if
     * the video is unfinished and before its end, and reset otherwise. Example: 30000 of 60000 is
     * kept if no target is pending; 60000 of 60000 is reset. Non-background stops set
     * PLAY_FINISHED, including restarts, until handleAction sets START_LOADING. The display
     * listener gets the command whether or not a view exists.
     */
    private void stopPlayer(PlayCommand command) {
        removeBufferLoadingTimeout();
        removeFirstScreenTimeout();
        removePlayError();
        buffering = false;
        loadingFirstScreen = false;
        if (videoView != null && playbackMode) {
            if (!PlayAction.ACTION_PLAY_FINISHED.equals(action) && getCurrentPosition() < getDuration()) {
                recordCurrentPosition();
            } else {
                resetSeekPosition();
            }
        }
        if (PlayerState.STATE_ENTER_BACKGROUND.equals(command.state)) {
            action = PlayAction.ACTION_BACKGROUND;
        } else {
            action = PlayAction.ACTION_PLAY_FINISHED;
        }
        if (videoView != null) {
            if (playbackMode) {
                handler.removeMessages(PlayerMessageCodes.MSG_PLAYING_CHECK);
            }
            PlayerViewListener playViewListener = this.playViewListener;
            if (playViewListener != null) {
                playViewListener.interceptCommand(command);
            }
            videoView.stopPlayback();
            videoView = null;
        } else {
            PlayerViewListener playViewListener = this.playViewListener;
            if (playViewListener != null) {
                playViewListener.interceptCommand(command);
            }
        }
        currentCommand = null;
    }

    /**
     * True only when a view exists and its view list is non-empty; removeViews empties that list.
     */
    public boolean hasVideoViews() {
        YQTextureView videoView = this.videoView;
        return videoView != null && videoView.getViews() != null && this.videoView.getViews().size() > 0;
    }

    /**
     * Both conditions are needed: a background action counts only while the activity layout is
     * showing.
     */
    public boolean isInBackground() {
        return PlayAction.ACTION_BACKGROUND.equals(action) && activityLayoutShowing;
    }

    public boolean hasBufferLoadingTimeout() {
        return handler.hasMessages(PlayerMessageCodes.MSG_BUFFER_LOADING);
    }

    public boolean isPlayFinished() {
        return PlayAction.ACTION_PLAY_FINISHED.equals(action);
    }

    @Override
    public void onActivityLayoutClose(CourseActivityLayoutData data) {
        activityLayoutShowing = false;
    }

    @Override
    public void onActivityLayoutOpen(CourseActivityLayoutData data) {
        activityLayoutShowing = true;
    }

    /**
     * Handles commands in this order: drop null, cancel the delayed retry, apply live pause and
     * resume rules, try playback commands in place, and otherwise stop the current view and
     * rebuild it.
     */
    public void handleAction(PlayCommand command) {
        if (command == null) {
            return;
        }
        if (CourseContext.config.isSupportPlayerLog()) {
            LiveLog.d("PlayTrack", "\u6267\u884c\u64cd\u4f5c " + command.toString());
        }
        // A newer command cancels the delayed retry, so that retry does not fire after a fresher
        // command.
        removePlayError();
        // In live mode a user pause stops the view outright and arms the long timeout; it does not
        // pause the view.
        if (!playbackMode) {
            if (PlayerState.STATE_USER_PLAY_PAUSE.equals(command.state)) {
                if (this.videoView != null) {
                    stopPlayer(PlayCommand.ofStop(PlayerState.STATE_EXIT_ROOM));
                }
                startLivePauseLoadingTimeout();
                coursewarePaused = true;
                resumeRequested = false;
                return;
            }
            if (PlayerState.STATE_USER_PLAY_RESUME.equals(command.state)) {
                // A repeated resume is ignored until the next pause resets the flag.
                if (resumeRequested) {
                    return;
                }
                resumeRequested = true;
                if (CourseContext.config.isSupportPlayerLog()) {
                    LiveLog.d("PlayTrack", "liveCourseWarePause " + coursewarePaused);
                }
                removeLivePauseLoadingTimeout();
                // Resume restarts through a queued error-state command for the resume url, the
                // same path an error restart takes.
                sendStateMessage(PlayCommand.of(command.url, command.title, command.tag,
                        PlayerState.STATE_PLAY_ERROR));
                coursewarePaused = false;
                return;
            }
            // While paused, every other live command is dropped; only resume clears the flag.
            if (coursewarePaused) {
                return;
            }
        }
        if (playbackMode) {
            // In playback mode the current command's url wins over the incoming one, so pause,
            // resume and seek commands need no url of their own.
            String url = command.url;
            PlayCommand current = currentCommand;
            if (current != null) {
                url = current.url;
            }
            // Restarts after a timeout or an error restore the last consumed target. Example:
            // after consuming 5000, previous is 5000 and seek is -1. updateSeekPosition(5000) then
            // gives seek 5000 and previous -1, so onPrepared seeks back to 5000.
            if (PlayerState.STATE_SCREEN_TIMEOUT.equals(command.state)
                    || PlayerState.STATE_BUFFER_LOADING_TIMEOUT.equals(command.state)
                    || PlayerState.STATE_PLAY_ERROR.equals(command.state)) {
                updateSeekPosition(previousSeekPosition);
            }
            // A speed change is always handled in place and never restarts the view.
            if (PlayerState.STATE_CHANGE_SPEED.equals(command.state)) {
                changeSpeed(PlayCommand.of(url, command.state, command.position, command.speed));
                return;
            }
            // The pause command is rebuilt from the current command's url, title and tag, so the
            // listener sees the item that is playing.
            if (PlayerState.STATE_USER_SEEK_PAUSE.equals(command.state)
                    || PlayerState.STATE_USER_TOUCH_PAUSE.equals(command.state)
                    || PlayerState.STATE_ENTER_BACKGROUND.equals(command.state)) {
                PlayCommand paused = currentCommand;
                if (paused != null) {
                    pausePlayer(PlayCommand.ofStop(paused.url, paused.title, paused.tag, command.state));
                } else {
                    pausePlayer(command);
                }
                return;
            }
            if (PlayerState.STATE_USER_TOUCH_RESUME.equals(command.state)) {
                command = PlayCommand.of(url, command.state, command.position, command.speed);
                if (resumePlayer(command)) {
                    return;
                }
            } else if (PlayerState.STATE_ENTER_FRONTAND.equals(command.state)) {
                // Coming back to the foreground after the video has finished does nothing and
                // keeps the finished state.
                if (PlayAction.ACTION_PLAY_FINISHED.equals(action)) {
                    return;
                }
                command = PlayCommand.of(url, command.state, command.position, command.speed);
                if (resumePlayer(command)) {
                    return;
                }
            } else if (PlayerState.STATE_USER_SEEK_RESUME.equals(command.state)) {
                command = PlayCommand.of(url, command.state, command.position, command.speed);
                if (seekPlayer(command)) {
                    return;
                }
            }
        }
        // Any command not handled in place ends up here and restarts the view. The stop uses the
        // previous command's identity but the new command's state.
        coursewarePaused = false;
        PlayCommand previous = currentCommand;
        if (previous != null) {
            stopPlayer(PlayCommand.ofStop(previous.url, previous.title, previous.tag, command.state));
        } else {
            stopPlayer(command);
        }
        // Only a non-stop command with a title and a non-empty url starts a new view. It also
        // needs the activity in the foreground, no background state with the layout showing, and
        // an active session.
        if (!command.stop && command.title != null && command.url != null && !command.url.isEmpty()) {
            if (isInBackground()) {
                return;
            }
            if (CourseContext.activityState.isActivityBackground()) {
                return;
            }
            if (!CourseContext.session.isActive()) {
                return;
            }
            volume = 2.0F;
            // Without a display listener no view is created, and the method returns at the null
            // check below.
            if (playViewListener != null) {
                Activity activity = CourseContext.getActivity();
                if (activity != null) {
                    this.videoView = PlayerViewFactory.create(activity);
                }
                if (this.videoView == null) {
                    return;
                }
                try {
                    // The GLES renderer gets level 2 on a high GLES version and level 1 otherwise;
                    // any other setting uses the inner renderer. An exception or error here is
                    // reported with code 20, and the method returns before the display listener
                    // sees the view.
                    if (YQTextureRenderType.GLES.equals(CourseContext.config.getVideoRenderType())) {
                        if (CourseContext.isHighGlesVersion()) {
                            this.videoView.supportRenderType(YQTextureRenderType.GLES, 2);
                        } else {
                            this.videoView.supportRenderType(YQTextureRenderType.GLES, 1);
                        }
                    } else {
                        this.videoView.supportRenderType(YQTextureRenderType.INNER);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TrackReport.render().report(20);
                    return;
                } catch (Error e) {
                    e.printStackTrace();
                    TrackReport.render().report(20);
                    return;
                }
                playViewListener.onCommand(command, this.videoView.getViews());
            }
            YQTextureView videoView = this.videoView;
            if (videoView == null) {
                return;
            }
            // Set only at this point, so a command whose view could not be built leaves
            // currentCommand null.
            currentCommand = command;
            // The internal error handler ignores errors while in the background or user-paused. In
            // playback mode it saves the position and updates the shared error counters before
            // marking the error and scheduling a retry.
            videoView.setErrorListener(new YQPlayerErrorListener() {
                @Override
                public void onError(int what, int extra) {
                    if (PlayerController.this.isInBackground()) {
                        return;
                    }
                    if (PlayerController.this.isUserPaused()) {
                        return;
                    }
                    try {
                        if (PlayerController.this.playbackMode) {
                            PlayerController.this.recordCurrentPosition();
                            // This what and extra pair counts as a render error. From the tenth
                            // one on, GLES rendering and video split are disabled.
                            if (what == -10009 && extra == -1234) {
                                CourseContext.errorStats.renderErrorCount++;
                                LiveLog.e("PlayTrack",
                                        "\u81ea\u7814\u6e32\u67d3\u5f02\u5e38\uff1a"
                                        + CourseContext.errorStats.renderErrorCount);
                                if (CourseContext.errorStats.renderErrorCount >= 10) {
                                    LiveLog.e("PlayTrack", "\u5173\u95ed\u81ea\u7814\u6e32\u67d3");
                                    CourseContext.config.disableGlesAndVideoSplit();
                                }
                            }
                            // These four codes count as IO errors, with the same disable step at
                            // 10. A line probe runs when the count reaches 3 and at each multiple
                            // of 6. Example: counts 1 to 12 probe at 3, 6 and 12.
                            if (what == -1004 || what == -10004 || what == 1 || what == -10011) {
                                CourseContext.errorStats.ioErrorCount++;
                                LiveLog.e("PlayTrack",
                                        "IO\u5f02\u5e38\uff1a" + CourseContext.errorStats.ioErrorCount);
                                if (CourseContext.errorStats.ioErrorCount >= 10) {
                                    LiveLog.e("PlayTrack", "\u5173\u95ed\u81ea\u7814\u6e32\u67d3");
                                    CourseContext.config.disableGlesAndVideoSplit();
                                }
                                if (CourseContext.errorStats.ioErrorCount > 0
                                        && (CourseContext.errorStats.ioErrorCount % 6 == 0
                                        || CourseContext.errorStats.ioErrorCount == 3)) {
                                    LiveLog.e("PlayTrack", "\u63a2\u6d4b\u4e00\u904d\u6240\u6709\u7ebf\u8def");
                                    NetTraceProbe.startProbe();
                                }
                            }
                        }
                        // The error state makes the completion listener ignore the stream's end.
                        // The retry is scheduled only while a command is current.
                        PlayerController.this.action = PlayAction.ACTION_PLAY_ERROR;
                        if (CourseContext.config.isSupportPlayerLog()) {
                            LiveLog.e("PlayTrack", "\u5f02\u5e38\u91cd\u65b0\u64ad\u653e");
                        }
                        if (PlayerController.this.currentCommand != null) {
                            PlayerController.this.startPlayErrorRetry();
                        }
                    } catch (Exception e) {
                        ExceptionExecute.process(e);
                    }
                }
            });
            // Marks the view as playing and, in playback mode, restarts the progress-check loop.
            // With a pending target, it reports that target and seeks to it, and the start waits
            // for seek completion. Otherwise it shows the tip, notifies the caller and starts the
            // view unless the user paused it.
            this.videoView.setPreparedListener(new YQPlayerPreparedListener() {
                @Override
                public void onPrepared() {
                    LiveLog.d("playback stuck end: 2");
                    PlayerController.this.action = PlayAction.ACTION_PLAYING;
                    PlayerController.this.refreshState();
                    if (PlayerController.this.playbackMode && PlayerController.this.handler != null) {
                        PlayerController.this.handler.removeMessages(PlayerMessageCodes.MSG_PLAYING_CHECK);
                        PlayerController.this.handler.sendEmptyMessage(PlayerMessageCodes.MSG_PLAYING_CHECK);
                    }
                    if (!PlayerController.this.isSeekPositionEmpty()) {
                        if (PlayerController.this.preparedListener != null
                                && PlayerController.this.preparedListener instanceof PlayerProgressListener) {
                            ((PlayerProgressListener) PlayerController.this.preparedListener)
                                    .onProgress(PlayerController.this.seekPosition);
                        }
                        if (PlayerController.this.videoView != null) {
                            PlayerController.this.videoView.seekTo(PlayerController.this.seekPosition);
                        }
                    } else {
                        // Every sixth counted prepare or seek completion shows the tip with the
                        // current line's stream name. Toast failures are ignored.
                        if (PlayerController.this.currentCommand != null && PlayerController.this.currentCommand.autoStart) {
                            PlayerController.this.lineTipCount++;
                            Activity activity = CourseContext.getActivity();
                            if (!SystemUtil.isActivityInviladate(activity) && PlayerController.this.lineTipCount % 6 == 0) {
                                try {
                                    YQZYToast.getCustomToast(activity.getResources()
                                            .getString(R.string.liveroom_glx_line_tip)
                                            + LineSwitchManager.getInstance()
                                            .getStreamName(LineSwitchManager.getInstance().getPosition())).show();
                                } catch (Throwable ignored) {}
                            }
                        }
                        if (PlayerController.this.preparedListener != null) {
                            PlayerController.this.preparedListener.onPrepared();
                        }
                        // In this branch seekPosition is already -1, so consuming it also clears
                        // previousSeekPosition.
                        if (!PlayerController.this.isUserPaused()) {
                            if (PlayerController.this.playbackMode) {
                                PlayerController.this.consumeSeekPosition();
                            }
                            PlayerController.this.videoView.start();
                        }
                    }
                }
            });
            if (playbackMode) {
                // Registered only in playback mode. It shares the tip counter. After a seek a
                // user-paused view stays paused; otherwise the caller is notified, the target
                // consumed, the check loop restarted and the view started.
                this.videoView.setSeekCompleteListener(new YQPlayerSeekCompleteListener() {
                    @Override
                    public void onSeekComplete() {
                        if (PlayerController.this.currentCommand != null && PlayerController.this.currentCommand.autoStart) {
                            PlayerController.this.lineTipCount++;
                            Activity activity = CourseContext.getActivity();
                            if (!SystemUtil.isActivityInviladate(activity) && PlayerController.this.lineTipCount % 6 == 0) {
                                try {
                                    YQZYToast.getCustomToast(activity.getResources()
                                            .getString(R.string.liveroom_glx_line_tip)
                                            + LineSwitchManager.getInstance()
                                            .getStreamName(LineSwitchManager.getInstance().getPosition())).show();
                                } catch (Throwable ignored) {}
                            }
                        }
                        if (PlayerController.this.isUserPaused()) {
                            return;
                        }
                        PlayerController.this.refreshState();
                        if (PlayerController.this.seekCompleteListener != null) {
                            PlayerController.this.seekCompleteListener.onSeekComplete();
                        }
                        PlayerController.this.consumeSeekPosition();
                        if (PlayerController.this.handler != null) {
                            PlayerController.this.handler.removeMessages(PlayerMessageCodes.MSG_PLAYING_CHECK);
                            PlayerController.this.handler.sendEmptyMessage(PlayerMessageCodes.MSG_PLAYING_CHECK);
                        }
                        PlayerController.this.videoView.start();
                    }
                });
            }
            // Completion matters only in playback mode and is ignored after an error. The seek
            // pair is reset only when a caller completion listener is set, right before that
            // listener is notified.
            this.videoView.setCompletionListener(new YQPlayerCompletionListener() {
                @Override
                public void onCompletion() {
                    if (PlayerController.this.playbackMode) {
                        if (PlayerController.this.action == PlayAction.ACTION_PLAY_ERROR) {
                            return;
                        }
                        if (CourseContext.config.isSupportPlayerLog()) {
                            LiveLog.e("PlayTrack", "\u64ad\u653e\u5b8c\u6bd5\u4e86\uff01\uff01\uff01\uff01\uff01");
                        }
                        TrackReport.playback().report(2013);
                        PlayerController.this.action = PlayAction.ACTION_PLAY_FINISHED;
                        if (PlayerController.this.completionListener != null) {
                            PlayerController.this.resetSeekPosition();
                            PlayerController.this.completionListener.onCompletion();
                        }
                    }
                }
            });
            // Buffering start arms the buffer timeout and, in playback mode, saves the position.
            // Buffering end clears it. The first frame clears the first-screen timeout and the
            // loading flag.
            this.videoView.setInfoListener(new YQPlayerInfoListener() {
                @Override
                public void onBufferingEnd() {
                    PlayerController.this.removeBufferLoadingTimeout();
                    PlayerController.this.buffering = false;
                    PlayerController.this.refreshState();
                    if (PlayerController.this.infoListener != null) {
                        PlayerController.this.infoListener.onBufferingEnd();
                    }
                }

                @Override
                public void onBufferingStart() {
                    PlayerController.this.startBufferLoadingTimeout();
                    PlayerController.this.buffering = true;
                    if (PlayerController.this.playbackMode) {
                        PlayerController.this.recordCurrentPosition();
                    }
                    PlayerController.this.refreshState();
                    if (PlayerController.this.infoListener != null) {
                        PlayerController.this.infoListener.onBufferingStart();
                    }
                }

                @Override
                public void onFirstScreen(View view) {
                    PlayerController.this.removeFirstScreenTimeout();
                    PlayerController.this.loadingFirstScreen = false;
                    PlayerController.this.refreshState();
                    if (PlayerController.this.infoListener != null) {
                        PlayerController.this.infoListener.onFirstScreen(view);
                    }
                }
            });
            if (playbackMode) {
                // currentCommand was set above in this same call, so it is non-null here.
                this.videoView.setSpeed(currentCommand.speed);
            }
            // The action stays START_LOADING until onPrepared sets PLAYING. The loading hook runs
            // before the timeout is armed and the path is set, and exceptions here are only
            // printed.
            action = PlayAction.ACTION_START_LOADING;
            try {
                if (loadingListener != null) {
                    loadingListener.run();
                }
                startFirstScreenTimeout();
                loadingFirstScreen = true;
                Log.e("ttttttttttttt", "courseVideoPlayer.prepare");
                this.videoView.setVideoPath(currentCommand.url);
                this.videoView.setVolume(volume, volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: seek -1 and previous 5000, then updating to 8000, gives previous -1 and seek 8000.
     */
    public void updateSeekPosition(long seekPosition) {
        previousSeekPosition = this.seekPosition;
        this.seekPosition = seekPosition;
    }

    /**
     * Returns 0 with no view, so stopPlayer's position check sees 0 against 0.
     */
    public long getCurrentPosition() {
        YQTextureView videoView = this.videoView;
        if (videoView == null) {
            return 0L;
        }
        return videoView.getCurrentPosition();
    }

    public void setErrorListener(YQPlayerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setStateListener(PlayerEventListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setProgressListener(ProgressCallback progressListener) {
        this.progressListener = progressListener;
    }

    public void setSeekCompleteListener(YQPlayerSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setDisplayListener(PlayerViewListener playViewListener) {
        this.playViewListener = playViewListener;
    }

    public int getVideoHeight() {
        YQTextureView videoView = this.videoView;
        if (videoView == null) {
            return 0;
        }
        return videoView.getVideoHeight();
    }

    public void setCompletionListener(YQPlayerCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setPreparedListener(YQPlayerPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * Runs once per new play, just before the first-screen timeout is armed and the path is set.
     */
    public void setPrepareHook(PlayerCallback loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setInfoListener(YQPlayerInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * Every state command, including internal restarts, is posted as a message carrying the
     * command, so the handler deals with it later rather than inline.
     */
    public final void sendStateMessage(PlayCommand command) {
        if (CourseContext.config.isSupportPlayerLog()) {
            LiveLog.d("PlayTrack ", command.toString());
        }
        Message message = handler.obtainMessage();
        message.what = PlayerMessageCodes.MSG_PLAY_ERROR_INFO;
        message.obj = command;
        handler.post(message);
    }

    /**
     * Captures the first texture view of the active view; returns null with no view.
     */
    public Bitmap captureFrame() {
        YQTextureView videoView = this.videoView;
        if (videoView != null) {
            return videoView.getScreenShot(videoView.getFirstTextureView());
        }
        return null;
    }

    public long getDuration() {
        YQTextureView videoView = this.videoView;
        if (videoView == null) {
            return 0L;
        }
        return videoView.getDuration();
    }

    /**
     * Playback-mode constructor; true enables seek tracking, the progress-check loop and the
     * seek-complete listener.
     */
    public PlayerController(boolean playbackMode) {
        this.playbackMode = playbackMode;
        activityLayoutObserver.register(this);
    }

    /**
     * No null check, so this must be called only while a view exists; the same holds for
     * setVideoScalingMode.
     */
    public Bitmap captureView(View view) {
        return videoView.getScreenShot(view);
    }

    /**
     * The preview's play-time hooks; the controller keeps no timing of its own.
     */
    @Override
    public void onPrepare() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRelease() {
    }

    public void refreshState() {
        if (videoView == null) {}
    }

    /**
     * Without a view the value is not stored; each new play resets the volume anyway.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        YQTextureView videoView = this.videoView;
        if (videoView == null) {
            return;
        }
        this.volume = leftVolume;
        videoView.setVolume(leftVolume, rightVolume);
    }

    public int getVideoWidth() {
        YQTextureView videoView = this.videoView;
        if (videoView == null) {
            return 0;
        }
        return videoView.getVideoWidth();
    }

    public void setVideoScalingMode(View view, int mode) {
        videoView.setVideoScalingMode(view, mode);
    }

    /**
     * Detaches every view from its parent and empties the list in place, after which hasVideoViews
     * reports false.
     */
    public void removeViews() {
        YQTextureView videoView = this.videoView;
        if (videoView == null) {
            return;
        }
        List views = videoView.getViews();
        if (views != null) {
            for (View view : (List<View>) views) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
            views.clear();
        }
    }

    /**
     * Controller state values; toString joins each constant's name and label for the logs.
     */
    enum PlayAction {
        ACTION_NONE("\u65e0"),
        ACTION_START_LOADING("\u521d\u59cb\u5316\u52a0\u8f7d"),
        ACTION_PLAYING("\u64ad\u653e"),
        ACTION_BACKGROUND_PAUSE("\u540e\u53f0\u5e76\u4e14\u6682\u505c"),
        ACTION_BACKGROUND("\u540e\u53f0"),
        ACTION_USER_PAUSE("\u7528\u6237\u6682\u505c"),
        ACTION_PLAY_ERROR("\u5f02\u5e38"),
        ACTION_PLAY_FINISHED("\u7ed3\u675f");

        private String value;

        PlayAction(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return name() + ":" + value;
        }
    }
}

/*
 * Shows at most one sentence-reading panel at a time and tears it down on every exit path.
 * onReadSentenceStart releases any earlier panel, then builds, fills, attaches and lays out a new
 * one, and registers this feature as the panel's close listener. notifyChildBoards is the one
 * teardown routine. It runs when the panel is closed (through onReady), when a signal finds the
 * room offline or the live stream stopped, when all views are removed, and three seconds after a
 * submission succeeds. The message handler and event dispatcher are registered as lifecycles when
 * the root view is bound.
 */
package com.sybelio.library.liveroom.glx.feature.voiceread;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.SignalListener;
import com.sybelio.library.liveroom.glx.feature.voiceread.handler.VoiceReadMessageHandler;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.impl.callback.ReadyListener;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

public class OpenClassVoiceReadFeature extends ViewGroupHolder implements ReadyListener, SignalListener {
    /**
     * The panel currently on screen, or null when none is shown; every teardown path sets it back
     * to null, so the null checks below decide whether anything needs releasing.
     */
    private OpenClassVoiceReadView mReadView;
    private AlertDialog mPermissionDialog;

    public OpenClassVoiceReadFeature(Context context, BoardType boardType) {
        super(context, boardType);
    }

    @Override
    public String getName() {
        // The name is always that of VOICE_READ_BOARD, whatever board type was passed to the
        // constructor.
        return BoardType.VOICE_READ_BOARD.name();
    }

    @Override
    public void onReady() {
        notifyChildBoards();
    }

    /**
     * Order matters: onCloseView first cancels the countdown and stops a running recording, then
     * the panel is detached, then bindViews releases it and clears its record button background,
     * and only then is the reference dropped.
     */
    public void notifyChildBoards() {
        if (mReadView != null) {
            mReadView.onCloseView();
            detachGroup(mReadView);
            mReadView.bindViews();
            mReadView = null;
            System.gc();
        }
    }

    public void dismissPermissionDialog() {
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
            System.gc();
        }
    }

    /**
     * Switches the panel to its upload-succeeded look at once and releases it three seconds later,
     * so the result stays visible briefly.
     */
    public void submitAndRelease(){
        if (mReadView != null) {
            mReadView.markSubmitFinished();
            final OpenClassVoiceReadView submittedView = mReadView;
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Identity check against the captured panel: if a new sentence arrived during
                    // the delay, mReadView now points to the newer panel and this delayed release
                    // is skipped instead of closing it.
                    if (mReadView == submittedView) {
                        notifyChildBoards();
                    }
                }
            }, 3000);
        }
    }

    public void stopRecording(){
        if (mReadView != null) {
            mReadView.finishRecording();
        }
    }

    @Override
    public void onViewBound(ViewGroup viewGroup) {
        super.onViewBound(viewGroup);

        // Registers the child board types this feature groups together with the voice-read board.
        addBoardTypes(BoardType.VOICE_SCORE_BOARD, BoardType.CONNECT_MIC_BOARD,
                BoardType.SUBJECTIVE_VOICE_BOARD);

        // Both lifecycles get this feature, so the message handler can call back into
        // onReadSentenceStart and the other public methods here.
        addLifecycle(new VoiceReadMessageHandler(this));
        addLifecycle(new EventDispatcher(this));
    }

    @Override
    public void onSignal() {
        // Closes the panel only when the room is offline or the live status is STOP; any other
        // signal leaves it open.
        if (OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.roomState)
                || LiveStatus.LIVE_STATUS_STOP.equals(LiveRoomState.liveController.liveStatus)) {
            onReady();
        }
    }

    @Override
    public void removeAllViews(boolean release) {
        // The panel and the permission dialog are released before the superclass removes the
        // views, so a running recording is stopped while the panel is still reachable.
        notifyChildBoards();
        dismissPermissionDialog();
        super.removeAllViews(release);
    }


    /**
     * A new broadcast always replaces the old panel, so two panels never coexist even if
     * broadcasts arrive back to back.
     */
    public void onReadSentenceStart(ResponseMessage.ReadSentenceStartBroadcast broadcast) {
        // 先释放之前的朗读视图
        notifyChildBoards();
        mReadView = new OpenClassVoiceReadView(rootView.getContext());
        mReadView.onReadSentenceStart(broadcast);
        // Registering this feature as the listener lets the panel's close button trigger
        // notifyChildBoards.
        mReadView.setReadViewListener(this);

        // Attached before refreshLayout runs, because refreshLayout assigns RelativeLayout
        // parameters to the panel itself and rewires its inflated children.
        onGroupBound(mReadView);
        // 重新计算布局参数
        mReadView.refreshLayout();

    }
}

/*
 * Routes live-room signals for the vote board to a VoteBoardCallback. onBound subscribes this
 * dispatcher to the default observer for the READ_SENTENCE_START_BROADCAST socket message and
 * registers nine numeric event codes. onTargetEvent then maps each code to one callback call, and
 * onTargetMessage handles the socket message. Nothing reaches the callback until onBound has run.
 */
package com.sybelio.library.liveroom.d.d.e.handler;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.triplescreen.manager.VoteBoardCallback;
import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class VoteBoardHandler extends BaseMessageDispatcher<VoteBoardCallback> {

    public VoteBoardHandler(VoteBoardCallback callback) {
        super(callback);
    }

    @Override
    public void onBound(Context context) {
        MessageDispatcher.getDefaultObserver().subscribe(this, new Object[]{MsgType.READ_SENTENCE_START_BROADCAST});
        // These codes must match the cases in onTargetEvent: a code registered here without a case
        // falls into the default branch and is ignored, and a case with no registered code is
        // never reached.
        registerListeners(60179,
                60178,
                60180,
                60182,
                60184,
                60185,
                60186,
                60188,
                70015);
    }

    @Override
    public void onTargetEvent(int event, VoteBoardCallback callback, Object messageObj, MessageEnvelope<Integer> envelope) {
        switch (event) {
            case 60178:
                callback.showSwitchLine();
                break;
            case 60179:
                callback.showLiveInfo();
                break;
            case 60180:
                callback.notifyChildBoards();
                break;
            case 60182:
                callback.showAnthology();
                break;
            case 60184:
                callback.showMarkList();
                break;
            // 60185 and 60182 both lead to showAnthology.
            case 60185:
                callback.showAnthology();
                break;
            case 60186:
                callback.showSwitchSpeed();
                break;
            case 60188:
                callback.showPlayBackLine();
                break;
            case 70015:
                callback.showSetting();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTargetMessage(MsgType msgType, VoteBoardCallback callback, Message messageObj, MessageEnvelope<Object> envelope) {
        switch (msgType) {
            // The start-reading-sentence broadcast ends in the same notifyChildBoards call as
            // event 60180.
            case READ_SENTENCE_START_BROADCAST:// 开始读句
                callback.notifyChildBoards();
                break;
            default:
                break;
        }
    }
}

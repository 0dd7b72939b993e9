/*
 * Routes voice-read socket messages and two numeric local events to the bound
 * OpenClassVoiceReadFeature. onBound subscribes this handler to four message types and registers
 * event ids 2013 and 60101, and the base dispatcher then calls onTargetMessage or onTargetEvent
 * with the target. Sentence-start and unfinished-sentence messages carry the same
 * ReadSentenceStartBroadcast payload and take the same path into onReadSentenceStart. A stop
 * broadcast calls notifyChildBoards, and a successful submit response calls submitAndRelease. Both
 * start paths and a successful submit also post empty message 2001 on the default dispatcher.
 */
package com.sybelio.library.liveroom.glx.feature.voiceread.handler;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.glx.feature.voiceread.OpenClassVoiceReadFeature;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;
import com.sybelio.library.liveroom.msgroute.SocketMessageUtils;

public class VoiceReadMessageHandler extends BaseMessageDispatcher<OpenClassVoiceReadFeature> {

    public VoiceReadMessageHandler(OpenClassVoiceReadFeature msgTarget) {
        super(msgTarget);
    }

    @Override
    public void onTargetMessage(MsgType msgType, OpenClassVoiceReadFeature target, Message msg,
                                   MessageEnvelope<Object> envelope) {
        switch (msgType) {
            case READ_SENTENCE_START_BROADCAST:
                LiveLog.d(VoiceReadMessageHandler.class.getSimpleName()+" EVENT_MESSAGE_READ_SENTENCE_START_BROADCAST");
                // When castOrNull returns null, the break ends the case without notifying the
                // target and without posting 2001.
                ResponseMessage.ReadSentenceStartBroadcast readSentenceStartBroadcast = SocketMessageUtils.castOrNull(msg, ResponseMessage.ReadSentenceStartBroadcast.class);
                if (readSentenceStartBroadcast == null) {
                    break;
                }
                target.onReadSentenceStart(readSentenceStartBroadcast);
                // Posted only after the target has taken the new sentence, so listeners of 2001
                // see the updated state.
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                break;
            case SENTENCE_NO_FINISH_P2P:
                LiveLog.d(VoiceReadMessageHandler.class.getSimpleName()+" EVENT_MESSAGE_READ_SENTENCE_NO_FINISH_P2P");
                // The unfinished-sentence P2P message is cast to the start-broadcast type and
                // handled exactly like a start.
                ResponseMessage.ReadSentenceStartBroadcast readSentenceNoFinishP2P = SocketMessageUtils.castOrNull(msg,
                        ResponseMessage.ReadSentenceStartBroadcast.class);
                if (readSentenceNoFinishP2P == null) {
                    break;
                }
                target.onReadSentenceStart(readSentenceNoFinishP2P);
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                break;
            case READ_SENTENCE_STOP_BROADCAST:
                target.notifyChildBoards();
                break;
            case READ_SENTENCE_SUBMIT_RES:
                // Only a success envelope releases the feature and posts 2001; a failed response
                // changes nothing here.
                if (SocketMessageUtils.isSuccess(envelope)) {
                    target.submitAndRelease();
                    MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTargetEvent(int eventId, OpenClassVoiceReadFeature target, Object data, MessageEnvelope<Integer> envelope) {
        // Event 2013 shares the stop-broadcast path, 60101 stops recording, and any other id is
        // ignored.
        switch (eventId) {
            case 2013:
                target.notifyChildBoards();
                break;
            case 60101:
                target.stopRecording();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBound(Context context) {
        // Only these four types reach onTargetMessage, so a new case there also needs its type
        // added here.
        MessageDispatcher.getDefaultObserver().subscribe(this, MsgType.READ_SENTENCE_START_BROADCAST,
                MsgType.SENTENCE_NO_FINISH_P2P, MsgType.READ_SENTENCE_STOP_BROADCAST
                , MsgType.READ_SENTENCE_SUBMIT_RES);
        // These ids must match the cases handled in onTargetEvent.
        registerListeners(2013, 60101);

    }

}

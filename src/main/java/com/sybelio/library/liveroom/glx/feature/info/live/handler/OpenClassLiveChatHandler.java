/*
 * Connects socket notice messages and one local event id to an OpenClassLiveChatView. onBound
 * subscribes to the notice publish, delete and query-result message types and registers event
 * 60181. The two onTarget callbacks then call into the target view and skip the call when the
 * target is null.
 */
package com.sybelio.library.liveroom.glx.feature.info.live.handler;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.glx.feature.info.live.OpenClassLiveChatView;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class OpenClassLiveChatHandler extends BaseMessageDispatcher<OpenClassLiveChatView> {

    public OpenClassLiveChatHandler(OpenClassLiveChatView target) {
        super(target);
    }

    @Override
    public void onBound(Context context) {
        MessageDispatcher.getDefaultObserver().subscribe(this, new Object[]{MsgType.NOTICE_PUBLISH_BROADCAST, MsgType.NOTICE_DELETE_BROADCAST, MsgType.NOTICE_QUERY_RES});
        registerListeners(new int[]{60181});
    }

    @Override
    public void onTargetEvent(int eventId, OpenClassLiveChatView target, Object obj, MessageEnvelope<Integer> onComplete) {
        switch (eventId) {
            // Event 60181 makes the view reapply the layout data stored in the session config.
            case 60181:
                if (target != null) {
                    target.refreshLayout();
                }
                break;
        }
    }

    @Override
    public void onTargetMessage(MsgType msgType, OpenClassLiveChatView target, Message msg, MessageEnvelope<Object> onComplete) {
        switch (msgType) {
            // A query result and a publish broadcast share one branch; every notice type handled
            // here ends with the view hiding its notice.
            case NOTICE_QUERY_RES:
            case NOTICE_PUBLISH_BROADCAST:
                if (target != null) {
                    target.onNoticeChanged();
                }
                break;

            case NOTICE_DELETE_BROADCAST:
                if (target != null) {
                    target.hideNotice();
                }
                break;
        }
    }
}

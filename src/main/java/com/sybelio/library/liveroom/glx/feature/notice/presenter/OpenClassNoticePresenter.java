/*
 * Shows or hides an open-class notice on its view according to three notice message types. onBound
 * subscribes this presenter to the default observer for those types. onTargetMessage maps each
 * type to a show or hide call on the view, which it null-checks before every call.
 */
package com.sybelio.library.liveroom.glx.feature.notice.presenter;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.message.handler.TypedMessageDispatcher;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.glx.feature.notice.OpenClassNoticeView;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;

public class OpenClassNoticePresenter extends TypedMessageDispatcher<OpenClassNoticeView> {

    public OpenClassNoticePresenter(OpenClassNoticeView view) {
        super(view);
    }

    @Override
    public void onTargetMessage(MsgType type, OpenClassNoticeView view, Message imMessage, MessageEnvelope<Object> envelope) {
        // A publish broadcast or a query response shows the notice, a delete broadcast hides it,
        // and any other type falls through the switch and does nothing.
        switch (type) {
            case NOTICE_PUBLISH_BROADCAST:
            case NOTICE_QUERY_RES:
                if (view != null) {
                    view.showNotice();
                }
                break;
            case NOTICE_DELETE_BROADCAST:
                if (view != null) {
                    view.hideNotice();
                }
                break;
        }
    }

    @Override
    public void onBound(Context context) {
        // The subscribed types must match the cases handled in onTargetMessage: a type added to
        // only one of them is either never received or silently ignored.
        MessageDispatcher.getDefaultObserver().subscribe(this, new Object[]{MsgType.NOTICE_PUBLISH_BROADCAST
                , MsgType.NOTICE_DELETE_BROADCAST, MsgType.NOTICE_QUERY_RES});
    }
}

/*
 * Relays dispatcher messages to an OpenClassChatFragment. Once bound, it registers for message
 * code 70007 on the default MessageDispatcher, and on that code it asks the host fragment to hide
 * its emoji panel; other codes are ignored.
 */
package com.sybelio.library.liveroom.glx.feature.chat.fragment.openclass;

import android.content.Context;

import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.glx.feature.chat.fragment.OpenClassChatFragment;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class OpenClassChatEventHandler extends BaseMessageDispatcher<OpenClassChatFragment> {

    public OpenClassChatEventHandler(OpenClassChatFragment host) {
        super(host);
    }

    @Override
    public void onTargetEvent(int what, OpenClassChatFragment host, Object o, MessageEnvelope<Integer> envelope) {
        switch (what) {
            case 70007: {
                host.hideEmojiPanel();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBound(Context context) {
        // Registration happens here, so code 70007 does not reach onTargetEvent before onBound has
        // run.
        MessageDispatcher.getDefaultDispatch().register(this, new int[]{70007});
    }
}

/*
 * Feeds streak counts from CONTINUE_RIGHT_P2P socket messages into ContinueRightFeature, and
 * clears the feature's view when event 60199 fires. ContinueRightView sends that event five
 * seconds after its animation starts, so a started animation is followed by a teardown.
 */
package com.sybelio.library.liveroom.glx.feature.continueright;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;
import com.sybelio.library.liveroom.msgroute.SocketMessageUtils;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.glx.socket.kodec.ContinueRightP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;

/**
 * 连对Socket/Event消息处理
 */
public class ContinueRightMsgHandler extends BaseMessageDispatcher<ContinueRightFeature> {

    public ContinueRightMsgHandler(ContinueRightFeature target) {
        super(target);
    }

    @Override
    public void onTargetEvent(int event, ContinueRightFeature target, Object data, MessageEnvelope<Integer> msgWrapper) {
        // Any event other than 60199 is ignored here.
        switch (event) {
            case 60199:
                // 连对动画播放结束
                target.notifyChildBoards();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTargetMessage(MsgType type, ContinueRightFeature target, Message message, MessageEnvelope<Object> wrapper) {
        switch (type) {
            case CONTINUE_RIGHT_P2P:
                ContinueRightP2P mvp = SocketMessageUtils.castOrNull(message, ContinueRightP2P.class);
                if (mvp == null) {
                    return;
                }
                // The count is stored every time, even when it is below 3 or while reconnecting or
                // waiting; only its display is gated.
                LiveRoomState.liveController.setContinueRightNumber(CourseToolSupport.changeIntegerToInt(mvp.continue_right_num));
                // Display needs a count of at least 3, with neither isReconnecting nor isWaiting
                // set; for example, a count of 2 is stored but nothing is shown.
                if (CourseToolSupport.changeIntegerToInt(mvp.continue_right_num) >= 3) {
                    if (!LiveRoomState.liveController.isReconnecting && !LiveRoomState.liveController.isWaiting) {
                        target.showCount(mvp.continue_right_num);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBound(Context mContext) {

        registerListeners(60199);
        // 注意加入需要监听消息
        MessageDispatcher.getDefaultObserver().subscribe(this, MsgType.CONTINUE_RIGHT_P2P);
    }


}

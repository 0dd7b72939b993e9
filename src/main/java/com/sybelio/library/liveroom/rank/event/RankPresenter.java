/*
 * Connects the rank list view to the room's messaging. addListener subscribes the presenter, event
 * 60119 makes it ask for fresh rank data, and a VOTE_RANK_GROUP_RES message is turned into rows by
 * RankDataManager and pushed to the container. release drops the container and the data manager,
 * after which both handlers do nothing.
 */
package com.sybelio.library.liveroom.rank.event;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.course.feature.rank.data.RankDataManager;
import com.sybelio.library.liveroom.message.handler.MessageListener;
import com.sybelio.library.liveroom.msgroute.SocketMessageUtils;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.glx.feature.rank.fragment.OpenClassRankFragment;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.support.widget.PullToRefreshable;

public class RankPresenter implements EventHandler, MessageListener {

    private PullToRefreshable rankContainer;
    public RankDataManager dataManager;
    private int rankType = 0;

    public RankPresenter(PullToRefreshable popWindow, int type) {
        rankContainer = popWindow;
        dataManager = new RankDataManager();
        rankType = type;
    }

    @Override
    public void onMessage(MsgType type, Message message, MessageEnvelope<Object> envelope) {
        switch (type) {
            case VOTE_RANK_GROUP_RES:
                // step 个人排名
                ResponseMessage.VoteRank rankGroupRes = SocketMessageUtils.castOrNull(message, ResponseMessage.VoteRank.class);
                // Both fields are null after release, so a reply that arrives later is dropped
                // here.
                if (rankGroupRes == null || dataManager == null || rankContainer == null) {
                    return;
                }
                // step 处理排行
                dataManager.updateRank(rankGroupRes);
                rankContainer.updateRankList(dataManager.getRankList());
                ((OpenClassRankFragment)rankContainer).bindSelfRank(dataManager.getSelfRankItem(), refresh_what);
                break;
            default:
                break;
        }
    }

    /**
     * Removes this presenter from both the dispatch and the observer of the room's dispatcher, where
     * addListener registered it.
     */
    public void removeListener() {
        if (LiveRoomState.supportConfig.isSupportEventListenerLog()) {
            LiveLog.d(RankPresenter.class.getSimpleName(), "deleteEventListener");
        }
        MessageDispatcher.getCourseDispatcher().deliverMessage(this);
    }

    public void release() {
        rankContainer = null;
        dataManager = null;
    }

    private final int refresh_what = 101;

    public void refreshRank() {
        if (dataManager != null) {
            // rankType is handed on, though loadRankClassType sends its query with the stored
            // class type.
            dataManager.loadRankClassType(rankType);
        }
    }

    public void addListener() {
        if (LiveRoomState.supportConfig.isSupportEventListenerLog()) {
            LiveLog.d(RankPresenter.class.getSimpleName(), "addEventListener");
        }
        // Event id 60119 reaches dispatchEvent and the message type reaches onMessage; each
        // registration feeds one of the two handlers.
        MessageDispatcher.getDefaultDispatch().register(this, new int[]{60119});
        MessageDispatcher.getLiveObserver().subscribe(this, new Object[]{MsgType.VOTE_RANK_GROUP_RES});

    }

    @Override
    public void dispatchEvent(int eventId, Object msg, MessageEnvelope<Integer> header) {

        switch (eventId) {
            case 60119:
                refreshRank();
                break;
        }
    }
}

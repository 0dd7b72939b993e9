/*
 * Handles vote socket messages for one VoteBoardFeature. When bound, it subscribes to five vote
 * message types on the default observer, and onTargetMessage sends each message to the feature.
 * Start messages show a vote panel, submit results show the reward view, and a stop message closes
 * the vote and may show star answers. For the three scored choice types it also calls the
 * inherited seekTo(1) on start, pause() after submit and play() on stop. Every start path sends
 * empty message 2001; the result paths send it only in some cases.
 */
package com.sybelio.library.liveroom.vote.handler;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.counter.TapCounter;
import com.sybelio.library.liveroom.d.d.vote.VoteBoardFeature;
import com.sybelio.library.liveroom.msgroute.SocketMessageUtils;
import com.sybelio.library.liveroom.event.AnalyticsReporter;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteType;
import com.sybelio.library.liveroom.message.MessageDispatcher;

import java.util.List;

/**
 * 评测
 */
public class VoteMessageHandler extends TapCounter<VoteBoardFeature> {

    public VoteMessageHandler(VoteBoardFeature vbFeature) {
        super(vbFeature);
    }

    @Override
    public void onBound(Context context) {
        // Only these five types are subscribed; any other type reaching onTargetMessage falls to
        // default and is ignored.
        MessageDispatcher.getDefaultObserver().subscribe(
                this,
                MsgType.VOTE_START_BROADCAST,
                MsgType.VOTE_START_NEW_BROADCAST,
                MsgType.SUBMIT_VOTE_RES,
                MsgType.VOTE_STOP_BROADCAST,
                MsgType.VOTE_NO_FINISH_P2P);
    }

    @Override
    public void onTargetMessage(MsgType type, VoteBoardFeature feature, Message msg, MessageEnvelope<Object> e) {
        switch (type) {
            case VOTE_START_BROADCAST: //老师发起投票的通知
                // When castOrNull gives null, the handler returns without showing a vote, calling
                // seekTo or sending 2001.
                ResponseMessage.VoteStartBroadcast voteStartBroadCast = SocketMessageUtils.castOrNull(msg, ResponseMessage.VoteStartBroadcast.class);
                if (voteStartBroadCast == null) {
                    return;
                }
                feature.showVote(voteStartBroadCast);
                // Here seekTo(1) runs for every vote type, unlike the new-vote and unfinished-vote
                // cases, which limit it to three choice types.
                seekTo(1);
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                break;

            case VOTE_START_NEW_BROADCAST: //老师发起新投票的通知
                ResponseMessage.VoteStartNewBroadcast newVoteStartBroadCast = SocketMessageUtils.castOrNull(msg, ResponseMessage.VoteStartNewBroadcast.class);
                if (newVoteStartBroadCast == null) {
                    return;
                }
                feature.showNewVote(newVoteStartBroadCast);
                // Only the three scored choice types call seekTo; other types are still shown and
                // still send 2001.
                if (VoteType.SIGNLE_RIGHT_FOUR_CHOICE.equals(newVoteStartBroadCast.type) || VoteType.SIGNLE_RIGHT_MULTIPLE_CHOICE.equals(newVoteStartBroadCast.type)||VoteType.MULTIPLE_CHOICE.equals(newVoteStartBroadCast.type)) {
                    seekTo(1);
                }
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                break;

            case VOTE_NO_FINISH_P2P:
                // An unfinished vote arrives as a VoteStartBroadcast, so its type field goes
                // through VoteType.fromValue before each comparison.
                ResponseMessage.VoteStartBroadcast NoFinishStartBroadCast = SocketMessageUtils.castOrNull(msg, ResponseMessage.VoteStartBroadcast.class);
                if (NoFinishStartBroadCast == null) {
                    return;
                }
                if (VoteType.SIGNLE_RIGHT_FOUR_CHOICE.equals(VoteType.fromValue(NoFinishStartBroadCast.type)) || VoteType.SIGNLE_RIGHT_MULTIPLE_CHOICE.equals(VoteType.fromValue(NoFinishStartBroadCast.type))||VoteType.MULTIPLE_CHOICE.equals(VoteType.fromValue(NoFinishStartBroadCast.type))) {
                    seekTo(1);
                }
                // A survey is shown with showInvestigationVote and every other type with showVote,
                // after seekTo has been decided.
                if (VoteType.NO_RIGHT_SURVEY.equals(VoteType.fromValue(NoFinishStartBroadCast.type))) {
                    feature.showInvestigationVote(NoFinishStartBroadCast);
                } else {
                    feature.showVote(NoFinishStartBroadCast);
                }
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                break;

            case SUBMIT_VOTE_RES:
                // A null message skips the cast and only shows the reward view.
                if (msg != null) {
                    ResponseMessage.VoteSubmitRes voteSubmitRes = SocketMessageUtils.castOrNull(msg, ResponseMessage.VoteSubmitRes.class);
                    if (voteSubmitRes == null) {
                        return;
                    }
                    // A survey submission ends the case with no pause and no reward view.
                    if (VoteType.NO_RIGHT_SURVEY.equals(voteSubmitRes.type)) {
                        break;
                    } else {
                        if (VoteType.SIGNLE_RIGHT_FOUR_CHOICE.equals(voteSubmitRes.type) || VoteType.SIGNLE_RIGHT_MULTIPLE_CHOICE.equals(voteSubmitRes.type)||VoteType.MULTIPLE_CHOICE.equals(voteSubmitRes.type)) {
                            pause();
                        }
                        // reward_count is converted from its boxed form. A count of 3 sends 2001,
                        // shows the reward view and reports the localized "right" string; a count
                        // of 0 shows only the reward view.
                        int reward_count = CourseToolSupport.changeIntegerToInt(voteSubmitRes.reward_count);
                        CourseToolSupport.changeIntegerToInt(voteSubmitRes.pet_reward_count);
                        if (reward_count > 0) {
                            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                            feature.showRewardView();
                            AnalyticsReporter.reportEventWithArgs(
                                    "",
                                    "",
                                    LiveRoomState.courseData.liveId,
                                    resolveContext().getResources().getString(R.string.liveroom_glx_vote_result_right));
                        } else {
                            feature.showRewardView();
                        }
                    }
                } else {
                    feature.showRewardView();
                }
                break;
            case VOTE_STOP_BROADCAST:
                // The current vote is dismissed before the cast, so it closes even when the
                // message fails to cast.
                feature.dismissCurrentVote();
                ResponseMessage.VoteStopBroadcast voteStopBroadcast = SocketMessageUtils.castOrNull(msg, ResponseMessage.VoteStopBroadcast.class);
                if (voteStopBroadcast == null) {
                    return;
                }
                List<ResponseMessage.VoteUserRank> rank_list = voteStopBroadcast.rank_list;
                VoteType voteType = voteStopBroadcast.type;
                if (VoteType.NO_RIGHT_SURVEY.equals(voteType)) {
                    break;
                } else {
                    if (VoteType.SIGNLE_RIGHT_FOUR_CHOICE.equals(voteType) || VoteType.SIGNLE_RIGHT_MULTIPLE_CHOICE.equals(voteType)||VoteType.MULTIPLE_CHOICE.equals(voteType)) {
                        play();
                    }
                    // The reward view is shown unless shared preferences hold true under this
                    // question id; a missing key counts as false.
                    if (!LiveRoomState.sharedPreferences.getBoolean(voteStopBroadcast.question_id, false)) {
                        feature.showRewardView();
                    }
                    // Star answers need a non-empty rank list and a type that is neither
                    // NO_RIGHT_CHOICE_MULTI nor NO_RIGHT_CHOICE; surveys have already left this
                    // case above.
                    if (rank_list.size() > 0 && !VoteType.NO_RIGHT_CHOICE_MULTI.equals(voteType) && !VoteType.NO_RIGHT_CHOICE.equals(voteType)) {
                        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                        feature.showStarAnswer(rank_list);
                    }
                }
                break;
            default:
                break;
        }
    }
}

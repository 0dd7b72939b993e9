/*
 * Runs the question board of the live room by building question, survey, error, success, reward
 * and star-answer views for broadcasts routed through the handlers added in onViewBound, and sends
 * answers through LiveSocketManager. The show methods fill shared state: currentVoteView, the
 * option lists and questionId. onSubmit replaces the option lists and showRewardView reads them
 * back. Each dismiss method hands its view to attachGroup and nulls the field, so repeated calls
 * do nothing.
 */
package com.sybelio.library.liveroom.d.d.vote;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.event.AnalyticsReporter;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.SignalListener;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.vote.handler.VoteMessageHandler;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.LiveVoteOption;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.glx.feature.newreward.OpenClassNewRewardView;
import com.sybelio.library.liveroom.glx.feature.newreward.RewardListener;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassBaseVoteView;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassStarOfAnswerView;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassVoteErrorView;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassVoteInvestigationView;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassVoteSuccessView;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassVoteView;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteOption;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteType;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

import java.util.ArrayList;
import java.util.List;

/**
  * 问答板块，包提问控制
 */
public class VoteBoardFeature extends ViewGroupHolder implements OpenClassVoteView.SubmitListener, OpenClassVoteInvestigationView.InvestigationListener,
        OpenClassStarOfAnswerView.OnCloseListener, SignalListener, RewardListener {

    /**
     * The one active question view; showRewardView also stores the reward view here, so a new
     * question or dismissCurrentVote releases it too.
     */
    private OpenClassBaseVoteView currentVoteView;
    private OpenClassStarOfAnswerView starAnswerView;
    private OpenClassVoteSuccessView voteSuccessView;
    private OpenClassVoteErrorView voteErrorView;

    /**
     * Correct option names after showVote or a graded showNewVote; after a live onSubmit it
     * instead refers to the caller's expected answer list itself, not a copy.
     */
    private List<String> optionNames = new ArrayList<>();
    /**
     * Empty after a new question; after a live onSubmit it holds the option names the user
     * selected.
     */
    private List<String> rightOptionNames = new ArrayList<>();
    /**
     * Kept from the previous question when a broadcast has an empty id, and used as a shared
     * preference key in showRewardView.
     */
    private String questionId = "";
    private OpenClassNewRewardView newRewardView;
    private boolean answerRight;//是否答对

    public VoteBoardFeature(Context context, BoardType type) {
        super(context, type);
    }

    @Override
    public void onRewardClose() {
        dismissRewardView();
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Called first by showVote, showInvestigationVote, showNewVote and onSubmit, so the previous
     * question view is released before the field is replaced.
     */
    public void dismissCurrentVote() {
        if (currentVoteView != null) {
            attachGroup(currentVoteView);
            currentVoteView.bindViews();
            currentVoteView = null;
        }
    }

    /**
     * 取出正确选项的名称
     */
    public List<String> removeViews(List<VoteOption> optionList) {
        List<String> rightList = new ArrayList<>();
        if (optionList != null) {
            List<String> nameList = new ArrayList<>();
            for (VoteOption option : optionList) {
                // is_right is a boxed Boolean, so the null check keeps a missing flag from
                // throwing on unboxing and treats it as wrong.
                if (option.is_right != null && option.is_right) {
                    rightList.add(option.option_name);
                }
            }
        }
        return rightList;
    }

    @Override
    public String getName() {
        return BoardType.VOTE_BOARD.name();
    }

    public void showVote(ResponseMessage.VoteStartBroadcast message) {
        dismissCurrentVote();
        // State is cleared before the survey check, so a NO_RIGHT_SURVEY broadcast ends with no
        // view and empty lists, and showRewardView then shows nothing.
        optionNames.clear();
        rightOptionNames.clear();
        if (VoteType.NO_RIGHT_SURVEY.equals(VoteType.fromValue(message.type))) {
            return;
        }
        OpenClassVoteView newVote = new OpenClassVoteView(rootView.getContext());
        newVote.setSubmitListener(this);
        newVote.handleVoteStart(message);
        onGroupBound(newVote);
        newVote.refreshLayout();
        currentVoteView = newVote;
        optionNames = removeViews(message.options_array);
        if (!TextUtils.isEmpty(message.question_id)) {
            questionId = message.question_id;
        }
    }

    public void showInvestigationVote(ResponseMessage.VoteStartBroadcast broadcast) {
        dismissCurrentVote();
        OpenClassVoteInvestigationView investigationView = new OpenClassVoteInvestigationView(rootView.getContext());
        investigationView.setInvestigationListener(this);
        investigationView.setVoteData(broadcast.question_id, broadcast.teacher_id, VoteType.fromValue(broadcast.type.intValue()), broadcast.vote_description, broadcast.options_array);
        currentVoteView = investigationView;
        onGroupBound(currentVoteView);
        currentVoteView.refreshLayout();
    }

    public void showErrorView() {
        // Releases any earlier error view first, so the field holds only the newest one.
        notifyChildBoards();
        voteErrorView = new OpenClassVoteErrorView(rootView.getContext());
        onGroupBound(voteErrorView);
        voteErrorView.refreshLayout();
        // After 3000 ms this removes whatever error view the field holds then, which is a newer
        // one if showErrorView ran again in between.
        voteErrorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyChildBoards();
            }
        }, 3000);
    }

    /**
     * 显示提问结果正确界面
     */
    public void showSuccessView() {
        // Same pattern as the error view: any earlier success view is released, and the posted
        // runnable releases the one current after 3000 ms.
        dismissSuccessView();
        voteSuccessView = new OpenClassVoteSuccessView(rootView.getContext());
        onGroupBound(voteSuccessView);
        voteSuccessView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissSuccessView();
            }
        }, 3000);
    }

    /**
     * 显示打赏界面
     */
    public void showRewardView() {
        // 如果是复盘，则不显示红包
        if (LiveRoomState.isPlayback()) {
            return;
        }
        // No reward is built while optionNames is empty, as after a NO_RIGHT_SURVEY broadcast or a
        // survey from showNewVote; the null check covers the state left by removeAllViews.
        if (optionNames != null && optionNames.size() > 0) {
            dismissRewardView();
            newRewardView = new OpenClassNewRewardView(rootView.getContext());
            // After a live onSubmit this passes the chosen answers, then the expected ones; before
            // any submit it passes an empty list, then the correct names.
            newRewardView.showAnswers(rightOptionNames, optionNames);
            // Marks questionId as true in shared preferences, keyed by whatever id the last
            // question left.
            LiveRoomState.sharedPreferences.putBoolean(questionId, true);
            newRewardView.refreshLayout();
            newRewardView.setListener(this);
            // Added at index 0 of the root instead of through onGroupBound.
            addToRoot(newRewardView, 0);
            currentVoteView = newRewardView;
        }
    }

    @Override
    public void onViewBound(ViewGroup group) {
        // The super call comes first; both handlers are then bound with this board as their
        // target.
        super.onViewBound(group);
        addLifecycle(new VoteMessageHandler(this));
        addLifecycle(new EventDispatcher(this));
        addBoardTypes(BoardType.SPEECH_RECOGNIZER, BoardType.STAR_ANSWER_LINE_BOARD);
    }

    /**
     * 显示新的提问
     */
    public void showNewVote(ResponseMessage.VoteStartNewBroadcast message) {
        dismissCurrentVote();
        optionNames.clear();
        rightOptionNames.clear();
        // Here type is already a VoteType, so it is compared directly; the survey branch sets
        // neither optionNames nor questionId.
        if (VoteType.NO_RIGHT_SURVEY.equals(message.type)) {//调查问卷
            OpenClassVoteInvestigationView investigationView = new OpenClassVoteInvestigationView(rootView.getContext());
            investigationView.setInvestigationListener(this);
            investigationView.setVoteData(message.question_id, message.teacher_id, message.type, message.vote_description, message.options_array);
            currentVoteView = investigationView;
        } else {
            OpenClassVoteView newVote = new OpenClassVoteView(rootView.getContext());
            newVote.setSubmitListener(this);
            newVote.handleVoteStartNew(message);
            currentVoteView = newVote;
            optionNames = removeViews(message.options_array);
            if (!TextUtils.isEmpty(message.question_id)) {
                questionId = message.question_id;
            }
        }
        onGroupBound(currentVoteView);
        currentVoteView.refreshLayout();
    }

    /**
     * 提交答案
     */
    @Override
    public void onSubmit(List<LiveVoteOption> optionList, VoteType type, List<String> answerList, String teacher_id, String vid) {
        dismissCurrentVote();
        List<String> answers = new ArrayList<>();
        for (LiveVoteOption option : optionList) {
            if (option.isSelected()) {
                answers.add(option.getOptionName());
            }
        }
        // Graded types are correct only when the chosen count equals the expected count and each
        // expected name was chosen. Example: expected [A, C] and chosen [C, A] is correct, while
        // chosen [A] fails on size. NO_RIGHT_CHOICE types are never correct.
        boolean answerRight = false;
        if (type != VoteType.NO_RIGHT_CHOICE_MULTI && type != VoteType.NO_RIGHT_CHOICE &&
                answers.size() == answerList.size()) {
            answerRight = true;
            for (String answer : answerList) {
                if (!answers.contains(answer)) {
                    answerRight = false;
                }
            }
        }
        // In playback the result is shown locally through the success or error view and logged;
        // nothing is sent, and the option lists stay as they were.
        if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveRoomState.getCourseVideoType())) {
            if (answerRight) {
                showSuccessView();
            } else {
                showErrorView();
            }
            LiveLogReporter.logTrack(EventType.PLAYBACK_QUES_SUBMIT, vid);
            return;
        }
        // Live path: the old lists are cleared, then the chosen and expected answers are kept for
        // showRewardView before the graded result is sent.
        optionNames.clear();
        rightOptionNames.clear();
        rightOptionNames = answers;
        optionNames = answerList;
        this.answerRight = answerRight;
        LiveSocketManager.INSTANCE.submitVote(vid, type, answerRight, answers, teacher_id);
        AnalyticsReporter.reportEventWithArgs("", "", new String[]{});
        LiveLogReporter.logTrack(EventType.CHOICE_QUES_SUBMIT, vid);
    }

    @Override
    public void onSubmit(VoteType voteType, List<String> answerList, String teacher_id, String vid) {
        LiveSocketManager.INSTANCE.submitVote(vid, voteType, true, answerList, teacher_id);
    }

    @Override
    public void onCancel() {
        dismissCurrentVote();
    }

    @Override
    public void onSignal() {
        if (OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.onlineState) || LiveStatus.LIVE_STATUS_STOP.equals(LiveRoomState.liveController.liveStatus)) {
            dismissCurrentVote();
        }
    }

    public void notifyChildBoards() {
        if (voteErrorView != null) {
            voteErrorView.onReset();
            attachGroup(voteErrorView);
            voteErrorView = null;
        }
    }

    public void dismissRewardView() {
        if (newRewardView != null) {
            newRewardView.onReset();
            attachGroup(newRewardView);
            newRewardView = null;
        }
    }

    public void dismissSuccessView() {
        if (voteSuccessView != null) {
            voteSuccessView.onReset();
            attachGroup(voteSuccessView);
            voteSuccessView = null;
            System.gc();
        }
    }

    @Override
    public void removeAllViews(boolean bindNextAfterRemoved) {
        dismissCurrentVote();
        onClose();
        notifyChildBoards();
        dismissSuccessView();
        dismissRewardView();
        super.removeAllViews(bindNextAfterRemoved);
        optionNames = null;
        rightOptionNames = null;
    }

    /**
     * onClose first releases any earlier star-answer view, so only the newest ranking is held.
     */
    public void showStarAnswer(List<ResponseMessage.VoteUserRank> rankList) {
        onClose();
        starAnswerView = new OpenClassStarOfAnswerView(rootView.getContext(), rankList, this);
        onGroupBound(starAnswerView);
        starAnswerView.refreshLayout();
    }

    @Override
    public void onClose() {
        if (starAnswerView != null) {
            starAnswerView.onReset();
            attachGroup(starAnswerView);
            starAnswerView = null;
            System.gc();
        }
    }
}

package com.sybelio.library.liveroom.glx.feature.vote.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.event.AnalyticsReporter;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.LiveVoteOption;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteOption;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteType;
import com.sybelio.library.liveroom.impl.view.ViewStyler;

import java.util.ArrayList;
import java.util.List;

public class OpenClassVoteView extends OpenClassBaseVoteView {
    private ImageView hideButton;
    private RelativeLayout voteLayoutRoot;
    private RelativeLayout voteBody;
    private LinearLayout voteContainer;
    private TextView submitButton;
    private List<View> optionViews;// 选项view的列表
    private List<LiveVoteOption> options;// 选项对象的列表
    private List<String> rightAnswers;// 正确选项名称的列表
    private VoteType voteType;
    private LiveVoteOption selectedOption;
    private String questionId;
    private String teacherId;


    private boolean  expanded = true;

    @Override
    public void bindViews() {
        super.bindViews();
        if (submitButton != null) {
            submitButton.setBackgroundResource(0);
        }
    }

    @Override
    public void refreshLayout() {
        updateSubmitState();
    }

    public enum AnswerMode {
        SINGLE, MULTIPLE
    }

    private AnswerMode answerMode;

    public OpenClassVoteView(Context context) {
        super(context);
    }

    public interface SubmitListener {
        void onSubmit(List<LiveVoteOption> options,
                      VoteType voteType,
                      List<String> rightAnswers,
                      String teacherId,
                      String questionId
        );
    }

    private SubmitListener submitListener;

    protected boolean isMultipleMode() {
        return AnswerMode.MULTIPLE.equals(answerMode);
    }

    protected boolean isSingleMode() {
        return AnswerMode.SINGLE.equals(answerMode);
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        LayoutInflater.from(context).inflate(R.layout.liveroom_glx_vote_view, this, true);
        voteLayoutRoot = (RelativeLayout) findViewById(R.id.live_ll_vote_layout);
        voteBody = (RelativeLayout) findViewById(R.id.live_ll_vote);

        voteContainer = (LinearLayout) findViewById(R.id.vote_container);
        submitButton = (TextView) findViewById(R.id.live_tx_submit_vote);
        hideButton = (ImageView) findViewById(R.id.iv_btn_hide);
        expanded = false;
        hideButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    ViewStyler.applyBackground((View) hideButton, R.drawable.liveroom_glx_vote_btn_expand);
                    voteBody.setVisibility(GONE);
                } else {
                    ViewStyler.applyBackground((View) hideButton, R.drawable.liveroom_glx_vote_btn_close);
                    voteBody.setVisibility(VISIBLE);
                }
                expanded = !expanded;
            }
        });
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitListener != null) {
                    submitListener.onSubmit(options, voteType, rightAnswers, teacherId, questionId);
                    submitListener = null;
                }
            }
        });
        voteLayoutRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        optionViews = new ArrayList<View>();
        options = new ArrayList<LiveVoteOption>();
        rightAnswers = new ArrayList<String>();

    }

    private void renderOptions() {
        if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveRoomState.getCourseVideoType())) {
    	    LiveLogReporter.logTrack(EventType.PLAYBACK_QUES_SHOW,questionId);// 回放堂中答题器弹出
        }else {
    	    LiveLogReporter.logTrack(EventType.CHOICE_QUES_SHOW,questionId);// 现场堂中答题器弹出
        }

        AnalyticsReporter.reportEventWithArgs("", "", new String[]{});
        if (options.size() > 0) {
            int width = (int) getResources().getDimension(R.dimen.liveroom_glx_vote_item_landscape_width_height);
            int margin = (int) getResources().getDimension(R.dimen.liveroom_glx_vote_view_landscape_margin_small_padding);
            for (int i = 0; i < options.size(); i++) {
                final LiveVoteOption voteOption = options.get(i);
                View itemView = View.inflate(getContext(), R.layout.liveroom_glx_vote_item, null);
                final TextView tv = (TextView) itemView.findViewById(R.id.tv_option);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSingleMode()) {
                            if (!voteOption.isSelected()) {
                                voteOption.setSelected(true);
                                tv.setSelected(voteOption.isSelected());
                                if (null != selectedOption) {
                                    selectedOption.setSelected(false);
                                }
                                selectedOption = voteOption;
                            }
                        } else if (isMultipleMode()) {
                            voteOption.setSelected(!voteOption.isSelected());
                            tv.setSelected(voteOption.isSelected());
                        }
                        updateSubmitState();
                    }
                });
                voteOption.setView(itemView);
                TextView tvOption = itemView.findViewById(R.id.tv_option);
                if (voteOption.isSelected()) {
                    tvOption.setTextColor(Color.parseColor(""));
                    ViewStyler.applyBackground(tvOption, R.drawable.liveroom_glx_vote_btn_press);
                } else {
                    tvOption.setTextColor(Color.parseColor(""));
                    ViewStyler.applyBackground(tvOption, R.drawable.liveroom_glx_vote_btn_unpress);
                }
                tvOption.setText(voteOption.getOptionName());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width + margin, width);

                voteContainer.addView(itemView, params);
                optionViews.add(itemView);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateSubmitState() {
        for (LiveVoteOption option : options) {
            TextView tvOption = option.getView().findViewById(R.id.tv_option);
            if (option.isSelected()) {
                tvOption.setTextColor(Color.parseColor(""));
                ViewStyler.applyBackground(tvOption, R.drawable.liveroom_glx_vote_btn_press);
            } else {
                tvOption.setTextColor(Color.parseColor(""));
                ViewStyler.applyBackground(tvOption, R.drawable.liveroom_glx_vote_btn_unpress);
            }
        }
        boolean isEnable = false;
        for (LiveVoteOption option : options) {
            if (option.isSelected()) {
                isEnable = true;
                break;
            }
        }
        submitButton.setEnabled(isEnable);

        ViewStyler.applySelector(submitButton, R.drawable.liveroom_glx_vote_submit_horizontal_selector);
        submitButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                return false;
            }
        });
        submitButton.setPadding(0, 0, 0, 0);
    }

    public AnswerMode answerModeOf(VoteType voteType) {
        if (voteType != null) {
            switch (voteType) {
                case MULTIPLE_CHOICE:
                case NO_RIGHT_CHOICE_MULTI:
                    return AnswerMode.MULTIPLE;
                default:
                    return AnswerMode.SINGLE;
            }
        }else {
            return AnswerMode.SINGLE;
        }
    }

    public void handleVoteStartNew(ResponseMessage.VoteStartNewBroadcast voteStartNewBroadcast){
        questionId = voteStartNewBroadcast.question_id;
        teacherId = voteStartNewBroadcast.teacher_id;
        voteType = voteStartNewBroadcast.type;
        answerMode = answerModeOf(voteType);
        for (VoteOption voteOption : voteStartNewBroadcast.options_array) {
            if (null!=voteOption.is_right && voteOption.is_right) {
                rightAnswers.add(voteOption.option_name);
            }
            LiveVoteOption option = new LiveVoteOption(voteOption.option_name,false);
            options.add(option);
        }
        renderOptions();
    }


     public void handleVoteStart(ResponseMessage.VoteStartBroadcast voteStartBroadcast) {
        questionId =  voteStartBroadcast.question_id;
        teacherId =  voteStartBroadcast.teacher_id;
        voteType = VoteType.fromValue(CourseToolSupport.changeIntegerToInt( voteStartBroadcast.type));
        answerMode = answerModeOf(voteType);
        for (VoteOption voteOption : voteStartBroadcast.options_array) {
            if (null!=voteOption.is_right && voteOption.is_right) {
                rightAnswers.add(voteOption.option_name);
            }
            LiveVoteOption option = new LiveVoteOption(voteOption.option_name,false);
            options.add(option);
        }
        renderOptions();
    }

}

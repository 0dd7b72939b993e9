/*
 * Reward dialog that grades the student's answers against the correct ones and shows both lists.
 * initView inflates the layout, finds the child views and sends close-button taps to the
 * RewardListener given through setListener. showAnswers uses those views, so it has to run after
 * initView. It picks the right or wrong background and icon, prints the correct answers, and
 * prints the student's answers with each one colored by whether the correct set contains it.
 */
package com.sybelio.library.liveroom.glx.feature.newreward;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassBaseVoteView;

import java.util.ArrayList;
import java.util.List;

public class OpenClassNewRewardView extends OpenClassBaseVoteView implements View.OnClickListener{

    private RelativeLayout rootLayout;

    private ImageView closeButton;
    private TextView rightAnswerText;
    private TextView myAnswerText;
    private ImageView rewardWrongBg;
    private ImageView rewardBg;
    private ImageView rewardAnswerIcon;

    /**
     * Holds the answers from the latest showAnswers call, with an empty student list already
     * replaced by a placeholder.
     */
    private RewardAnswerItem answerSet;
    private RewardListener   listener;


    public OpenClassNewRewardView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        LayoutInflater.from(getContext()).inflate(R.layout.liveroom_glx_new_seastar_reward_dlg, this, true);

        rootLayout = (RelativeLayout) findViewById(R.id.root);

        closeButton = (ImageView) findViewById(R.id.iv_btn_close);
        rightAnswerText = (TextView) findViewById(R.id.tv_right_answer_value);
        myAnswerText = (TextView) findViewById(R.id.tv_my_answer_value);
        rewardWrongBg = (ImageView) findViewById(R.id.iv_reward_wrong_bg);
        rewardBg = (ImageView) findViewById(R.id.iv_reward_bg);
        rewardAnswerIcon = (ImageView) findViewById(R.id.iv_reward_answer);

        closeButton.setOnClickListener(this);

        // mutate gives this view its own drawable state, so setting alpha to 180 of 255 does not
        // change other users of the same background resource.
        rootLayout.getBackground().mutate().setAlpha(180);
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // With no listener set, tapping close does nothing and the dialog stays.
            if (listener != null) {
                listener.onRewardClose();
            }
        }
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    public void showAnswers(List<String> myAnswers, List<String> rightAnswers) {
        answerSet = new RewardAnswerItem();
        answerSet.setTitle("1");
        answerSet.setRightAnswers(rightAnswers);

        // An empty student list is shown as a single placeholder entry, but the grading below
        // still uses the original empty list.
        if (myAnswers.size() > 0) {
            answerSet.setMyAnswers(myAnswers);
        } else {
            List<String> blankAnswers = new ArrayList<>();
            blankAnswers.add("空");
            answerSet.setMyAnswers(blankAnswers);
        }

        boolean isAllRight = false;
        // All right needs equal sizes and every correct answer present: my [A, B] against right
        // [B, A] passes, while my [A, A] against right [A, B] fails because B is missing. Two
        // empty lists also pass.
        if (myAnswers.size() == rightAnswers.size()) {
            isAllRight = true;

            for (String rightAnswer : rightAnswers) {
                if (!myAnswers.contains(rightAnswer)) {
                    isAllRight = false;
                    break;
                }
            }
        }

        if (isAllRight) {
            rewardWrongBg.setVisibility(INVISIBLE);
            rewardBg.setVisibility(VISIBLE);

            rewardAnswerIcon.setImageResource(R.drawable.liveroom_glx_reward_answer_right);
        } else {
            rewardWrongBg.setVisibility(VISIBLE);
            rewardBg.setVisibility(INVISIBLE);

            rewardAnswerIcon.setImageResource(R.drawable.liveroom_glx_reward_answer_wrong);
        }

        // A java.util list prints as "[A, B]"; dropping the first and last characters leaves "A,
        // B".
        rightAnswerText.setText(answerSet.getRightAnswers().toString().subSequence(1, answerSet.getRightAnswers().toString().length() - 1));
        myAnswerText.setText(answerSet.getMyAnswers().toString().subSequence(1, answerSet.getMyAnswers().toString().length() - 1));

        SpannableStringBuilder builder = new SpannableStringBuilder("");

        // Joins the student's answers with commas and no spaces, coloring each piece green if the
        // correct list contains it and red otherwise; for my [A, C] and right [A, B] the result is
        // a green "A," followed by a red "C".
        for (int i = 0; i < answerSet.getMyAnswers().size(); i++) {
            String sub = answerSet.getMyAnswers().get(i);
            if (i != answerSet.getMyAnswers().size() - 1) {
                sub = sub + ",";
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sub);
            if (answerSet.getRightAnswers().contains(answerSet.getMyAnswers().get(i))) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#63AE1B")), 0, sub.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DE4B4B")), 0, sub.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            builder.append(spannableStringBuilder);
        }
        myAnswerText.setText(builder);
    }

    @Override
    public void release() {
        super.release();
    }
}

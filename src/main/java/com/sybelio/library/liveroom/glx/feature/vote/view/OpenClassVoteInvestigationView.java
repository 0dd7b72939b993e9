/*
 * Shows a two-choice survey and hands the chosen answer to an InvestigationListener. setVoteData
 * stores the question id, title and type, sets the description, labels the two choice rows from
 * the first two options and records their raw option names. Picking yes or no selects that row and
 * enables submit. Submit passes the selected option's name to onSubmit, then calls onCancel and
 * drops the listener. Close calls only onCancel and drops the listener too, so at most one of
 * these callbacks sequences runs per listener.
 */
package com.sybelio.library.liveroom.glx.feature.vote.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.entity.LiveVoteOption;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteOption;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteType;
import com.sybelio.library.liveroom.impl.view.ViewStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查的view
 */
public class OpenClassVoteInvestigationView extends OpenClassBaseVoteView implements View.OnClickListener {
    /**
     * Filled by setVoteData with up to two entries per call; submit reads index 0 for yes and
     * index 1 for no.
     */
    private List<LiveVoteOption> options = new ArrayList<>();
    private RelativeLayout noLayout, yesLayout;
    private TextView submitButton, noText, yesText, descText;
    private InvestigationListener iinvestigationListener;
    private String questionId, voteTitle;
    private VoteType voteType;

    public OpenClassVoteInvestigationView(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        if (submitButton != null) {
            // Removes the submit background after the base release.
            submitButton.setBackgroundResource(0);
        }
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        LayoutInflater.from(context).inflate(R.layout.liveroom_glx_investigation, this, true);
        descText = findViewById(R.id.tv_desc);
        noLayout = findViewById(R.id.live_tx_submit_inves_no);
        yesLayout = findViewById(R.id.live_tx_submit_inves_yes);
        submitButton = findViewById(R.id.live_tx_submit_inves);
        noText = findViewById(R.id.live_tx_submit_no);
        yesText = findViewById(R.id.live_tx_submit_yes);

        findViewById(R.id.tv_close).setOnClickListener(this);
        yesLayout.setOnClickListener(this);
        noLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Submit stays disabled until one of the two choices has been tapped.
        submitButton.setEnabled(false);
        ViewStyler.loadBackground(submitButton, R.drawable.liveroom_glx_vote_submit_prot);
    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void onClick(View v) {
        // Each id matches only one of these independent checks, so at most one branch runs per
        // click.
        if (v.getId() == R.id.tv_close) {
            if (iinvestigationListener != null) {
                iinvestigationListener.onCancel();
                iinvestigationListener = null;
            }
        }
        if (v.getId() == R.id.live_tx_submit_inves_no) {
            yesLayout.setSelected(false);
            noLayout.setSelected(true);
            submitButton.setEnabled(true);
        }
        if (v.getId() == R.id.live_tx_submit_inves_yes) {
            yesLayout.setSelected(true);
            noLayout.setSelected(false);
            submitButton.setEnabled(true);
        }
        if (v.getId() == R.id.live_tx_submit_inves) {
            //提交
            if (iinvestigationListener != null) {
                List<String> answerIds = new ArrayList<>();
                // Submit is enabled only after a choice, so when yes isn't selected the no row is.
                if (yesLayout.isSelected()) {
                    //第一个
                    answerIds.add(options.get(0).getOptionName());
                } else {
                    answerIds.add(options.get(1).getOptionName());
                }
                iinvestigationListener.onSubmit(voteType, answerIds, voteTitle, questionId);
                // onCancel follows onSubmit, and the listener is then nulled so a second tap does
                // nothing.
                iinvestigationListener.onCancel();
                iinvestigationListener = null;
            }
        }

    }


    public void setInvestigationListener(InvestigationListener investigationListener) {
        iinvestigationListener = investigationListener;
    }

    /**
     * Maps "yes" and "no" to their display labels; any other value is replaced by nameOption. For
     * example, an option named "maybe" at index 0 is shown as "是".
     */
    private String translateOption(String originOption, String nameOption) {
        String option = originOption;
        if ("yes".equals(option)) {
            option = "是";
        } else if ("no".equals(option)) {
            option = "否";
        } else {
            option = nameOption;
        }
        return option;
    }

    public interface InvestigationListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 提交
         */
        void onSubmit(VoteType voteType, List<String> answerIds, String voteTitle, String questionId);
    }

    /**
     * 设置投票的数据。
     *
     * @param questionId  问卷ID
     * @param voteTitle   问卷标题
     * @param optionList  选项
     * @param voteTypeKey 投票类型
     */
    public void setVoteData(String questionId, String voteTitle, VoteType voteTypeKey, String desc, List<VoteOption> optionList) {
        this.questionId = questionId;
        this.voteTitle = voteTitle;
        this.voteType = voteTypeKey;
        descText.setText(desc);
        // Only indices 0 and 1 are used; later options hit continue before anything is stored. The
        // stored names are the raw option_name values, not the translated labels, so submit sends
        // the raw names.
        for (int i = 0; i < optionList.size(); i++) {
            VoteOption voteOption = optionList.get(i);
            if (i == 0) {
                yesText.setText(translateOption(voteOption.option_name, "是"));
            } else if (i == 1) {
                noText.setText(translateOption(voteOption.option_name, "否"));
            } else {
                continue;
            }
            options.add(new LiveVoteOption(voteOption.option_name, false));
        }

    }
}

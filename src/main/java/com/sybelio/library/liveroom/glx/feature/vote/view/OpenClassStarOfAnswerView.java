package com.sybelio.library.liveroom.glx.feature.vote.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.support.svga.SVGAParserUtil;
import com.sybelio.library.liveroom.manager.feature.base.BaseObserverView;
import com.sybelio.library.liveroom.support.widget.common.LiveImageView;

import java.util.List;

/**
 * Shows the top ranked voters with an SVGA animation, plus a close button that reports to the
 * listener.
 */
public class OpenClassStarOfAnswerView extends BaseObserverView {

    private OnCloseListener closeListener;
    private SVGAImageView lotteryView;
    private LinearLayout starContainer;
    private List<ResponseMessage.VoteUserRank> rankList;
    private RelativeLayout contentLayout;
    private ImageView closeButton;

    /**
     * Title and head background arrays have three entries, so the index into them limits the shown
     * list to three ranks.
     */
    private int[] rankTitleResIds = {R.drawable.liveroom_glx_answer_star_one_horizontal, R.drawable.liveroom_glx_answer_star_two_horizontal,
            R.drawable.liveroom_glx_answer_star_three_horizontal};

    private int[] rankHeadBgResIds = {R.drawable.liveroom_glx_answer_star_head_bg_jin, R.drawable.liveroom_glx_answer_star_head_bg_yin,
            R.drawable.liveroom_glx_answer_star_head_bg_tong};

    public OpenClassStarOfAnswerView(Context context, List<ResponseMessage.VoteUserRank> data, OnCloseListener luuOnCloseListener) {
        super(context);
        rankList = data;
        closeListener = luuOnCloseListener;
    }

    @Override
    public void bindViews() {
        release();
    }

    @Override
    public void refreshLayout() {
        // The layout is inflated anew and added on every call, so each call adds another copy of
        // the content.
        View view = View.inflate(getContext(), R.layout.liveroom_glx_answer_star_horizontal, null);
        closeButton = view.findViewById(R.id.iv_close);
        contentLayout = view.findViewById(R.id.rl_content);
        lotteryView = view.findViewById(R.id.lottery_view);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.onClose();
            }
        });
        starContainer = view.findViewById(R.id.ll_answer_star_container);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(view, params);
        // The ranks stay hidden until the animation parses, then show together with it.
        starContainer.setVisibility(View.INVISIBLE);
        showRankItems();
    }

    public void stopLottery() {
        if (lotteryView != null) {
            lotteryView.stopAnimation();
            lotteryView.setImageDrawable(null);
        }
    }

    public void showRankItems() {
        // A null or empty list, or a call before refreshLayout, adds no items but still loads the
        // animation.
        if (rankList != null && rankList.size() > 0 && starContainer != null) {
            for (int i = 0; i < rankList.size(); i++) {
                ResponseMessage.VoteUserRank voteUserRank = rankList.get(i);
                View item = View.inflate(getContext(), R.layout.liveroom_glx_answer_star_item_horizontal, null);
                ImageView starTitle = item.findViewById(R.id.iv_title);
                // A list longer than three throws ArrayIndexOutOfBoundsException here.
                ViewStyler.loadImage(starTitle, rankTitleResIds[i]);
                LiveImageView headView =
                        item.findViewById(R.id.iv_star_of_answer_head);
                headView.setUrl(voteUserRank.avatar_url, R.drawable.live_student_def_icon);
                View headBg = item.findViewById(R.id.open_class_answer_star_head_bg);
                ViewStyler.applyBackground(headBg, rankHeadBgResIds[i]);
                TextView nameText =
                        item.findViewById(R.id.tv_star_of_answer_name);
                // The first rank gets the highlight name color; the others get grey.
                if (i == 0) {
                    nameText.setTextColor(Color.parseColor("#FFA000"));
                } else {
                    nameText.setTextColor(Color.parseColor("#9B9B9B"));
                }
                nameText.setText(voteUserRank.nickname);
                starContainer.addView(item);
            }
        }
        loadStarAnimation();
    }

    public void loadStarAnimation() {
        SVGAParserUtil.getInstance().parse("liveroom_class_answer_star.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The parse may finish after release has cleared these fields, so each is checked
                // for null.
                if (starContainer != null) {
                    starContainer.setVisibility(View.VISIBLE);
                }
                if (lotteryView != null) {
                    lotteryView.setVisibility(View.VISIBLE);
                    lotteryView.setImageDrawable(new SVGADrawable(videoItem));
                    lotteryView.startAnimation();
                    // Keeps the last frame on screen once the animation stops.
                    lotteryView.setClearsAfterStop(false);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void release() {
        super.release();
        // Only the first matching title and head background in the tree are cleared.
        ImageView starTitle = findViewById(R.id.iv_title);
        if (starTitle != null) {
            starTitle.setImageDrawable(null);
        }
        View headBg = findViewById(R.id.open_class_answer_star_head_bg);
        if (headBg != null) {
            headBg.setBackground(null);
        }
        if (rankList != null) {
            rankList = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        // Clearing the container makes a later showRankItems skip the items.
        starContainer = null;
        stopLottery();
    }

    @Override
    public boolean isFullScreenCapable() {
        return true;
    }

    public interface OnCloseListener {
        void onClose();
    }
}

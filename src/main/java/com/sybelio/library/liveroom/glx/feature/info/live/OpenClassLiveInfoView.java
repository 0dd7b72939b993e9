/*
 * Builds the open-class info panel: it inflates a tab layout pinned to the top-right corner and
 * hosts a rank fragment in its container through the activity's FragmentManager. initView reuses a
 * fragment already registered under ANSWER_FRAGMENT_TAG or adds a new one with rank type
 * arguments, then styles the answer tab. release looks the fragment up by the same tag and removes
 * it, and refreshRank forwards to the fragment while this view still holds it.
 */
package com.sybelio.library.liveroom.glx.feature.info.live;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.LiveListener;
import com.sybelio.library.liveroom.glx.feature.rank.fragment.OpenClassRankFragment;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class OpenClassLiveInfoView extends CourseRelativeLayout implements LiveListener {

    /**
     * Fragment tag shared by initView and release so both find the same rank fragment instance.
     */
    public static final String ANSWER_FRAGMENT_TAG = "answer_fragment";
    public RelativeLayout tabLayout;
    private OpenClassRankFragment rankFragment;
    private RelativeLayout fragmentContainer;
    private TextView answerTab;

    public OpenClassLiveInfoView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassLiveInfoView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OpenClassLiveInfoView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        Activity mContext = getActivity();

        // Skips all setup for an activity that fails the SystemUtil check, which leaves
        // rankFragment and answerTab unset.
        if (SystemUtil.isActivityInviladate(mContext)) {
            return;
        }

        View view = View.inflate(context, R.layout.liveroom_glx_info_view, null);
        view.setVisibility(VISIBLE);

        // Wrap-content params aligned right and top place the inflated panel in this layout's
        // top-right corner.
        LayoutParams relativeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        view.setLayoutParams(relativeParams);
        addView(view);

        tabLayout = (RelativeLayout) view.findViewById(R.id.tab_layout);
        answerTab = (TextView) view.findViewById(R.id.tv_answer_tab);
        fragmentContainer = (RelativeLayout) view.findViewById(R.id.tab_fragment_container);

        addHandler(new EventDispatcher(this));

        FragmentTransaction tabTransaction = mContext.getFragmentManager().beginTransaction();
        // Looking the fragment up by tag first avoids adding a second rank fragment when the
        // FragmentManager still holds one, for example after the activity restores its fragments.
        rankFragment = (OpenClassRankFragment) mContext.getFragmentManager().findFragmentByTag(ANSWER_FRAGMENT_TAG);
        if (rankFragment == null) {
            rankFragment = new OpenClassRankFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("live_rank_type", 101);
            rankFragment.setArguments(bundle);
            tabTransaction.add(fragmentContainer.getId(), rankFragment, ANSWER_FRAGMENT_TAG);
        }
        tabTransaction.show(rankFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved, though the change can then be lost on restore.
        tabTransaction.commitAllowingStateLoss();

        applyTabStyle();
    }

    /**
     * Marks the answer tab as selected with bold text and the live_white colour.
     */
    public void applyTabStyle() {
        answerTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        answerTab.setTextColor(getResources().getColor(R.color.live_white));
    }

    @Override
    public void release() {
        super.release();

        Activity mContext = getActivity();

        if (SystemUtil.isActivityDestroyed(mContext)) {
            return;
        }

        FragmentTransaction tabTransaction = mContext.getFragmentManager().beginTransaction();
        // The fragment is found by tag instead of through the field, so it is removed even when
        // the field was not set.
        rankFragment = (OpenClassRankFragment) mContext.getFragmentManager().findFragmentByTag(ANSWER_FRAGMENT_TAG);
        if (rankFragment != null) {
            tabTransaction.remove(rankFragment);
            rankFragment = null;
        }
        if (!SystemUtil.isActivityDestroyed(mContext)) {
            tabTransaction.commitAllowingStateLoss();
        }
    }

    public void refreshRank() {
        if(SystemUtil.isActivityInviladate(getActivity())) {
            return;
        }

        // After release the field is null, so this call then does nothing.
        if (rankFragment != null) {
            rankFragment.refreshRank();
        }
    }
}

/*
 * Shows a ranking list in a live classroom, either per student or per group, chosen by the int
 * passed under LIVE_RANK_TYPE_KEY in the fragment arguments. onCreate reads that type and builds a
 * RankPresenter with this fragment as its view. onViewCreated then attaches the list adapter,
 * registers the presenter's listener and asks for a first refresh. The presenter pushes results
 * back through updateRankList, which fills the adapter or toggles the empty-state layout, and
 * through bindSelfRank, which fills the viewer's own rank row. Refreshes also run when the
 * fragment is shown again or when refreshRank is called from outside, and onDestroy tears down the
 * presenter and adapter.
 */
package com.sybelio.library.liveroom.glx.feature.rank.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.rank.adapter.RankListAdapter;
import com.sybelio.library.liveroom.rank.event.RankPresenter;
import com.sybelio.library.liveroom.glx.entity.interaction.LiveRankItemInfo;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.support.fragment.AbstractFragment;
import com.sybelio.library.liveroom.support.widget.common.LiveImageView;
import com.sybelio.library.liveroom.support.widget.PullToRefreshable;

import java.util.List;

public class OpenClassRankFragment extends AbstractFragment implements PullToRefreshable {

    /**
     * Values of the switched field in bindSelfRank that get a medal drawable instead of a number:
     * 1, 2 and 3.
     */
    private static final int TYPE_ONE = 0X01;
    private static final int TYPE_TWO = 0X02;
    private static final int TYPE_THREE = 0X03;

    /**
     * Accepted values for LIVE_RANK_TYPE_KEY; the empty-list branch of updateRankList acts only
     * for these two.
     */
    public static final int TYPE_STUDENT_RANK = 100;
    public static final int TYPE_GROUP_RANK = 101;
    public static final String LIVE_RANK_TYPE_KEY = "live_rank_type";

    /*常规成员变量*/
    private RelativeLayout rootLayout;              //根布局

    private ListView listView;                      //榜单列表

    private View selfRankView;                      //自己的排名布局
    private RankListAdapter adapter;

    /**
     * Stays 0 when no arguments are set, and then an empty update leaves the empty-state layout
     * untouched.
     */
    private int rankType = 0;

    private RankPresenter presenter;
    private RelativeLayout noDataLayout;
    private TextView noRankText;

    /**
     * Does nothing before onViewCreated has built the adapter or once the fragment is no longer
     * added, so late presenter callbacks are dropped.
     */
    @Override
    public void updateRankList(final List list) {
        if (null == adapter || !isAdded()) {
            return;
        }

        // A non-empty list replaces the adapter contents. An empty one keeps the old rows and only
        // decides on the empty-state view, which is shown only when the presenter's data manager
        // also holds no rank list (null or size 0).
        if (list.size() > 0) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        } else {
            if (rankType == TYPE_GROUP_RANK) {
                if (null != presenter.dataManager.getRankList() && presenter.dataManager.getRankList().size() != 0) {
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noRankText.setText("暂无排名");
                }
            } else if (rankType == TYPE_STUDENT_RANK) {
                if (null != presenter.dataManager.getRankList() && presenter.dataManager.getRankList().size() != 0) {
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noRankText.setText("暂无排名");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent.
        if (getArguments() != null) {
            rankType = getArguments().getInt(LIVE_RANK_TYPE_KEY);
        }


        // Created before the view exists, so onHiddenChanged and refreshRank can use it; its
        // listener is only added in onViewCreated.
        presenter = new RankPresenter(this, rankType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.liveroom_glx_rank_frgment, container, false);
    }

    /**
     * Releases the presenter and removes its listener, then drops the adapter's context; nulling
     * both turns later updateRankList and refreshRank calls into no-ops.
     */
    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.release();
            presenter.removeListener();
            presenter = null;
        }
        if (null != adapter) {
            adapter.clearContext();
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * Re-queries the rank each time the fragment goes from hidden to shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && null != presenter) {
            presenter.refreshRank();
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        rootLayout = (RelativeLayout) root.findViewById(R.id.root);

        selfRankView = root.findViewById(R.id.rank_self_view);

        noDataLayout = (RelativeLayout) root.findViewById(R.id.rl_rank_no_data);

        noRankText = (TextView) root.findViewById(R.id.tv_no_rank);

        /*初始化listview*/
        listView = (ListView) root.findViewById(R.id.live_rank_list_view);

        // The adapter gets the same rankType as the presenter.
        adapter = new RankListAdapter(getActivity(), rankType);
        listView.setAdapter(adapter);

        // The listener is registered first, and the refresh comes after it.
        presenter.addListener();
        presenter.refreshRank();
    }

    @Override
    public void setPullToRefreshEnable(boolean pullToRefreshEnable) {

    }

    //刷新排行榜列表
    public void refreshRank() {
        // Ignored before onCreate or after onDestroy, when presenter is null.
        if (null != presenter) {
            presenter.refreshRank();
        }
    }

    /**
     * Looked up again on every bindSelfRank call from the self-rank row.
     */
    private LiveImageView decorateView;

    /**
     * Fills the viewer's own rank row from selfRankInfo and makes it visible; a null info leaves
     * the row as it was. It needs onViewCreated to have run, since selfRankView is read directly.
     * The rankType parameter is not read here.
     */
    public void bindSelfRank(LiveRankItemInfo selfRankInfo, int rankType) {

        if (null == selfRankInfo) {
            return;
        }

        // LiveRoomState.courseData is filled from selfRankInfo only where it is still empty, so
        // values already present are kept.
        if (StringUtil.isEmpty(LiveRoomState.courseData.getNickname()))
            LiveRoomState.courseData.setNickname(selfRankInfo.avatarUrl);


        if (StringUtil.isEmpty(LiveRoomState.courseData.getAvatarUrl()))
            LiveRoomState.courseData.setAvatarUrl(selfRankInfo.userId);

        /*排名显示的imageview*/
        ImageView iv = (ImageView) selfRankView.findViewById(R.id.iv_rank_view);
        TextView liveRankNum = (TextView) selfRankView.findViewById(R.id.live_rank_num);
        liveRankNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LiveImageView headView = (LiveImageView) selfRankView.findViewById(R.id.head_view);
        decorateView = (LiveImageView) selfRankView.findViewById(R.id.decorate_view);
        TextView liveRankName = (TextView) selfRankView.findViewById(R.id.live_rank_name);
        liveRankName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView liveAnswerNum = (TextView) selfRankView.findViewById(R.id.tv_answer_num);
        liveAnswerNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // -99 and 0 show the text "暂无"; 1 to 3 hide the number and show a medal icon; any other
        // value is printed as white 12sp text, e.g. 7 shows "7".
        switch (selfRankInfo.score) {
            case -99:
            case 0: //暂无排名
                liveRankNum.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                liveRankNum.setTextColor(Color.parseColor("#FFFFFF"));
                liveRankNum.setTextSize(12);
                liveRankNum.setText("暂无");
                break;
            case TYPE_ONE:// 第一名名，显示第一名icon

                liveRankNum.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                ViewStyler.loadDrawable(iv, R.drawable.liveroom_glx_top_one);
                break;

            case TYPE_TWO: //显示第二名icon
                liveRankNum.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                ViewStyler.loadDrawable(iv, R.drawable.liveroom_glx_top_two);
                break;

            case TYPE_THREE: //显示第三名icon
                liveRankNum.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                ViewStyler.loadDrawable(iv, R.drawable.liveroom_glx_top_three);
                break;
            default: // 其他名次

                liveRankNum.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                liveRankNum.setTextColor(Color.parseColor("#FFFFFF"));
                liveRankNum.setTextSize(12);
                liveRankNum.setText(selfRankInfo.score + "");

                break;
        }

        // An empty userId sets the default student icon directly; otherwise it is passed to setUrl
        // with that same icon as the second argument.
        if (TextUtils.isEmpty(selfRankInfo.userId)) {
            headView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.live_student_def_icon));
        } else {
            headView.setUrl(selfRankInfo.userId, R.drawable.live_student_def_icon);
        }

        // INVISIBLE rather than GONE, so the decoration keeps its space in the row when empty.
        if (TextUtils.isEmpty(selfRankInfo.userName)) {
            decorateView.setVisibility(View.INVISIBLE);
        } else {
            decorateView.setVisibility(View.VISIBLE);
            decorateView.setUrl(selfRankInfo.userName);
        }
        /*昵称*/
        liveRankName.setText(selfRankInfo.avatarUrl);
        /*回答数量*/
        liveAnswerNum.setText(selfRankInfo.rank + "");

        // The row is revealed only after all its fields are set.
        selfRankView.setVisibility(View.VISIBLE);
    }
}

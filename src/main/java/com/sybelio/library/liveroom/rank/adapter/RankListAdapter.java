/*
 * Binds ranking rows into list item views. Each row shows a medal icon for positions 1 to 3 or a
 * number otherwise, plus avatar and decoration images, the name, the count, and a margin chosen by
 * row position. Views are inflated once and reused through a holder stored in the view tag. The
 * margin step runs only while a context is held.
 */
package com.sybelio.library.liveroom.rank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.glx.entity.interaction.LiveRankItemInfo;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.support.widget.common.LiveImageView;
import com.sybelio.library.liveroom.support.widget.recycleview.ArrayBaseAdapter;

public class RankListAdapter extends ArrayBaseAdapter {

	private Context context;

	/**
	 * Final fields with constant initializers are constant variables, which is what lets them
	 * serve as case labels below.
	 */
	private final int rankOne = 1;
	private final int rankTwo = 2;
	private final int rankThree = 3;
	private int rankClassType = 0;

	public RankListAdapter(Context context, int type) {
		this.context = context;
		this.rankClassType = type;
	}

	private class RankItemHolder {
		public RelativeLayout rankLayout;
		public ImageView rankIcon;
		public TextView rankNum;

		public LiveImageView headView;
		public LiveImageView decorateView;

		public TextView nameView;
		public RelativeLayout answerNumLayout;
		public TextView answerNumView;
	}

	@Override
	protected View createItemView(int position, View view, ViewGroup parent) {
		// A recycled view already carries its holder in its tag. Only a new view is inflated and
		// has its children looked up.
		if (view == null) {
			RankItemHolder holder = new RankItemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_rank_item_layout, null, false);

			holder.rankLayout = (RelativeLayout) view.findViewById(R.id.live_rank_layout);
			holder.rankIcon = (ImageView) view.findViewById(R.id.iv_rank_view);
			holder.rankNum = (TextView) view.findViewById(R.id.live_rank_num);

			holder.headView = view.findViewById(R.id.head_view);
			holder.decorateView = view.findViewById(R.id.decorate_view);

			holder.nameView = (TextView) view.findViewById(R.id.live_rank_name);
			holder.answerNumLayout = (RelativeLayout) view.findViewById(R.id.rl_answer_num);
			holder.answerNumView = (TextView) view.findViewById(R.id.tv_answer_num);

			view.setTag(holder);
		}

		RankItemHolder holder = (RankItemHolder) view.getTag();
		LiveRankItemInfo answerGameItem = (LiveRankItemInfo) getItem(position);
		if (answerGameItem != null) {
			// score holds the row's position. -99 shows an empty number cell, while 0 and values
			// of 4 and up fall to the default branch and are printed as text.
			switch (answerGameItem.score) {
				case -99:
					holder.rankNum.setVisibility(View.VISIBLE);
					holder.rankIcon.setVisibility(View.GONE);
					holder.rankNum.setText("");
					break;
				case rankOne:
					holder.rankNum.setVisibility(View.GONE);
					holder.rankIcon.setVisibility(View.VISIBLE);
					ViewStyler.setImage(holder.rankIcon, R.drawable.liveroom_glx_top_one);
					break;
				case rankTwo:
					holder.rankNum.setVisibility(View.GONE);
					holder.rankIcon.setVisibility(View.VISIBLE);
					ViewStyler.setImage(holder.rankIcon, R.drawable.liveroom_glx_top_two);
					break;
				case rankThree:
					holder.rankNum.setVisibility(View.GONE);
					holder.rankIcon.setVisibility(View.VISIBLE);
					ViewStyler.setImage(holder.rankIcon, R.drawable.liveroom_glx_top_three);
					break;
				default:
					holder.rankNum.setVisibility(View.VISIBLE);
					holder.rankIcon.setVisibility(View.GONE);
					holder.rankNum.setText(answerGameItem.score + "");
					break;
			}

			// userId carries the avatar url here. An empty one shows the default student icon
			// instead of loading an image.
			if (TextUtils.isEmpty(answerGameItem.userId)){
				holder.headView.setImageDrawable(holder.headView.getContext().getResources().getDrawable(R.drawable.live_student_def_icon));
			} else {
				holder.headView.setUrl(answerGameItem.userId, R.drawable.live_student_def_icon);
			}

			// userName carries the decoration url. INVISIBLE hides the image while keeping its
			// space in the layout.
			if (TextUtils.isEmpty(answerGameItem.userName)){
				holder.decorateView.setVisibility(View.INVISIBLE);
			} else {
				holder.decorateView.setVisibility(View.VISIBLE);
				holder.decorateView.setUrl(answerGameItem.userName);
			}

			// avatarUrl carries the nickname and rank carries the vote count, matching how the
			// rank data fill these fields.
			holder.nameView.setText(answerGameItem.avatarUrl);
			holder.answerNumLayout.setVisibility(View.VISIBLE);
			holder.answerNumView.setText(answerGameItem.rank + "");

			// The cast relies on the row layout giving this view RelativeLayout params. The first
			// row gets a top margin, the last row gets none, and all others get a bottom margin;
			// with a single row, the first-row branch wins. getDimension returns pixels as a
			// float, which is cast down to int.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rankLayout.getLayoutParams();
			// With no context, the params are left as the recycled view last had them.
			if (context != null) {
				int marginTopDimen = (int) context.getResources().getDimension(R.dimen.liveroom_glx_live_rank_layout_margin);

				if (position == 0) {
					params.setMargins(0, marginTopDimen, 0, 0);
				} else if (position == getCount() - 1) {
					params.setMargins(0, 0, 0, 0);
				} else {
					params.setMargins(0, 0, 0, marginTopDimen);
				}

				holder.rankLayout.setLayoutParams(params);
			}
		}
		return view;
	}

	/**
	 * After this call, row margins are no longer adjusted.
	 */
	public void clearContext(){
		context = null;
	}
}

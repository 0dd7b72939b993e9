/*
 * Shows a vote success image that fills this view, and shifts it so it clears the second landscape
 * pane unless the room is full screen. initView inflates and adds the content. refreshLayout sets
 * the right margin to 0 in full screen or to the second pane's width otherwise. bindViews nulls
 * rootView, so any later refreshLayout returns early.
 */
package com.sybelio.library.liveroom.glx.feature.vote.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.manager.feature.base.BaseObserverView;

/**
 * 投票成功提示的view
 */
public class OpenClassVoteSuccessView extends BaseObserverView {
    private View rootView;
    private ImageView okImage;

    public OpenClassVoteSuccessView(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        if (okImage != null) {
            okImage.setBackground(null);
            okImage = null;
        }
        rootView=null;
        release();
    }

    @Override
    public void refreshLayout() {
        if (rootView==null){
            return;
        }
        // This is the RelativeLayout params object given to rootView in initView; after the margin
        // edit it is also set as this view's own params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        if (layoutData.isFullscrean() || LiveRoomState.isMasterFullScreen()) {
            //全屏就居中显示。
            params.rightMargin = 0;
        } else {
            params.rightMargin = layoutData.getLandscapeSecondWidth();
        }
        setLayoutParams(params);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Inflated without a parent, so the MATCH_PARENT params are supplied in addView.
        rootView = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_vote_success, null, false);
        okImage = rootView.findViewById(R.id.tv_success_vote_ok);
        addView(rootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ViewStyler.loadImage(okImage, R.drawable.liveroom_glx_vote_ok);
    }

    @Override
    public boolean isFullScreenCapable() {
        return true;
    }

}

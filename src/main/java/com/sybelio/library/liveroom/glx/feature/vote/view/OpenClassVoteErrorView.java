/*
 * Shows a vote error image or, after setNewErrorType, a text error panel, and places itself within
 * its parent. initView inflates the layout and loads the image and both backgrounds. refreshLayout
 * measures the view with unspecified specs and then centers it in the whole parent or in the space
 * left of the second landscape pane. setMiddleShow forces full centering. bindViews clears the two
 * text-panel backgrounds, drops those references and calls release.
 */
package com.sybelio.library.liveroom.glx.feature.vote.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.manager.feature.base.BaseObserverView;

public class OpenClassVoteErrorView extends BaseObserverView {
    private boolean middleShow = false;
    private ImageView errorImage;

    private RelativeLayout errorLayout;
    private TextView errorContent;
    private ImageView errorTipImage;

    private View rootView;

    public OpenClassVoteErrorView(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        // Backgrounds are cleared before the references are dropped, because the views stay in the
        // hierarchy after this.
        if (errorContent != null) {
            errorContent.setBackground(null);
            errorContent = null;
        }
        if (errorTipImage != null) {
            errorTipImage.setBackground(null);
            errorTipImage = null;
        }
        release();
    }

    @Override
    public void refreshLayout() {
        // Measuring with UNSPECIFIED gives the view's natural width, which the left margin below
        // depends on.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        //非全屏的中间居中显示。
        if (layoutData.isFullscrean() || middleShow || LiveRoomState.isMasterFullScreen()) {
            //全屏就居中显示。
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            // Centers the view across the screen width minus the second pane. For example, screen
            // 1920, second width 480 and measured width 400 give (1920 - 480 - 400) / 2 = 520.
            params.leftMargin = (SystemUtil.getScreenWidth(getActivity()) - layoutData.getLandscapeSecondWidth() - getMeasuredWidth()) / 2;
        }
        setLayoutParams(params);
    }


    @Override
    public boolean isFullScreenCapable() {
        return true;
    }


    @Override
    public void initView(Context context) {
        super.initView(context);
        // Inflated against this view for its layout params but not attached, then added explicitly
        // on the next line.
        rootView = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_vote_error, this, false);
        addView(rootView);
        errorImage = rootView.findViewById(R.id.errorView);
        ViewStyler.loadImage(errorImage, R.drawable.liveroom_glx_vote_error);

        errorLayout = rootView.findViewById(R.id.rl_error);
        errorContent = rootView.findViewById(R.id.tv_error_content);
        errorTipImage = rootView.findViewById(R.id.tv_error_tip);
        ViewStyler.loadBackground(errorContent, R.drawable.liveroom_glx_error_tip_bg);
        ViewStyler.loadBackground(errorTipImage, R.drawable.liveroom_glx_error_tip);
    }

    /**
     * 是否在中间显示。
     */
    public void setMiddleShow(boolean middle) {
        middleShow = middle;
    }

    /**
     * 显示统一异常的处理
     */
    public void setNewErrorType(String content) {
        // Only errorImage is checked, so before initView nothing happens. Otherwise the image is
        // hidden and the text panel shown with the content.
        if (errorImage != null) {
            errorImage.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorContent.setText(content);
        }
    }

}

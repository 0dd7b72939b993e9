/*
 * Plays the streak animation. showContinueRight picks an SVGA asset by the count, decodes it from
 * assets and plays it in continueRightImage, and for counts under 10 it supplies a digit bitmap
 * under the dynamic key "plain". Five seconds after playback starts, it stops and hides the
 * animation and sends event 60199, which leads the owning feature to clear this view. The count is
 * split into the displayCount and onesDigit fields, which the decode callback reads later, so they
 * hold the values of the most recent call. initView inflates the layout and looks up both image
 * views; mvpImage is hidden and otherwise untouched here.
 */
package com.sybelio.library.liveroom.glx.feature.continueright;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.manager.feature.base.BaseObserverView;
import com.sybelio.library.liveroom.support.resource.DrawableUtils;
import com.sybelio.library.liveroom.support.svga.SVGAParserUtil;

/**
 * 连对View
 */
public class ContinueRightView extends BaseObserverView {

    private SVGAImageView mvpImage;
    private SVGAImageView continueRightImage;
    /**
     * 布局管理容器
     */
    private ViewGroup container;

    private Context context;

    /**
     * Holds the whole count when it is 3 to 9, otherwise the tens digit; onesDigit is -1 in the
     * first case.
     */
    public int displayCount;//十位(小于10时为个位)
    public int onesDigit;//个位


    public ContinueRightView(ViewGroup parent, Context context) {
        super(context);
        container = parent;
    }

    @Override
    public boolean isObserving() {
        return true;
    }

    @Override
    public void refreshLayout() {
        // The value of getLandscapeSecondWidth serves as both the view width and its right margin,
        // so the view sits one such width in from the parent's right edge, aligned to the bottom.
        CourseActivityLayoutData data = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                data.getLandscapeSecondWidth(),
                ViewGroup.LayoutParams.MATCH_PARENT);
        //右侧间距
        params.setMargins(0, 0, data.getLandscapeSecondWidth(), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
    }

    @Override
    public void bindViews() {

    }

    /**
     * Does nothing if continueRightImage was never looked up; otherwise it stops playback and
     * removes the drawable.
     */
    public void clearImage(){
        if(continueRightImage != null) {
            continueRightImage.stopAnimation();
            continueRightImage.setImageDrawable(null);
        }
    }

    public void resetView() {
        clearImage();
    }

    /**
     * @param digit 0-9
     * @return 数字图片, 其他值返回null
     */
    public BitmapDrawable getEmojiDigitDrawable(int digit) {

        // Any value outside 0 to 9 leaves dr null, so null is returned; each case casts the
        // resource to BitmapDrawable.
        BitmapDrawable dr = null;
        switch (digit) {
            case 0:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number0);
                break;
            case 1:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number1);
                break;
            case 2:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number2);
                break;
            case 3:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number3);
                break;
            case 4:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number4);
                break;
            case 5:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number5);
                break;
            case 6:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number6);
                break;
            case 7:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number7);
                break;
            case 8:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number8);
                break;
            case 9:
                dr = (BitmapDrawable)DrawableUtils.getDrawable(getActivity(), R.drawable.liveroom_glx_emoji_number9);
                break;
        }
        return dr;
    }

    public void showContinueRight(int xCount) {

        // Layout and the stored count are updated before the threshold check, so even counts below
        // 3 refresh the layout and are recorded.
        refreshLayout();

        LiveRoomState.liveController.setContinueRightNumber(xCount);

        if (xCount < 3) {// 连对小于3不显示
            return;
        }

        String svgPath = "";
        // Counts that reach here are at least 3. For example, 7 gives displayCount 7, onesDigit -1
        // and the single-digit asset, while 27 gives displayCount 2, onesDigit 7 and the tens
        // asset.
        if ((xCount > 0) && (xCount < 10)) { // 连对大于0小于10 只显示个位
            this.displayCount = xCount;
            this.onesDigit = -1;
            svgPath = "continuity_right.svga";
        } else {
            // 连对大于等于10 拆分十位和个位
            this.displayCount = xCount / 10;
            this.onesDigit = xCount - this.displayCount * 10;
            svgPath = "continuity_right_tens.svga";
        }

        // Decoding completes in a callback, which reads the displayCount and onesDigit fields as
        // they stand at that moment, not as they were at this call.
        SVGAParserUtil.getInstance().decodeFromAssets(svgPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {

                continueRightImage.setVisibility(View.VISIBLE);

                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                // Only the single-digit asset gets a dynamic digit bitmap; for counts of 10 or
                // more the dynamic entity is left empty.
                if (onesDigit < 0) { // 连对小于10 动态替换数字图片
                    dynamicEntity.setDynamicImage(getEmojiDigitDrawable(displayCount).getBitmap(), "plain");
                }

                //加载动效
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                continueRightImage.setImageDrawable(drawable);
                continueRightImage.startAnimation();
                // With clears-after-stop off, stopping leaves the drawable in place, and the
                // delayed task hides the view instead.
                continueRightImage.setClearsAfterStop(false);
                // After 5000 ms the animation is stopped and hidden, then 60199 is sent, which
                // ContinueRightMsgHandler turns into a notifyChildBoards call on the feature.
                continueRightImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //连对后5秒自动消失
                        continueRightImage.stopAnimation();
                        continueRightImage.setVisibility(View.INVISIBLE);
                        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60199);
                    }
                }, 5000);
            }

            // A decode failure is ignored, so no animation plays and 60199 is never sent for this
            // count.
            @Override
            public void onError() {
            }
        });
    }


    @Override
    public void initView(Context context) {
        super.initView(context);
        // Inflating with attachToRoot true returns this view, so the lookups search this view's
        // own children.
        View root = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_mvp_continue_right, this, true);
        this.context = context;
        this.mvpImage = root.findViewById(R.id.iv_mvp);
        this.mvpImage.setVisibility(GONE);
        this.continueRightImage = root.findViewById(R.id.iv_constinue_right);
    }


}

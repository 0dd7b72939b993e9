/*
 * Hosts a course video surface with placeholder, loading and screenshot overlays, and switches
 * between them depending on whether it is a master or a slave view. initViews inflates the layout
 * and caches the child views, and the show, hide, apply and setMaster methods dereference those
 * views, so initViews has to run before them. A player's render view is attached through
 * setContentView. showScreenshot freezes its current frame as a bitmap, which is tracked through
 * screenshotRef until hideScreenshot or reset recycles it. updateStatus shows the placeholder and
 * hands the status to the subclass's onMasterStatusChanged or onSlaveStatusChanged, which pick the
 * text and image.
 */
package com.sybelio.library.liveroom.glx.feature.preview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.player.control.PlayerController;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.player.texture.widget.TextureSurfaceView;
import com.sybelio.library.liveroom.support.widget.CourseImageView;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.support.widget.GifImageView;

import java.lang.ref.WeakReference;

public abstract class CourseVideoView extends CourseRelativeLayout {

    protected static final String LOG_TAG = "CourseVideoView";

    protected RelativeLayout textureLayout;

    protected CourseImageView textureScreenshot;

    protected RelativeLayout placeholderLayout;

    protected CourseImageView placeholderImage;

    protected TextView placeholderMsg;

    protected View contentView;

    protected RelativeLayout loadingLayout;

    protected RelativeLayout startLoadingLayout;

    protected GifImageView loadingGif;

    /**
     * Starts as an empty reference, so recycleScreenshot does nothing until showScreenshot stores
     * a capture; get() can also return null once the bitmap has been collected.
     */
    private WeakReference<Bitmap> screenshotRef = new WeakReference<>(null);

    /**
     * Defaults to true. setMaster changes it and restyles the placeholder, and several show, hide
     * and apply methods return early while it is false.
     */
    protected boolean master = true;

    public CourseVideoView(Context context) {
        super(context);
    }

    public CourseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CourseVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A master view always shows placeholders and screenshots; a slave view shows them only in
     * three-screen mode.
     */
    private boolean isPlaceholderAllowed() {
        return master || LiveRoomState.isThreeScreen();
    }

    /**
     * A slave view can capture or clear a screenshot only once a content view is attached; a
     * master view skips this check.
     */
    private boolean isContentReady() {
        return master || contentView != null;
    }

    /**
     * Recycles the last captured frame if it is still reachable and not yet recycled.
     * screenshotRef keeps pointing at it, so a second call sees isRecycled() true and does
     * nothing. Callers detach the bitmap from textureScreenshot before calling this.
     */
    private void recycleScreenshot() {
        if (screenshotRef != null) {
            Bitmap bitmap = screenshotRef.get();
            if (null != bitmap && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initViews(Context context) {
        // Inflating with attachToRoot set to true adds the layout's children directly under this
        // view, which is why the findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.liveroom_glx_preview_video_view, this, true);

        textureLayout = findViewById(R.id.tx_kstexture_layout);
        textureScreenshot = findViewById(R.id.tx_kstexture_screenshot);

        placeholderLayout = findViewById(R.id.tx_placeholder_layout);
        placeholderImage = findViewById(R.id.tx_placeholder_img);
        placeholderMsg = findViewById(R.id.tx_placeholder_msg);

        loadingLayout = findViewById(R.id.tx_loading_layout);

        startLoadingLayout = findViewById(R.id.tx_start_loading);
        loadingGif = findViewById(R.id.tv_loading_gif);
    }

    /**
     * Hides the loading overlay, then the placeholder, then the screenshot; each step keeps its
     * own master or three-screen guard, so on a slave view some steps may do nothing.
     */
    public void hideAllViews() {
        hideLoading();
        hidePlaceholder();
        hideScreenshot();
    }

    public void hideLoading() {
        if (!master) return; // 不是主讲，不需要控制
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void hidePlaceholder() {
        if (!isPlaceholderAllowed()) return; // 不展示占位图

        if (placeholderLayout != null) {
            placeholderLayout.setVisibility(View.INVISIBLE);
            // Hiding and showing the placeholder both set the same base background on the texture
            // layout, so the area behind the video keeps that color either way.
            textureLayout.setBackgroundResource(R.color.open_class_base_bg);
        }
    }

    public void hideScreenshot() {
        if (!isPlaceholderAllowed()) return; // 不展示截图
        if (!isContentReady()) return; // 内容未准备

        if (textureScreenshot != null) {
            // The bitmap is detached from the view before it is recycled so the view never draws a
            // recycled bitmap; the view is hidden afterwards.
            textureScreenshot.setImageBitmap(null);
            recycleScreenshot();
            textureScreenshot.setVisibility(View.INVISIBLE);
        }
    }

    public void hideTextureLayout() {
        if (textureLayout != null) {
            textureLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Detaches the player view from whatever parent holds it, not only textureLayout, and then
     * forgets it; after this, isContentReady is false for a slave view until setContentView runs
     * again.
     */
    public void removeContentView() {
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) (contentView.getParent())).removeView(contentView);
            }
            contentView = null;
        }
    }

    /**
     * With third-party slides the placeholder and start-loading layouts fill the width. Otherwise
     * each gets the first landscape width and a right margin equal to the second: a first width of
     * 800 and a second of 400 give width 800 and rightMargin 400. Height is forced to MATCH_PARENT
     * in both cases.
     */
    @Deprecated
    public void applyDeprecatedLayout(CourseActivityLayoutData layoutData, boolean isPPTFromThirdPart) {
        if (!master) return;

        RelativeLayout.LayoutParams placeholderLp = (RelativeLayout.LayoutParams) placeholderLayout.getLayoutParams();
        placeholderLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;

        if (isPPTFromThirdPart) {
            placeholderLp.setMargins(0, 0, 0, 0);
            placeholderLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            placeholderLp.setMargins(0, 0, layoutData.getLandscapeSecondWidth(), 0);
            placeholderLp.width = layoutData.getLandscapeFirstWidth();
        }
        placeholderLayout.setLayoutParams(placeholderLp);

        RelativeLayout.LayoutParams startLoadingLp = (RelativeLayout.LayoutParams) startLoadingLayout.getLayoutParams();
        startLoadingLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;

        if (isPPTFromThirdPart) {
            startLoadingLp.setMargins(0, 0, 0, 0);
            startLoadingLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            startLoadingLp.setMargins(0, 0, layoutData.getLandscapeSecondWidth(), 0);
            startLoadingLp.width = layoutData.getLandscapeFirstWidth();
        }
        startLoadingLayout.setLayoutParams(startLoadingLp);
    }

    /**
     * Sizes the texture layout and the screenshot the same way so a frozen frame lines up with the
     * live video; unlike the placeholder methods, it leaves the heights as they are.
     */
    public void applyTextureLayout(CourseActivityLayoutData layoutData, boolean isPPTFromThirdPart) {
        if (!master) return;

        if (isPPTFromThirdPart) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textureLayout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            textureLayout.setLayoutParams(lp);

            RelativeLayout.LayoutParams sslp = (RelativeLayout.LayoutParams) textureScreenshot.getLayoutParams();
            sslp.setMargins(0, 0, 0, 0);
            sslp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            textureScreenshot.setLayoutParams(sslp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textureLayout.getLayoutParams();
            lp.setMargins(0, 0, layoutData.getLandscapeSecondWidth(), 0);
            lp.width = layoutData.getLandscapeFirstWidth();
            textureLayout.setLayoutParams(lp);

            RelativeLayout.LayoutParams sslp = (RelativeLayout.LayoutParams) textureScreenshot.getLayoutParams();
            sslp.setMargins(0, 0, layoutData.getLandscapeSecondWidth(), 0);
            sslp.width = layoutData.getLandscapeFirstWidth();
            textureScreenshot.setLayoutParams(sslp);
        }
    }

    /**
     * Unlike applyDeprecatedLayout, this always uses the split widths, has no full-width case, and
     * sizes the loading layout instead of the start-loading one.
     */
    public void applyPlaceholderLayout(CourseActivityLayoutData layoutData) {
        if (!master) return;

        RelativeLayout.LayoutParams placeholderLp = (RelativeLayout.LayoutParams) placeholderLayout.getLayoutParams();
        placeholderLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        placeholderLp.setMargins(0, 0, layoutData.getLandscapeSecondWidth(), 0);
        placeholderLp.width = layoutData.getLandscapeFirstWidth();
        placeholderLayout.setLayoutParams(placeholderLp);

        RelativeLayout.LayoutParams loadingLp = (RelativeLayout.LayoutParams) loadingLayout.getLayoutParams();
        loadingLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        loadingLp.setMargins(0, 0, layoutData.getLandscapeSecondWidth(), 0);
        loadingLp.width = layoutData.getLandscapeFirstWidth();
        loadingLayout.setLayoutParams(loadingLp);
    }

    /**
     * Only a master view controls the loading overlay; on a slave view this method and hideLoading
     * do nothing.
     */
    public void showLoading() {
        if (!master) return; // 不是主讲，不需要控制
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getDimension returns pixels as a float and the int cast truncates them, so 120.7 becomes
     * 120.
     */
    public void showFinishedImage() {
        int leaveImageWidth = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_leave_image_width));
        int leaveImageHeight = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_leave_image_height));
        int loadTextHeight = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_load_text_height));
        int loadTextMarTop = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_load_portrait_text_margin_top));

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) placeholderImage.getLayoutParams();
        // Passing 0 clears any horizontal-only centering rule before the image is centered on both
        // axes, and margins and padding are zeroed so the image sits exactly in the middle.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.setMargins(0, 0, 0, 0);
        lp.width = leaveImageWidth;
        lp.height = leaveImageHeight;

        placeholderImage.setPadding(0, 0, 0, 0);
        placeholderImage.setLayoutParams(lp);
        ViewStyler.setImage(placeholderImage, R.drawable.liveroom_glx_course_finish_image);

        RelativeLayout.LayoutParams tplp = (RelativeLayout.LayoutParams) placeholderMsg.getLayoutParams();
        // Only the message's top margin and height are replaced; its other layout rules are kept.
        tplp.setMargins(0, loadTextMarTop, 0, 0);
        tplp.height = loadTextHeight;
        placeholderMsg.setLayoutParams(tplp);
    }

    /**
     * Unlike the finished and will-play variants, this keeps the image's existing margins and any
     * horizontal-centering rule, and only adds CENTER_IN_PARENT and the not-play size.
     */
    public void showNotPlayImage() {
        int notPlayWidth = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_notplay_portrait_image_width));
        int notPlayHeight = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_notplay_portrait_image_height));
        int loadTextHeight = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_load_text_height));
        int loadTextMarTop = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_notplay_portrait_text_margin_top));

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) placeholderImage.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.width = notPlayWidth;
        lp.height = notPlayHeight;

        placeholderImage.setPadding(0, 0, 0, 0);
        placeholderImage.setLayoutParams(lp);
        ViewStyler.setImage(placeholderImage, R.drawable.liveroom_glx_temp_leave_image);

        RelativeLayout.LayoutParams tplp = (RelativeLayout.LayoutParams) placeholderMsg.getLayoutParams();
        tplp.setMargins(0, loadTextMarTop, 0, 0);
        tplp.height = loadTextHeight;
        placeholderMsg.setLayoutParams(tplp);
    }

    /**
     * Uses the same sizing as showFinishedImage and differs only in the drawable, so switching
     * between the two states keeps the layout.
     */
    public void showWillPlayImage() {
        int leaveImageWidth = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_leave_image_width));
        int leaveImageHeight = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_leave_image_height));
        int loadTextHeight = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_load_text_height));
        int loadTextMarTop = (int) (getResources().getDimension(R.dimen.liveroom_glx_video_load_portrait_text_margin_top));

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) placeholderImage.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.setMargins(0, 0, 0, 0);
        lp.width = leaveImageWidth;
        lp.height = leaveImageHeight;

        placeholderImage.setPadding(0, 0, 0, 0);
        placeholderImage.setLayoutParams(lp);
        ViewStyler.setImage(placeholderImage, R.drawable.liveroom_glx_video_will_play_new);

        RelativeLayout.LayoutParams tplp = (RelativeLayout.LayoutParams) placeholderMsg.getLayoutParams();
        tplp.setMargins(0, loadTextMarTop, 0, 0);
        tplp.height = loadTextHeight;
        placeholderMsg.setLayoutParams(tplp);
    }

    /**
     * Does nothing on a slave view outside three-screen mode, whereas updateStatus makes the
     * placeholder visible without this check.
     */
    public void showPlaceholder() {
        if (!isPlaceholderAllowed()) return; // 不展示占位图

        if (placeholderLayout != null) {
            placeholderLayout.setVisibility(View.VISIBLE);
            textureLayout.setBackgroundResource(R.color.open_class_base_bg);
        }
    }

    /**
     * Clears and recycles the previous frame before capturing a new one, so at most one screenshot
     * bitmap is tracked at a time. textureScreenshot holds the new bitmap for drawing, and
     * screenshotRef lets it be found later for recycling.
     */
    public void showScreenshot(PlayerController playerController) {
        if (!isPlaceholderAllowed()) return; // 不显示截图
        if (!isContentReady()) return; // 内容未准备

        if (textureScreenshot != null) {
            textureScreenshot.setImageBitmap(null);
            recycleScreenshot();

            Bitmap screenshot = playerController.captureView(contentView);
            screenshotRef = new WeakReference<>(screenshot);

            textureScreenshot.setImageBitmap(screenshot);
            textureScreenshot.setVisibility(View.VISIBLE);
        }
    }

    public void showTexture() {
        if (textureLayout != null) {
            textureLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces whatever textureLayout held, so the layout contains only this view, stretched to
     * fill it. Android's addView throws if the view still has another parent, so the view has to
     * be detached from any earlier parent first.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        textureLayout.removeAllViews();
        textureLayout.addView(contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Requires the views found by initViews. Switching to slave sets the base background, the
     * slave image, the smaller preview dimensions and 11sp text. Switching to master restores the
     * will-play image, the master dimensions and 16sp text but leaves the placeholder background
     * as it is, so a slave-to-master switch keeps the base color.
     */
    public void setMaster(boolean master) {
        this.master = master;
        if (!master) {
            placeholderLayout.setBackgroundResource(R.color.open_class_base_bg);

            ViewStyler.setImage(placeholderImage, R.drawable.liveroom_glx_teacher_video_will_play);

            RelativeLayout.LayoutParams placeholderImgLP = (RelativeLayout.LayoutParams) placeholderImage.getLayoutParams();
            placeholderImgLP.width = (int) getResources().getDimension(R.dimen.liveroom_glx_preview_slaver_width);
            placeholderImgLP.height = (int) getResources().getDimension(R.dimen.liveroom_glx_preview_slaver_height);
            placeholderImage.setLayoutParams(placeholderImgLP);

            RelativeLayout.LayoutParams placeholderMsgLP = (RelativeLayout.LayoutParams) placeholderMsg.getLayoutParams();
            placeholderMsgLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            placeholderMsgLP.height = (int) getResources().getDimension(R.dimen.liveroom_glx_preview_slaver_msg_height);
            placeholderMsgLP.topMargin = (int) getResources().getDimension(R.dimen.liveroom_glx_preview_slaver_top);
            placeholderMsg.setLayoutParams(placeholderMsgLP);
            placeholderMsg.setTextSize(11);
        } else {
            ViewStyler.setImage(placeholderImage, R.drawable.liveroom_glx_video_will_play_new);

            RelativeLayout.LayoutParams placeholderImgLP = (RelativeLayout.LayoutParams) placeholderImage.getLayoutParams();
            placeholderImgLP.width = (int) getResources().getDimension(R.dimen.liveroom_glx_preview_master_width);
            placeholderImgLP.height = (int) getResources().getDimension(R.dimen.liveroom_glx_preview_master_height);
            placeholderImage.setLayoutParams(placeholderImgLP);

            RelativeLayout.LayoutParams placeholderMsgLP = (RelativeLayout.LayoutParams) placeholderMsg.getLayoutParams();
            placeholderMsgLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            placeholderMsgLP.height = (int) getResources().getDimension(R.dimen.liveroom_glx_preview_master_msg_height);
            placeholderMsgLP.topMargin = (int) getResources().getDimension(R.dimen.liveroom_glx_preview_master_top);
            placeholderMsg.setLayoutParams(placeholderMsgLP);
            placeholderMsg.setTextSize(16);
        }
    }

    /**
     * Passes the surface flag only to TextureSurfaceView children of textureLayout; other
     * children, or an empty layout, are left alone.
     */
    public void setSurfaceAvailable(boolean surfaceAvailable) {
        if (textureLayout.getChildCount() > 0) {
            for (int i = 0; i < textureLayout.getChildCount(); i++) {
                View child = textureLayout.getChildAt(i);
                if (child instanceof TextureSurfaceView) {
                    TextureSurfaceView kstexture = (TextureSurfaceView) child;
                    kstexture.setSurfaceAvailable(surfaceAvailable);
                }
            }
        }
    }

    /**
     * Ignores a null status. Otherwise it shows the placeholder even on a slave view outside
     * three-screen mode, where showPlaceholder would refuse, and lets the subclass choose the text
     * and image; the loading overlay is not touched.
     */
    public void updateStatus(LiveStatus liveStatus) {
        if (liveStatus == null) {
            return;
        }
        if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
            LiveLog.d(LOG_TAG, "status :" + liveStatus.name());
        }
        placeholderLayout.setVisibility(View.VISIBLE); // 显示占位图
        textureLayout.setBackgroundResource(R.color.open_class_base_bg); // 设置底色
        if (master) { // 按主讲/辅讲设置占位图和文字
            onMasterStatusChanged(liveStatus);
        } else {
            onSlaveStatusChanged(liveStatus);
        }
    }

    /**
     * Runs the parent reset first, then drops the placeholder drawable, detaches the player view
     * and recycles the held screenshot. After this, a slave view counts as not ready until
     * setContentView is called again.
     */
    @Override
    public void reset() {
        super.reset();
        if (placeholderImage != null) {
            placeholderImage.setImageDrawable(null);
        }
        removeContentView();
        // textureScreenshot is cleared first here, so a still-attached bitmap is never recycled.
        if (textureScreenshot != null) {
            textureScreenshot.setImageBitmap(null);
        }
        recycleScreenshot();
    }

    /**
     * Called by updateStatus with a non-null status while master is true; implementations set
     * placeholderMsg and may restyle the image.
     */
    public abstract void onMasterStatusChanged(LiveStatus liveStatus);

    public abstract void onSlaveStatusChanged(LiveStatus liveStatus);

    /**
     * Empty hooks that subclasses may override.
     */
    public void onStart() {
    }

    public void onStop() {
    }
}

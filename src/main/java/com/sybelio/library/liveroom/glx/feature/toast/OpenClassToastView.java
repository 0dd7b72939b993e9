/*
 * Toast view with two presentations: a single text line for the old style, or a custom container
 * holding a title and an optional subcontent line for the new style, switched by setNewStyleToast.
 * updateLayoutParams centres the toast when the course or master is full screen, or when playback
 * has no chat. Otherwise it centres the toast vertically and horizontally within the screen width
 * left of the second pane. Schedule events recompute this position.
 */
package com.sybelio.library.liveroom.glx.feature.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.event.listener.ScheduleListener;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class OpenClassToastView extends CourseRelativeLayout implements ScheduleListener {

    private TextView contentView;
    private TextView titleView;
    private TextView subContentView;
    private RelativeLayout customContainer;
    private boolean toastFlag = false;

    public OpenClassToastView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Returns 0 when no data helper is available, which counts as no chat when positioning the
     * toast.
     */
    private static long getChatCount() {
        CourseInfoDataHelper helper = CourseInfoDataManager.getDataHelper();
        if (helper != null) {
            return helper.countChat();
        } else {
            return 0;
        }
    }

    public void initViews() {
        // Inflated without attaching and then added with addView, so the layout's own root becomes
        // this view's only child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.liveroom_glx_customize_toast, this, false);
        customContainer = (RelativeLayout) view.findViewById(R.id.custimizeView);
        contentView = (TextView) view.findViewById(R.id.toastView);
        titleView = (TextView) view.findViewById(R.id.toasttitle);
        subContentView = (TextView) view.findViewById(R.id.tvSubContent);
        ViewStyler.setBackground(contentView, R.drawable.liveroom_glx_toast_bg);
        addView(view);
    }

    public void updateLayoutParams() {
        CourseActivityLayoutData data = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        int right = data.getLandscapeSecondWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Playback with no chat is centred like full screen, presumably because the side pane has
        // nothing to show then; with chat present the toast shifts left of the pane.
        if (LiveRoomState.isFullScreenMode() || LiveRoomState.isMasterFullScreen()
                || (LiveRoomState.isPlayback() && getChatCount() == 0)) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            //toast居左显示
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            // Measuring with unspecified specs gives the toast's natural width, which the margin
            // below needs.
            this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // For example, screen width 1920, second width 400 and toast width 520 give (1920 -
            // 400 - 520) / 2 = 500, centring the toast in the 1520-pixel area left of the pane.
            params.leftMargin = (
                    SystemUtil.getScreenWidth(this.getActivity())
                            - right - this.getMeasuredWidth()) / 2;
        }
        setLayoutParams(params);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public void onSchedule(CourseActivityLayoutData courseActivityLayoutData) {
        updateLayoutParams();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setNewContent(String content) {
        titleView.setText(content);
    }


    public void setNewStyleToast(boolean show) {
        // The two styles are mutually exclusive: exactly one of the custom container and the plain
        // text line is visible.
        if (show) {
            customContainer.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            customContainer.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void setSubContent(String content) {
        // Null or empty content hides the subtitle line instead of leaving a blank row.
        if (TextUtils.isEmpty(content)) {
            subContentView.setVisibility(View.GONE);
        } else {
            subContentView.setVisibility(View.VISIBLE);
            subContentView.setText(content);
        }
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
    }

}

/*
 * Presents the open-class mic-link prompt and moves it through confirm, waiting and not-invited
 * looks, tracked in status. initView builds the layout and sets WAIT_CONFITM. The confirm button
 * and checkClassPermission either show a permission dialog or post message code 60164 or 60200 on
 * the default MessageDispatcher. showWaitingInvitation and showNotInvited switch the look, and the
 * not-invited path closes itself through the CloseListener once a CountdownTimer ends. bindViews
 * is the teardown step the controller calls before detaching the view.
 */
package com.sybelio.library.liveroom.glx.feature.connectmic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.impl.permission.PermissionRequestType;
import com.sybelio.library.liveroom.impl.permission.PermissionUtil;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.manager.feature.base.BaseObserverView;
import com.sybelio.library.liveroom.support.widget.GifImageView;
import com.sybelio.library.liveroom.support.widget.common.CommonDialog;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.core.timer.CountdownTimer;

/**
 * 开放课连麦视图
 */

public class ConnectMicrophoneView extends BaseObserverView {

    /**
     * Implemented by the controller; called from the close button and when the not-invited timer
     * ends.
     */
    public interface CloseListener {
        void close();
    }

    public enum Status {
        NONE,
        WAIT_CONFITM,
        WAIT_INVITATION,
//        没有被邀请
        NOT_INVITATION,
        FINISHED
    }

    /**
     * Read by the controller when signalling the teacher and used in log events; it may be empty.
     */
    public String userId;
    private GifImageView iconView;
    private TextView textView;
    private TextView tipView;
    private TextView confirmButton;
    private ImageButton closeButton;
    private CloseListener closeListener;

    private CountdownTimer timer;


    /**
     * Public so the controller can check it after binding.
     */
    public Status status;

    public ConnectMicrophoneView(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    public void refreshLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Full-screen layouts center the view; otherwise it is centered in the space left of the
        // second panel.
        if (layoutData.isFullscrean()) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {

            params.addRule(RelativeLayout.CENTER_VERTICAL);
            // Measured with UNSPECIFIED specs so getMeasuredWidth is valid before layout. For
            // example, a 1920 px screen, a 600 px second panel and a 400 px view give a leftMargin
            // of (1920 - 600 - 400) / 2 = 460.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            params.leftMargin = (SystemUtil.getScreenWidth(getActivity()) - layoutData.getLandscapeSecondWidth()
                    - getMeasuredWidth()) / 2;
        }

        setLayoutParams(params);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        final Activity activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.liveroom_glx_link_mic, null, false);
        iconView = view.findViewById(R.id.link_mic_icon);
        textView = view.findViewById(R.id.tv_link_mic_text);
        tipView = view.findViewById(R.id.tv_link_mic_tip);
        confirmButton = view.findViewById(R.id.btn_link_mic_confirm);
        ViewStyler.setBackground(confirmButton,
                R.drawable.liveroom_glx_link_mic_confirm);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_USER_STAGE_UP, userId);

                // The click is logged before the activity check, so it is recorded even when
                // nothing else happens.
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                if (!PermissionUtil.hasPermission(activity, PermissionRequestType.ALL_IN_ACCEPT_STAGE)) {
                    createPermissionDialog(PermissionRequestType.ALL_IN_ACCEPT_STAGE).show();
                } else {
                    //申请接入舞台
                    MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60164);
                }
            }
        });

        closeButton = view.findViewById(R.id.btn_connect_mic_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_USER_CLICK_CLOSE, userId);

                if (null != closeListener) {
                    closeListener.close();
                }
            }
        });
        addView(view);
        // Every new view starts in WAIT_CONFITM.
        status = Status.WAIT_CONFITM;
        ViewStyler.setBackground((View) iconView, R.drawable.liveroom_glx_link_mic_accept_notify_status_icon);
    }

    /**
     * The confirm action requests the given permission set and dismisses the dialog; the dialog
     * can also be cancelled, in which case nothing is requested.
     */
    private CommonDialog createPermissionDialog(final PermissionRequestType permissionType) {
        final Activity activity = getActivity();
        CommonDialog dialog = new CommonDialog(activity, R.style.dialog,
                activity.getResources().getString(R.string.liveroom_glx_mic_camera_permissions_text),
                new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirm(Dialog mutualDialog, boolean isChecked) {
                        PermissionUtil.requestPermission(activity, permissionType);
                        mutualDialog.dismiss();

                        LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_CHECK_MEDIA, userId);
                    }
                });
        dialog.setButtonText("好的");
        dialog.setCancelable(true);
        dialog.setSize(0, 8);
        return dialog;
    }

    public void showNotInvited() {
        // Only acts from WAIT_INVITATION, so a repeat call or a call in any other state changes
        // nothing.
        if (Status.WAIT_INVITATION.equals(status)) {
            status = Status.NOT_INVITATION;
            iconView.setGifResource(R.drawable.liveroom_glx_link_mic_out_icon);
            ((AppCompatImageView) iconView).setImageDrawable(getResources().getDrawable(R.drawable.liveroom_glx_link_mic_out_icon));
            textView.setText(R.string.liveroom_glx_sorry_for_user);
            confirmButton.setVisibility(INVISIBLE);
            tipView.setVisibility(INVISIBLE);
            startTimer();
        }
    }

    public void startTimer() {
        // When the countdown finishes, the listener's close() runs, which in the controller hides
        // and tears down this view.
        timer = new CountdownTimer(2000L);
        timer.setFinishListener(new CountdownTimer.FinishListener() {
            @Override
            public void onFinish() {
                if (null != closeListener) {
                    closeListener.close();
                }
            }
        });
        timer.start();
    }

    public void showWaitingInvitation() {
        // Sets WAIT_INVITATION unconditionally, the state that showNotInvited requires.
        status = Status.WAIT_INVITATION;
        ((AppCompatImageView) iconView).setBackground(null);
        iconView.setGifResource(R.drawable.liveroom_glx_link_mic_waiting_icon);
        textView.setText(R.string.liveroom_glx_waiting_for_the_teacher_invitation);
        confirmButton.setVisibility(INVISIBLE);
        tipView.setVisibility(INVISIBLE);
    }

    /**
     * 检测小火炉必备权限
     */
    public void checkClassPermission() {
        final Activity activity = getActivity();
        // Returns silently when the activity is no longer usable, so neither a dialog nor a
        // message is produced.
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        if (!PermissionUtil.hasPermission(activity, PermissionRequestType.ALL_IN_SMALL_STOVE_CLASS_CHECK)) {
            createPermissionDialog(PermissionRequestType.ALL_IN_SMALL_STOVE_CLASS_CHECK).show();
        } else {
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60200);
        }
    }

    @Override
    public void bindViews() {
        // Releases observers, the countdown timer, backgrounds and click listeners so no callback
        // fires after the controller detaches the view.
        removeObservers();
        if (timer != null) {
            timer.destroy();
            timer = null;
        }
        if (iconView != null) {
            iconView.setBackground(null);
        }
        if (confirmButton != null) {
            confirmButton.setBackground(null);
            confirmButton.setOnClickListener(null);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
    }

    @Override
    public boolean isAlwaysVisible() {
        // Reports true unconditionally to the BaseObserverView base.
        return true;
    }

    public void setOpenClassConnectMirophoneViewListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}

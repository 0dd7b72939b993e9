/*
 * Shows one toast view for the live room, built on first use and reused after that. Title and
 * content events show the old plain style or the new styled toast, and then post message 5002 on
 * the default dispatcher three seconds later. The network-status callback shows a fixed
 * disconnect-and-reconnecting notice without that delayed message. Switch, sync and view removal
 * hide the toast, and a ping hides it only when live UI may not be shown.
 */
package com.sybelio.library.liveroom.glx.feature.toast;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.ContentData;
import com.sybelio.library.liveroom.event.listener.ContentListener;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.PingListener;
import com.sybelio.library.liveroom.event.listener.StatusListener;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.event.listener.SyncListener;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class CustomToastFeature extends ViewGroupHolder implements
        ContentListener, StatusListener, PingListener, SwitchListener, SyncListener {

    /**
     * Delay before message 5002 is posted after a toast appears.
     */
    private static final int AUTO_HIDE_DELAY_MS = 3000;

    //容器中渲染的唯一元素(view or view group)
    private OpenClassToastView toastView;


    public CustomToastFeature(ViewGroup studyRoomContext, ViewGroup actionRoot) {
        super(studyRoomContext, actionRoot);
    }

    public CustomToastFeature(Context context, BoardType type) {
        super(context, type);
    }

    @Override
    public String getName() {
        return BoardType.CUSTOM_TOAST_BOARD.name();
    }

    /**
     * Hides rather than removes the toast, so the next show call reuses the same view.
     */
    public void notifyChildBoards() {
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewBound(ViewGroup container) {
        super.onViewBound(container);
        addLifecycle(new EventDispatcher(this));
    }

    @Override
    public void onStatus() {
        // The disconnect notice is shown only while live UI is allowed, and it posts no delayed
        // 5002.
        if (!LiveRoomState.canShowLiveUi()) {
            return;
        }
        String contentMsg = "网络连接已断开，正在重新连接";
        showContentToast(contentMsg, false);
    }

    @Override
    public void onSwitch(CourseActivityLayoutData data) {
        notifyChildBoards();
    }


    @Override
    public void onPing() {
        // When live UI can no longer be shown, a visible toast is hidden.
        if (!LiveRoomState.canShowLiveUi()) {
            notifyChildBoards();
        }
    }

    @Override
    public void onSync() {
        notifyChildBoards();
    }

    @Override
    public void removeAllViews(boolean refreshlayout) {
        notifyChildBoards();
        super.removeAllViews(refreshlayout);
    }

    /**
     * 显示toast（老版本toast消息）
     */
    public void showContentToast(String content, boolean delay) {
        notifyChildBoards();
        // The view is created and bound to the container only once; later calls reuse it.
        if (toastView == null) {
            toastView = new OpenClassToastView(rootView.getContext());
            onGroupBound(toastView);
        }
        toastView.setNewStyleToast(false);
        toastView.setContent(content);
        // An empty subcontent hides the subtitle line, so a plain toast never shows a subtitle
        // left over from a styled one.
        toastView.setSubContent("");
        toastView.setVisibility(View.VISIBLE);
        // Position is recomputed after the text is set, because the side-aligned case measures the
        // view's width.
        toastView.updateLayoutParams();
        if (delay) {
            MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(5002, AUTO_HIDE_DELAY_MS);
        }
    }

    /**
     * 展示新版本聊天消息
     */
    public void showStyledToast(ContentData data, boolean delay) {
        notifyChildBoards();
        if (toastView == null) {
            toastView = new OpenClassToastView(rootView.getContext());
            onGroupBound(toastView);
        }
        toastView.setNewStyleToast(true);
        toastView.setVisibility(View.VISIBLE);
        toastView.setNewContent(data.title);
        toastView.setSubContent(data.subContent);
        toastView.updateLayoutParams();
        // Styled toasts take the same delayed 5002 path as plain ones when delay is true.
        if (delay) {
            MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(5002, AUTO_HIDE_DELAY_MS);
        }
    }

    @Override
    public void onTitle(String content) {
        // Title events use the old plain style and always request the delayed 5002.
        showContentToast(content, true);
    }

    @Override
    public void onContent(ContentData data) {
        showStyledToast(data, true);
    }
}

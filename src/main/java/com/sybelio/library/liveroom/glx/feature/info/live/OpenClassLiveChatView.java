/*
 * Hosts the open-class chat widget in this course layout and turns its callbacks into numbered
 * messages on the default MessageDispatcher. initView inflates the chat layout and registers an
 * EventDispatcher and an OpenClassLiveChatHandler for this view. It then adds an
 * OpenClassChatFragment as a child view and makes this view its listener. Switch, schedule,
 * playback, status and ping events set visibility and whether chat input is enabled. The handler
 * routes notice messages and a layout event back into hideNotice and refreshLayout, and release
 * detaches the widget and clears its listener.
 */
package com.sybelio.library.liveroom.glx.feature.info.live;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.ScheduleListener;
import com.sybelio.library.liveroom.event.listener.PingListener;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.event.listener.StatusListener;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.glx.feature.chat.fragment.OpenClassChatFragment;
import com.sybelio.library.liveroom.glx.feature.info.live.handler.OpenClassLiveChatHandler;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class OpenClassLiveChatView extends CourseRelativeLayout implements OpenClassChatFragment.ChatListener, SwitchListener, ScheduleListener, StatusListener, PingListener, PlaybackListener {
    /**
     * Chat widget created in initView and added as a child view of chatContainer; release sets it
     * back to null.
     */
    private OpenClassChatFragment chatFragment;
    private RelativeLayout chatContainer;

    public OpenClassLiveChatView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassLiveChatView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassLiveChatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OpenClassLiveChatView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        // Stops before inflating anything when the host activity fails the SystemUtil check, which
        // leaves chatFragment null.
        if(SystemUtil.isActivityInviladate(getActivity())) {
            return;
        }

        View view = View.inflate(context, R.layout.liveroom_glx_chat_view, null);
        view.setVisibility(VISIBLE);

        chatContainer = (RelativeLayout) view.findViewById(R.id.tab_fragment_container_layout);
        addView(view);

        addHandler(new EventDispatcher(this));
        addHandler(new OpenClassLiveChatHandler(this));

        chatFragment = new OpenClassChatFragment(context);
        chatContainer.addView(chatFragment);

        // Makes this view receive onInputClick, onSend and onMessageSent from the widget.
        chatFragment.setListener(this);
    }

    public void setChatEnabled(boolean enabled) {
        chatFragment.setEnable(enabled);
    }

    @Override
    public void onInputClick() {
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2000);
    }

    @Override
    public void onSend(StreamItem item, boolean isPlayback, PlayerEvent lastEvent) {
        // In playback the last player event is forwarded with message 2007, while a live send goes
        // out as the empty message 2005; the item itself is not forwarded.
        if (isPlayback) {
            MessageDispatcher.getDefaultDispatch().sendMessage(2007, lastEvent);
        } else {
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2005);
        }
    }

    @Override
    public void onMessageSent(String message) {
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2004);
    }

    /**
     * A published notice and a notice query result both end up hiding the current notice, as a
     * deleted notice does through the handler.
     */
    public void onNoticeChanged() {
        hideNotice();
    }

    public void hideNotice() {
        if (chatFragment != null) {
            chatFragment.hideNotice();
        }
    }

    /**
     * Runs the onReady hook first, then asks the widget to show chat; onSwitch calls this on every
     * layout switch.
     */
    public void refreshChat() {
        onReady();

        if (chatFragment != null) {
            chatFragment.updateChatVisibility(true);
        }
    }

    public void refreshLayout() {
        // Reads the course layout from the shared session config on each call, so the widget
        // follows whatever layout was stored last.
        CourseActivityLayoutData layoutData = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        chatFragment.applyLayoutData(layoutData);
    }

    @Override
    public void onSwitch(CourseActivityLayoutData data) {
        refreshChat();
    }

    @Override
    public void onStatus() {
        // Status and ping toggle input in opposite directions: a status event disables chat and a
        // ping re-enables it, each only while live UI may be shown.
        if (!LiveRoomState.canShowLiveUi()) {
            return;
        }

        setChatEnabled(false);
    }

    @Override
    public void onSchedule(CourseActivityLayoutData data) {
        // Master full screen is checked before the layout flag and uses INVISIBLE, which keeps
        // this view's space; a full-screen layout uses GONE, which removes the view from layout.
        if(LiveRoomState.isMasterFullScreen()) {
            setVisibility(View.INVISIBLE);
        } else if (data.isFullscrean()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayback(CourseActivityLayoutData data, boolean playback) {
        // Playback changes reuse the schedule visibility rules with the same layout data.
        onSchedule(data);
    }

    @Override
    public void onPing() {
        if (!LiveRoomState.canShowLiveUi()) {
            return;
        }
        setChatEnabled(true);
    }

    // Hook called before the chat is refreshed; nothing to do here.
    public void onReady() {
    }

    @Override
    public void release() {
        super.release();

        // Returns before detaching the widget when no FragmentManager or transaction is available;
        // otherwise the widget is removed from its parent view directly.
        FragmentManager fragmentManager = getActivity().getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentTransaction == null) {
            return;
        }

        if (chatFragment != null) {
            if (chatFragment.getParent() != null) {
                ((ViewGroup) chatFragment.getParent()).removeView(chatFragment);
            }
            // Clearing the listener stops callbacks into this released view.
            chatFragment.setListener(null);
            chatFragment = null;
        }
    }
}

/*
 * Shows the open-class chat widget during playback, using the same chat layout as the live view
 * but with no chat listener and no notice handler. Layout events set its visibility: progress
 * hides it, and a switch shows it and turns chat visibility on. Schedule and playback changes
 * apply the full-screen rules. release removes the inflated layout and detaches the widget from
 * its parent.
 */
package com.sybelio.library.liveroom.glx.feature.info.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.ProgressListener;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.event.listener.ScheduleListener;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.glx.feature.chat.fragment.OpenClassChatFragment;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class OpenClassPlaybackInfoView extends CourseRelativeLayout implements SwitchListener, ScheduleListener, ProgressListener, PlaybackListener {
    /**
     * Inflated root that is added to this view in initView and removed again in release.
     */
    private View chatView;
    private OpenClassChatFragment chatFragment;
    private RelativeLayout container;

    public OpenClassPlaybackInfoView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassPlaybackInfoView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public OpenClassPlaybackInfoView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        chatView = View.inflate(getContext(), R.layout.liveroom_glx_chat_view, null);
        container = (RelativeLayout) chatView.findViewById(R.id.tab_fragment_container_layout);
        chatFragment = new OpenClassChatFragment(context);
        addView(chatView);
        container.addView(chatFragment);

        addHandler(new EventDispatcher(this));
    }

    @Override
    public void onProgress(CourseActivityLayoutData data) {
        // INVISIBLE hides the view while keeping its space in the layout.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSwitch(CourseActivityLayoutData data) {
        setVisibility(View.VISIBLE);
        enableChat();
    }

    public void enableChat() {
        chatFragment.updateChatVisibility(true);
    }

    @Override
    public void onSchedule(CourseActivityLayoutData data) {
        // Unlike the live chat view, both full-screen cases use INVISIBLE here, so a schedule
        // change never takes this view out of the layout.
        if(LiveRoomState.isMasterFullScreen()) {
            setVisibility(View.INVISIBLE);
        } else if (data.isFullscrean()) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayback(CourseActivityLayoutData data, boolean playback) {
        onSchedule(data);
    }

    @Override
    public void release() {
        super.release();

        // The inflated root is removed first, and the widget is then also taken off its own
        // parent, the container inside that root.
        removeView(chatView);
        if (chatFragment != null) {
            if (chatFragment.getParent() != null) {
                ((ViewGroup) chatFragment.getParent()).removeView(chatFragment);
            }

            chatFragment = null;
        }
    }
}

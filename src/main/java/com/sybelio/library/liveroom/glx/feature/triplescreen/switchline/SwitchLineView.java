/*
 * Hosts the line list for the triple-screen layout and turns both manual and automatic line
 * changes into dispatcher messages. inflateView finds the views and registers with
 * EventDispatcher, setupRecyclerView wires a SwitchLineAdapter, and loadLines fills it from the
 * live config with the current line flagged. A manual pick in the adapter and a player event both
 * pass through isSwitchable before a message is sent. That check confirms LineSwitchManager's
 * position exists in the active source. onDestroy removes the registration made in inflateView.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.switchline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.d.d.e.model.StreamItemHolder;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveConfig;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.core.player.EventDispatcher;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.core.player.PlayerEventListener;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.support.widget.RecyclerView;
import com.sybelio.library.liveroom.support.widget.ScrollLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SwitchLineView extends CourseRelativeLayout implements PlayerEventListener {
    private static final String TAG = "SwitchLineView";
    private RelativeLayout lineLayout;
    private RecyclerView recyclerView;
    private SwitchLineAdapter adapter;
    private SwitchLineView.OnLineCheckListener checkListener;
    /**
     * Holder list built by loadLines. The same holder objects are handed to the adapter, whose
     * taps rewrite their flags.
     */
    private List<StreamItemHolder> lines = new ArrayList();

    @Override
    public void inflateView(Context context) {
        // Inflates into this view itself. Both fields found here must be set before
        // setupRecyclerView runs, since it uses them.
        View view = View.inflate(context, R.layout.liveroom_glx_triple_screen_switch_line, this);
        lineLayout = view.findViewById(R.id.rl_switchline);
        recyclerView = view.findViewById(R.id.listview);
        // Paired with removeListener in onDestroy.
        EventDispatcher.getInstance().addListener(this);
    }

    public SwitchLineView(Context context) {
        super(context);
        // Only this constructor wires the adapter. Views built through the other two must call
        // setupRecyclerView themselves before loadLines, which uses the adapter.
        setupRecyclerView();
    }

    public SwitchLineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SwitchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否可以切换
     */
    private boolean isSwitchable() {
        // True when the current line index falls inside the active source: the live config's
        // stream_items while living, otherwise the course controller's streams. With position 2
        // and two items, the check 2 <= 2 holds and the switch is refused.
        int currPosition = LineSwitchManager.getInstance().getPosition();
        if (LiveRoomState.isLiving()) {
            LiveConfig config = LiveRoomState.liveController.liveConfig;
            if (config == null || config.stream_items == null || config.stream_items.size() <= currPosition) {
                return false;
            }
            return true;
        }

        List<StreamItem> singleLines = LiveRoomState.courseController.streams;
        if (singleLines == null || singleLines.size() <= currPosition) {
            return false;
        }
        return true;
    }

    /**
     * isNeedSendMessageEvent chooses between resending the player event and sending a plain empty
     * message; see sendSwitchRequest.
     */
    private void switchLine(boolean isNeedSendMessageEvent, final PlayerEvent event) {
        if (!isSwitchable())
            return;
        sendSwitchRequest(isNeedSendMessageEvent, event);
    }

    public void setupRecyclerView() {
        adapter = new SwitchLineAdapter(getActivity());
        // The adapter has already moved LineSwitchManager before this runs. The listener therefore
        // ignores its arguments and only sends the empty switch message.
        adapter.setListener(new SwitchLineAdapter.OnLineSelectedListener<StreamItem>() {
            @Override
            public void onLineSelected(int position, StreamItem stream) {
                switchLine(false, null);
            }
        });

        // ScrollLayoutManager is used as a LinearLayoutManager and forced vertical so the rows
        // stack.
        LinearLayoutManager layoutManager = new ScrollLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        lineLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the config is missing or has no stream items, leaving the previous list in
     * place.
     */
    public void loadLines() {
        LiveConfig liveConfig = LiveRoomState.liveController.liveConfig;
        if(liveConfig != null && liveConfig.stream_items != null && liveConfig.stream_items.size() != 0) {
            if (lines != null) {
                lines.clear();
            }
            for (int i = 0; i < liveConfig.stream_items.size(); i++ ) {
                StreamItemHolder streamItemHolder = new StreamItemHolder();
                // Flags only the holder whose index matches LineSwitchManager's position, so the
                // list opens with the current line highlighted.
                if (i == LineSwitchManager.getInstance().getPosition()) {
                    streamItemHolder.flag = true;
                } else {
                    streamItemHolder.flag = false;
                }
                streamItemHolder.item = liveConfig.stream_items.get(i);
                lines.add(streamItemHolder);
            }
            // The adapter copies the holders into its own list and refreshes.
            adapter.setLines(lines);
        }
    }

    /**
     * With true, the player event travels as the payload of message 2007. With false, message 2005
     * is sent with no payload and event is unused.
     */
    public void sendSwitchRequest(boolean isNeedSendMessageEvent, final PlayerEvent event) {
        if(isNeedSendMessageEvent) {
            MessageDispatcher.getDefaultDispatch().sendMessage(2007, event);
        } else {
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2005);
        }
    }

    public void setCheckListener(OnLineCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnLineCheckListener<T> {
        void onChecked(int position, T t);
    }

    @Override
    public void onEvent(PlayerEvent event) {
        try {
            if(LiveRoomState.isPlayback()) {
                return;
            }
            // Any player event reaching here outside playback counts as a trigger. When other
            // lines are available, the manager advances first, and switchLine then resends the
            // event for the new position.
            if (LineSwitchManager.getInstance().hasOtherAutoSwitchLines()) {
                LineSwitchManager.getInstance().switchToNextLine();
                LiveLog.d(TAG, "线路自动切换，当前线路: " + LineSwitchManager.getInstance().getPosition());
                switchLine(true, event);
                LiveLog.d(TAG, "线路自动切换完成，当前线路: " + LineSwitchManager.getInstance().getPosition());
            } else {
                // Without another line, the same event is resent on the current line, provided
                // that line still exists in the source.
                if (!isSwitchable())
                    return;
                LiveLog.d(TAG, "线路不支持自动切换，原线路重新刷新: " + LineSwitchManager.getInstance().getPosition());
                MessageDispatcher.getDefaultDispatch().sendMessage(2007, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.d(TAG, "线路自动切换失败: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in inflateView.
        EventDispatcher.getInstance().removeListener(this);
    }
}

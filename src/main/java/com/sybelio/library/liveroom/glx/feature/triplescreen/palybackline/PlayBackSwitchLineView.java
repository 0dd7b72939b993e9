/*
 * A panel that lists the course's stream lines and reacts to player events by moving to another
 * line. setupLines builds one StreamItemHolder per stream from LiveRoomState.courseController,
 * marks the one at LineSwitchManager's position, and hands that same list to PlayBackLineAdapter.
 * A user's pick comes back through switchLine. initView registers the view with EventDispatcher
 * and destroy removes it, and each PlayerEvent received in between reaches onEvent. onEvent either
 * moves on to the next auto-switchable line or just resends the event as message 2007.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.palybackline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.state.CourseController;
import com.sybelio.library.liveroom.d.d.e.model.StreamItemHolder;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.core.player.EventDispatcher;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.core.player.PlayerEventListener;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.support.widget.RecyclerView;
import com.sybelio.library.liveroom.support.widget.ScrollLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PlayBackSwitchLineView extends CourseRelativeLayout
                                    implements PlayerEventListener {

    private static final String logTag = "PlayBackSwitchLineView";

    private PlayBackLineAdapter lineAdapter;

    private RecyclerView lineList;

    private RelativeLayout lineContainer;

    private OnLineSelectListener checkListener;

    /**
     * The adapter shares this list. It is filled once, and its flags are rewritten in place rather
     * than the list being replaced.
     */
    private List<StreamItemHolder> lines = new ArrayList<StreamItemHolder>();

    public PlayBackSwitchLineView(Context context) {
        super(context);
    }

    /**
     * Recomputes every flag from LineSwitchManager's position and redraws. Before setupLines has
     * created the adapter, nothing happens. If the position lies outside the list, no row is
     * marked.
     */
    public void refreshSelection() {
        if (lineAdapter != null) {
            int position = LineSwitchManager.getInstance().getPosition();
            for (int i = 0; i < lines.size(); i++) {
                StreamItemHolder item = lines.get(i);
                if (i == position) {
                    item.flag = true;
                } else {
                    item.flag = false;
                }
            }
            lineAdapter.notifyDataSetChanged();
        }
    }

    public void setupLines() {
        // 创建线路列表
        CourseController courseController = LiveRoomState.courseController;
        if (courseController == null || courseController.streams == null
                || courseController.streams.size() == 0) {
            return;
        }
        // This guard makes the build run once. A later call returns before the adapter is touched,
        // so streams added afterwards are not picked up.
        if (lines.size() > 0) {
            return;
        }
        for (int i = 0; i < courseController.streams.size(); i++) {
            StreamItemHolder item = new StreamItemHolder();
            // For example, three streams with manager position 1 give the flags false, true,
            // false.
            if (i == LineSwitchManager.getInstance().getPosition()) {
                item.flag = true;
            } else {
                item.flag = false;
            }
            item.item = courseController.streams.get(i);
            lines.add(item);
        }
        if (lines.size() == 0) {
            return;
        }

        lineAdapter = new PlayBackLineAdapter(getActivity());
        lineAdapter.setLines(lines);
        lineAdapter.setItemSelectListener(new PlayBackLineAdapter.ItemSelectListener<StreamItem>() {
            @Override
            public void onItemSelected(int index, StreamItem item) {
				// needExe is false here, so a user's pick ends in message 2005 and no player event
				// is resent.
				switchLine(index, false, null);
            }
        });
        LinearLayoutManager layoutManager = new ScrollLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lineList.setLayoutManager(layoutManager);
        lineList.setAdapter(lineAdapter);
        lineContainer.setVisibility(VISIBLE);
    }

    /**
     * The event's type is not checked, so any event received takes this path.
     * hasOtherAutoSwitchLines decides between moving to another line and retrying the same one.
     * Both branches send message 2007 carrying the event.
     */
    @Override
    public void onEvent(PlayerEvent event) {
        try {
            if (LineSwitchManager.getInstance().hasOtherAutoSwitchLines()) {
                LiveLog.d(logTag, "线路自动切换，当前线路: " + LineSwitchManager.getInstance().getPosition());
                LineSwitchManager.getInstance().switchToNextLine();

                LiveLog.d(logTag, "线路自动切换完成，当前线路: " + LineSwitchManager.getInstance().getPosition());
                // This is sent after switchToNextLine, so receivers already see the new position.
                MessageDispatcher.getDefaultDispatch().sendMessage(2007, event);
                int switchPostion = LineSwitchManager.getInstance().getPosition();
                StreamItem switchStreamItem = LiveRoomState.courseController.streams.get(switchPostion);
                // When the new line's line_type is non-empty it replaces the course line type, as
                // switchLine does for user picks.
                if (StringUtil.isNotEmpty(switchStreamItem.line_type)) {
                    LiveRoomState.courseController.lineType = switchStreamItem.line_type;
                }
                // This syncs the list's flags, since the switch happened outside the adapter's
                // click path.
                refreshSelection();
            } else {
                LiveLog.d(logTag, "线路不支持自动切换，原线路重新刷新: " + LineSwitchManager.getInstance().getPosition());
                MessageDispatcher.getDefaultDispatch().sendMessage(2007, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.d(logTag, "线路自动切换失败: " + e.getMessage());
        }
    }


    public void setCheckListener(OnLineSelectListener checkListener) {
        this.checkListener = checkListener;

    }

    public PlayBackSwitchLineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PlayBackSwitchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        View layout = View.inflate(context, R.layout.liveroom_glx_triple_screen_switch_line, this);
        lineContainer = layout.findViewById(R.id.rl_switchline);
        lineList = layout.findViewById(R.id.listview);
        // This registration is undone only in destroy.
        EventDispatcher.getInstance().addListener(this);
    }

	public void switchLine(int index, boolean needExe, PlayerEvent playerEvent) {
		// An index equal to or beyond the stream count is ignored; for example, index 3 with three
		// streams returns here.
		if (LiveRoomState.courseController.streams.size() <= index) {
			return;
		}
		StreamItem item = LiveRoomState.courseController.streams.get(index);
		if (StringUtil.isNotEmpty(item.line_type)) {
			LiveRoomState.courseController.lineType = item.line_type;
		}
		// With needExe true, playerEvent is forwarded as message 2007; with false, the bare
		// message 2005 is sent and playerEvent is not used.
		if (needExe) {
			MessageDispatcher.getDefaultDispatch().sendMessage(2007, playerEvent);
		} else {
			MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2005);
		}
	}

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering stops events from arriving at this view after teardown.
        EventDispatcher.getInstance().removeListener(this);
    }

    public interface OnLineSelectListener<T> {
        void onItemSelected(int index, T item);
    }
}

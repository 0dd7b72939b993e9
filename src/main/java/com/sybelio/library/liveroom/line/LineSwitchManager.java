/*
 * Process-wide singleton that tracks the selected stream line and saves its line id in
 * LiveRoomState.sharedPreferences, under the course player type name plus "_LINE_STORE".
 * setStreams supplies the candidate lines and records which ones allow auto switching. selectLine
 * picks a line by index, while switchToNextLine first restores the saved line and then moves to
 * the next auto-switch line. reset clears all state, whereas clearStreams drops only the list.
 */
package com.sybelio.library.liveroom.line;

import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;

import java.util.ArrayList;
import java.util.List;

public class LineSwitchManager {
    public static final String TAG                = "SwitchLineManager";
    public final static String LINE_STORE_SUFFIX  = "_LINE_STORE";

    private String lineId;
    private String lineType;
    private int    position;

    /**
     * Indices of auto-switch streams, stored as strings. setStreams appends to this list, and only
     * the constructor and reset start it empty.
     */
    private List<String>          autoSwitchPositions;
    private List<StreamItem>      streams;

    /**
     * Scans forward from the current index for an auto-switch stream, then wraps around from index
     * 0 up to the current one. For example, with auto switching on at 0 and 2 and position 2 of
     * four, nothing qualifies after 2, so the wrap returns 0. When nothing else qualifies, it
     * keeps the current index, unless that index is the last one, in which case it returns 0.
     */
    private synchronized int findNextAutoSwitchPosition() {
        int currentPosition = position;

        if (currentPosition == -1) {
            return 0;
        }

        int nextPosition = -1;

        if (currentPosition == streams.size() - 1) {
            nextPosition = -1;
        } else {
            nextPosition = currentPosition;
        }

        // 找到应该展示的下一个线路
        for (int i = currentPosition + 1; i < streams.size(); ++i) {
            StreamItem streamItem = streams.get(i);

            if (streamItem.is_auto_switch_enabled != null && streamItem.is_auto_switch_enabled) {
                nextPosition = i;
                break;
            }
        }

        // 往前移动 找到应该展示的下一个线路
        if (nextPosition == -1 || nextPosition == currentPosition) {
            for (int i = 0; i < currentPosition; ++i) {
                StreamItem streamItem = streams.get(i);

                if (streamItem.is_auto_switch_enabled != null && streamItem.is_auto_switch_enabled) {
                    nextPosition = i;
                    break;
                }
            }
        }

        if (nextPosition == -1) return 0;

        return nextPosition;
    }

    public static LineSwitchManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class delays building the instance until getInstance is first called.
     */
    private static class SingletonHolder {
        private static LineSwitchManager instance = new LineSwitchManager();
    }

    private LineSwitchManager() {
        position = 0;
        autoSwitchPositions = new ArrayList<>();
    }

    public void setStreams(List<StreamItem> streams) {
        this.streams = streams;
        for (int i = 0; i < streams.size(); ++i) {
            Boolean isAutoSwitchEnabled = streams.get(i).is_auto_switch_enabled;
            if (isAutoSwitchEnabled != null && isAutoSwitchEnabled) {
                autoSwitchPositions.add(i + "");
            }
        }
    }

    public int getPosition() {
        return position;
    }

    public String getLineId() {
        return lineId;
    }

    public String getStreamName(int position) throws ArrayIndexOutOfBoundsException{
        return streams.get(position).name;
    }

    public String getLineType() {
        return lineType;
    }

    /**
     * On failure, such as an index outside the list or no streams set, the line id and position
     * are put back and the exception is not passed on.
     */
    public void selectLine(int position) {
        String oldLineId = lineId;
        int oldPosition = this.position;
        try {
            StreamItem stream = streams.get(position);
            lineId = stream.line_id;
            lineType = stream.line_type;
            this.position = position;
            saveLine();
        } catch (Exception e) {
            lineId = oldLineId;
            this.position = oldPosition;
        }
    }

    public void switchToNextLine() {
        String oldLineId = lineId;
        int oldPosition = this.position;
        try {
            // Restoring first makes the search start from the saved line rather than the one held
            // in memory.
            restoreSavedLine();
            int position = findNextAutoSwitchPosition();

            StreamItem stream = streams.get(position);
            lineId = stream.line_id;
            lineType = stream.line_type;
            this.position = position;
            saveLine();
        } catch (Exception e) {
            lineId = oldLineId;
            this.position = oldPosition;
        }
    }

    public void reset() {
        position = 0;
        autoSwitchPositions = new ArrayList<>();
        lineId = null;
        streams = null;
        lineType = null;
    }

    public void clearStreams() {
        streams = null;
    }

    public void restoreSavedLine() {
        lineId = LiveRoomState.sharedPreferences.getString(LiveRoomState.getCoursePlayerType().name() + LINE_STORE_SUFFIX);
        if (StringUtil.isNotEmpty(lineId)) {
            for (int i = 0; i < streams.size(); ++i) {
                StreamItem stream = streams.get(i);
                if (lineId.equals(stream.line_id)) {
                    position = i;
                    lineType = stream.line_type;
                    return;
                }
            }
        }

        // With no saved id or no match, the first stream is chosen. With an empty list, the id
        // read from preferences is kept as it is.
        if (streams.size() > 0) {
            StreamItem stream = streams.get(0);
            position = 0;
            lineType = stream.line_type;
            lineId = stream.line_id;
        }
    }

    public void saveLine() {
        LiveRoomState.sharedPreferences.putString(LiveRoomState.getCoursePlayerType().name() + LINE_STORE_SUFFIX, lineId);
    }

    public boolean hasOtherAutoSwitchLines() {
        // && binds tighter than ||, so this is true with two or more entries, or with one entry
        // that is not the current position. For example, ["2"] at position 2 gives false.
        return autoSwitchPositions.size() > 1
                || autoSwitchPositions.size() == 1 && !autoSwitchPositions.contains(position + "");
    }
}

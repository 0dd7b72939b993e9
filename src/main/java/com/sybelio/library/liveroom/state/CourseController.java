/*
 * Holds the playback course's state, filled from the playback config, and applies it to the room.
 * prepareStreams keeps a valid line, updateCourseLayout sets the room mode on LiveRoomState, and
 * savePlayProgress stores the position per playback id. The fields are public and callers change
 * them directly. reset drops only the thumbnail cache, while release also empties the config
 * objects and nulls or zeroes every field.
 */
package com.sybelio.library.liveroom.state;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.entity.playback.model.LiveNotes;
import com.sybelio.library.liveroom.entity.playback.model.ThumbnailSprite;
import com.sybelio.library.liveroom.entity.playback.model.UserOffsets;
import com.sybelio.library.liveroom.entity.state.RoomMode;
import com.sybelio.library.liveroom.glx.socket.kodec.LayoutType;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType;
import com.sybelio.library.liveroom.helper.PlaybackImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放课程的状态：线路、布局、缩略图/标记/知识点配置，由回放配置请求填充
 */
public class CourseController {
    public final List<StreamItem> streams = new ArrayList<>();
    // 当前线路，作为播放地址的 cdn 参数
    public String lineType;
    public int subject;
    public LayoutType layoutType;
    public VideoSourceType videoSourceType;
    public final ThumbnailSprite imageConfig = new ThumbnailSprite();
    public final UserOffsets userOffsets = new UserOffsets();
    public final LiveNotes liveNotes = new LiveNotes();
    public int playMode;

    /**
     * Keeps the chosen line if the new streams still have it, else takes the first stream's.
     */
    public void prepareStreams() {
        // For example, with streams on lines a and b, a lineType of b is kept, while c or null
        // switches to a; with no streams the result is null. A stream whose line is null never
        // matches.
        for (StreamItem item : streams) {
            if (item.line_type != null && item.line_type.equals(lineType)) {
                return;
            }
        }
        lineType = streams.isEmpty() ? null : streams.get(0).line_type;
    }

    /**
     * 按回放的布局类型切换房间布局：绿幕全屏，三分屏按是否支持分屏，其余普通
     */
    public void updateCourseLayout() {
        // Green screen is checked first, so it wins over any layout type.
        if (VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN == videoSourceType) {
            LiveRoomState.setRoomMode(RoomMode.FULL_SCREEN);
        } else if (LayoutType.LAYOUT_THREE_SCREEN == layoutType) {
            if (LiveRoomState.supportConfig.isSupportSplitVideoScreen()) {
                LiveRoomState.setRoomMode(RoomMode.THREE_SCREEN_REAL);
            } else {
                LiveRoomState.setRoomMode(RoomMode.THREE_SCREEN_NORMAL);
            }
        } else {
            LiveRoomState.setRoomMode(RoomMode.NORMAL);
        }
    }

    /**
     * 保存回放进度（毫秒）和是否看完，按用户、课程存储
     */
    public void savePlayProgress(long progress, boolean completed) {
        // Each playback id gets two keys: the id itself holds the position, and the id plus
        // -completed holds the flag.
        String key = LiveRoomState.buildPlaybackId();
        LiveRoomState.sharedPreferences.putLong(key, progress);
        LiveRoomState.sharedPreferences.putBoolean(key + "-completed", completed);
    }

    public void startPlayback() {
        playMode = CourseVideoType.OPEN_CLASS_PLAYBACK.type;
    }

    /**
     * 清掉回放的缓存（下载的缩略图）；回放配置（缩略图、标记、知识点）留到 release
     */
    public void reset() {
        PlaybackImageLoader.reset();
    }

    public void release() {
        reset();
        imageConfig.clear();
        userOffsets.clear();
        liveNotes.clear();
        streams.clear();
        lineType = null;
        subject = 0;
        layoutType = null;
        videoSourceType = null;
        playMode = 0;
    }
}

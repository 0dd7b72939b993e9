// Plain stand-in for the Zego LiveRoom SDK engine: rooms and streams of this process, callbacks posted to the main looper.
package com.zego.zegoliveroom;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {

    public interface SDKContextEx {
        String getSoFullPath();

        String getLogPath();

        String getSubLogFolder();

        Application getAppContext();

        long getLogFileSize();
    }

    /** Stream updates as the SDK numbers them. */
    public static final int STREAM_ADDED = 2001;
    public static final int STREAM_DELETED = 2002;
    /** Error code for a sign the engine does not take (not 32 bytes). */
    public static final int ERROR_APP_SIGN = 10000105;
    /** Error code for playing a stream nobody publishes in the room. */
    public static final int ERROR_STREAM_NOT_FOUND = 10000106;

    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private static SDKContextEx sdkContext;
    private static String currentUserID;
    private static String currentUserName;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String userID;
    private String userName;
    private String roomID;
    private ZegoStreamInfo published;
    private final Map<String, Object> playing = new HashMap<>();
    private boolean userStateUpdate;
    private boolean previewing;
    private Object previewView;
    private boolean cameraOn = true;

    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;

    /**
     * Returns a fixed string, where the SDK returns its version.
     */
    public static String version() {
        return "stand-in";
    }

    public static void setSDKContext(SDKContextEx context) {
        sdkContext = context;
    }

    public static void setUser(String userID, String userName) {
        currentUserID = userID;
        currentUserName = userName;
    }

    /**
     * Does nothing here, where the SDK switches to its test environment.
     */
    public static void setTestEnv(boolean testEnv) {
    }

    /**
     * Hardware encoder and decoder choices are ignored here.
     */
    public static void requireHardwareEncoder(boolean required) {
    }

    public static void requireHardwareDecoder(boolean required) {
    }

    /**
     * Refused without an SDK context or a user; the outcome arrives in the callback: 0, or
     * ERROR_APP_SIGN for a sign that is not 32 bytes.
     */
    public boolean initSDK(long appID, byte[] appSign, final IZegoInitSDKCompletionCallback callback) {
        if (sdkContext == null || currentUserID == null) return false;
        final int code = appSign != null && appSign.length == 32 ? 0 : ERROR_APP_SIGN;
        initialized = code == 0;
        userID = currentUserID;
        userName = currentUserName;
        main.post(() -> callback.onInitSDK(code));
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    /**
     * This setter and the next are ignored: no audio is captured, so these callbacks never fire,
     * unlike the SDK.
     */
    public void setZegoAudioPrepCallback(Object callback) {
    }

    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
    }

    /**
     * audienceCreateRoom is ignored; loginRoom here creates the room for any user, where the SDK
     * can refuse audience members when this is false.
     */
    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        this.userStateUpdate = userStateUpdate;
    }

    /** Enters the room of this process with that id; the streams others publish there come back. */
    public boolean loginRoom(final String roomID, String roomName, int role, final IZegoLoginCompletionCallback callback) {
        // Login here never fails once initialized: the callback always gets 0, where the SDK can
        // report server errors.
        if (!initialized || this.roomID != null) return false;
        this.roomID = roomID;
        List<ZegoLiveRoom> members;
        synchronized (ROOMS) {
            members = ROOMS.get(roomID);
            if (members == null) ROOMS.put(roomID, members = new ArrayList<>());
            members.add(this);
        }
        final ZegoStreamInfo[] streams = streamsOf(othersIn(roomID));
        main.post(() -> callback.onLoginCompletion(0, streams));
        notifyUser(1);
        return true;
    }

    public boolean logoutRoom() {
        if (roomID == null) return false;
        stopPublishing();
        notifyUser(2);
        synchronized (ROOMS) {
            ROOMS.get(roomID).remove(this);
        }
        roomID = null;
        playing.clear();
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag, String extraInfo) {
        if (roomID == null || published != null) return false;
        published = new ZegoStreamInfo();
        published.userID = userID;
        published.userName = userName;
        published.streamID = streamID;
        published.extraInfo = extraInfo;
        final String id = streamID;
        final IZegoLivePublisherCallback callback = publisherCallback;
        final HashMap<String, Object> info = new HashMap<>();
        info.put("streamID", streamID);
        if (callback != null) main.post(() -> callback.onPublishStateUpdate(0, id, info));
        notifyStreams(STREAM_ADDED, published);
        return true;
    }

    public boolean stopPublishing() {
        if (published == null) return false;
        ZegoStreamInfo stream = published;
        published = null;
        notifyStreams(STREAM_DELETED, stream);
        return true;
    }

    /** Plays a stream another member of the room publishes; the outcome arrives in onPlayStateUpdate. */
    public boolean startPlayingStream(final String streamID, Object view) {
        if (roomID == null || streamID == null) return false;
        boolean found = false;
        for (ZegoStreamInfo stream : streamsOf(othersIn(roomID))) {
            found |= streamID.equals(stream.streamID);
        }
        if (found) playing.put(streamID, view);
        final int code = found ? 0 : ERROR_STREAM_NOT_FOUND;
        final IZegoLivePlayerCallback callback = playerCallback;
        if (callback != null) main.post(() -> callback.onPlayStateUpdate(code, streamID));
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        if (!playing.containsKey(streamID)) return false;
        playing.remove(streamID);
        return true;
    }

    public boolean updatePlayView(String streamID, Object view) {
        if (!playing.containsKey(streamID)) return false;
        playing.put(streamID, view);
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return playing.containsKey(streamID);
    }

    public boolean setPreviewView(Object view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        if (!initialized) return false;
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraOn = enable;
        return true;
    }

    /**
     * The mute calls change nothing here; no media is sent.
     */
    public boolean muteVideoPublish(boolean mute) {
        return true;
    }

    public boolean muteAudioPublish(boolean mute) {
        return true;
    }

    /** A picture of the preview at the preview view's size; there is no camera, so it is black. */
    public boolean takePreviewSnapshot(final IZegoSnapshotCompletionCallback callback) {
        if (!previewing || !cameraOn) return false;
        View view = previewView instanceof View ? (View) previewView : null;
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : 640;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : 360;
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        main.post(() -> callback.onZegoSnapshotCompletion(bitmap));
        return true;
    }

    /** Delivers the content to the listed users in the room, then reports the send. */
    public boolean sendCustomCommand(ZegoUser[] users, final String content, final IZegoCustomCommandCallback callback) {
        final String room = roomID;
        if (room == null) return false;
        for (final ZegoLiveRoom other : othersIn(room)) {
            for (ZegoUser user : users) {
                final IZegoRoomCallback receiver = other.roomCallback;
                if (receiver != null && user.userID != null && user.userID.equals(other.userID)) {
                    main.post(() -> receiver.onRecvCustomCommand(userID, userName, content, room));
                }
            }
        }
        main.post(() -> callback.onSendCustomCommand(0, room));
        return true;
    }

    /**
     * Pausing and resuming modules are no-ops here.
     */
    public void pauseModule(int moduleType) {
    }

    public void resumeModule(int moduleType) {
    }

    /**
     * Volume, mirror and orientation settings are accepted but not applied here.
     */
    public boolean setPlayVolume(int volume) {
        return true;
    }

    public boolean setPlayVolume(int volume, String streamID) {
        return playing.containsKey(streamID);
    }

    public void setLoopbackVolume(int volume) {
    }

    public void setCaptureVolume(int volume) {
    }

    public boolean setVideoMirrorMode(int mode, int channelIndex) {
        return true;
    }

    public boolean setAppOrientation(int orientation) {
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return config != null;
    }

    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        return config != null;
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public int activateAudioPlayStream(String streamID, boolean active) {
        return playing.containsKey(streamID) ? 0 : -1;
    }

    private static List<ZegoLiveRoom> othersIn(String roomID) {
        synchronized (ROOMS) {
            List<ZegoLiveRoom> others = new ArrayList<>();
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members != null) others.addAll(members);
            return others;
        }
    }

    private ZegoStreamInfo[] streamsOf(List<ZegoLiveRoom> members) {
        List<ZegoStreamInfo> streams = new ArrayList<>();
        for (ZegoLiveRoom member : members) {
            if (member != this && member.published != null) streams.add(member.published);
        }
        return streams.toArray(new ZegoStreamInfo[0]);
    }

    private void notifyStreams(final int type, ZegoStreamInfo stream) {
        final ZegoStreamInfo[] streams = {stream};
        final String room = roomID;
        for (ZegoLiveRoom other : othersIn(room)) {
            final IZegoRoomCallback callback = other.roomCallback;
            if (other != this && callback != null) main.post(() -> callback.onStreamUpdated(type, streams, room));
        }
    }

    /** flag 1: this user came in, 2: went out; sent to members that asked for user updates. */
    private void notifyUser(int flag) {
        final ZegoUserState state = new ZegoUserState();
        state.userID = userID;
        state.userName = userName;
        state.updateFlag = flag;
        for (ZegoLiveRoom other : othersIn(roomID)) {
            final IZegoIMCallback callback = other.imCallback;
            if (other != this && other.userStateUpdate && callback != null) {
                main.post(() -> callback.onUserUpdate(new ZegoUserState[]{state}, 2));
            }
        }
    }
}

// Plain stand-in for the Agora RTC SDK engine (io.agora.rtc.RtcEngine): one engine joins channels of this process, a run adds remote users, its camera shows nothing (blank frames); callbacks go to the main looper.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RtcEngine {
    private static RtcEngine instance;
    /** Remote users a run put in each channel: uid to whether their video is muted. */
    private static final Map<String, Map<Integer, Boolean>> REMOTE_USERS = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean audioEnabled = true;
    private boolean localVideoEnabled = true;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean remoteAudioMutedByDefault;
    private String logFile;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private IVideoSink localRenderer;
    private boolean cameraOn;
    private final Runnable localFrame = this::localFrame;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, IVideoSink> remoteRenderers = new HashMap<>();
    private final Map<Integer, Boolean> remoteVideoMuted = new HashMap<>();
    private final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine a process, as with the SDK: later calls return it until destroy(). */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    /**
     * Returns a fixed string rather than the SDK's version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** A run: a remote user joins the channel (the local user sees it when in there). */
    public static synchronized void remoteJoined(String channel, int uid) {
        users(channel).put(uid, false);
        if (instance != null && channel.equals(instance.channel)) {
            final int elapsed = instance.elapsed();
            instance.post(h -> h.onUserJoined(uid, elapsed));
        }
    }

    /** A run: a remote user leaves the channel. */
    public static synchronized void remoteLeft(String channel, int uid) {
        if (users(channel).remove(uid) != null && instance != null && channel.equals(instance.channel)) {
            instance.post(h -> h.onUserOffline(uid, Constants.USER_OFFLINE_QUIT));
        }
    }

    /** A run: a remote user in the channel mutes or unmutes their video. */
    public static synchronized void remoteMutedVideo(String channel, int uid, boolean muted) {
        if (users(channel).containsKey(uid)) {
            users(channel).put(uid, muted);
            if (instance != null && channel.equals(instance.channel)) instance.post(h -> h.onUserMuteVideo(uid, muted));
        }
    }

    private static Map<Integer, Boolean> users(String channel) {
        Map<Integer, Boolean> users = REMOTE_USERS.get(channel);
        if (users == null) REMOTE_USERS.put(channel, users = new LinkedHashMap<>());
        return users;
    }

    /** Joins with the uid given (a new one for 0); success and the users already there come back as events. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (channelName == null || channelName.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
            if (channel != null) return -Constants.ERR_REFUSED;
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : (int) (SystemClock.uptimeMillis() & 0x7fffffff);
            joinedAt = SystemClock.elapsedRealtime();
            final String joined = channel;
            final int self = uid;
            post(h -> h.onJoinChannelSuccess(joined, self, 0));
            for (Map.Entry<Integer, Boolean> user : users(channel).entrySet()) {
                final int remote = user.getKey();
                post(h -> h.onUserJoined(remote, 0));
                if (user.getValue()) post(h -> h.onUserMuteVideo(remote, true));
            }
            camera();
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) return 0;
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            stats.users = users(channel).size() + 1;
            channel = null;
            remoteCanvases.clear();
            remoteRenderers.clear();
            camera();
            post(h -> h.onLeaveChannel(stats));
            return 0;
        }
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    /**
     * Channel and audio profiles, mirror mode, dual streams and web interoperability are ignored
     * here; the SDK applies them.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        camera();
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        camera();
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        camera();
        return 0;
    }

    /**
     * The mute flags here are only stored; no media is sent or received, so they change nothing.
     */
    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        remoteVideoMuted.put(uid, muted);
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        remoteAudioMuted.put(uid, muted);
        return 0;
    }

    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMutedByDefault = muted;
        return 0;
    }

    /**
     * The canvas is only kept; nothing is drawn into its view, unlike the SDK, which shows the
     * local video there.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    /**
     * Remote canvases are only kept; no remote video arrives, so nothing is drawn.
     */
    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas.view == null) remoteCanvases.remove(canvas.uid);
        else remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public boolean setLocalVideoRenderer(IVideoSink render) {
        localRenderer = render;
        return true;
    }

    public boolean setRemoteVideoRenderer(int uid, IVideoSink render) {
        if (render == null) remoteRenderers.remove(uid);
        else remoteRenderers.put(uid, render);
        return true;
    }

    public int setLocalVideoMirrorMode(int mode) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    /**
     * Only a leading brace is checked; the parameters are never parsed or applied, unlike the SDK.
     */
    public int setParameters(String parameters) {
        return parameters != null && parameters.startsWith("{") ? 0 : -Constants.ERR_INVALID_ARGUMENT;
    }

    /**
     * The path is only stored; no log file is written here.
     */
    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    /**
     * The camera runs while video is on and the local user is in a channel: its first frame is
     * reported, then a blank frame goes to the local renderer (if any) at the encoder's frame rate.
     */
    private void camera() {
        synchronized (RtcEngine.class) {
            boolean on = videoEnabled && localVideoEnabled && channel != null;
            if (on == cameraOn) return;
            cameraOn = on;
            main.removeCallbacks(localFrame);
            if (!on) return;
            final int elapsed = elapsed();
            final VideoEncoderConfiguration.VideoDimensions size = frameSize();
            post(h -> h.onFirstLocalVideoFrame(size.width, size.height, elapsed));
            main.post(localFrame);
        }
    }

    private void localFrame() {
        synchronized (RtcEngine.class) {
            if (!cameraOn) return;
            int fps = encoderConfiguration != null && encoderConfiguration.frameRate > 0 ? encoderConfiguration.frameRate : 15;
            main.removeCallbacks(localFrame);
            main.postDelayed(localFrame, 1000 / fps);
        }
        IVideoSink sink = localRenderer;
        if (sink == null) return;
        int width = frameSize().width, height = frameSize().height;
        // I420 black: luma 0, chroma 128
        byte[] blank = new byte[width * height * 3 / 2];
        Arrays.fill(blank, width * height, blank.length, (byte) 128);
        if (sink.getBufferType() == MediaIO.BufferType.BYTE_ARRAY.intValue()) {
            sink.consumeByteArrayFrame(blank, sink.getPixelFormat(), width, height, 0, SystemClock.elapsedRealtime());
        } else {
            sink.consumeByteBufferFrame(ByteBuffer.wrap(blank), sink.getPixelFormat(), width, height, 0, SystemClock.elapsedRealtime());
        }
    }

    /** The encoder's dimensions, else the SDK's default 640x360. */
    private VideoEncoderConfiguration.VideoDimensions frameSize() {
        VideoEncoderConfiguration c = encoderConfiguration;
        return c != null && c.dimensions != null ? c.dimensions : new VideoEncoderConfiguration.VideoDimensions(640, 360);
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private interface Event {
        void on(IRtcEngineEventHandler handler);
    }

    private void post(final Event event) {
        final IRtcEngineEventHandler target = handler;
        if (target != null) main.post(() -> event.on(target));
    }
}

/*
 * Adapts the app's RtcAdapter interface to the ZegoLiveRoom SDK, turning SDK callbacks into
 * RtcCallback events and SDK data types into the app's StreamEntry, RemoteUser and MediaStats
 * models. The constructor copies settings from an RtcConfig and creates the ZegoLiveRoom. initSDK
 * then sets the SDK context, user and render type, and registers the forwarding callbacks only
 * when the SDK accepts the init. Most other methods hand one call straight to liveRoom. Init,
 * login, publish-state and stream-update outcomes are also sent as ReportData through
 * ReportHelper, using the shared roomId field, and playViews links a view tag to its view so
 * startPlayingStream can find the view registered earlier.
 */
package rtc.zego;

import app.rtc.RtcAdapter;
import app.rtc.RtcCallback;
import app.rtc.RtcConfig;
import app.rtc.StreamInfo;
import app.rtc.model.MediaStats;
import app.rtc.model.RemoteUser;
import app.rtc.model.Region;
import app.rtc.model.RtcConstants;
import app.rtc.model.StreamEntry;
import app.rtc.model.VideoResolution;
import app.rtc.report.QualityReportData;
import app.rtc.report.ReportData;
import app.rtc.report.ReportEvent;
import app.rtc.report.ReportHelper;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.zego.zegoavkit2.entities.VideoFrame;
import com.zego.zegoavkit2.enums.VideoPixelFormat;
import com.zego.zegoavkit2.mediarecorder.IZegoMediaRecordCallback;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordChannelIndex;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordFormat;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordType;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecorder;
import com.zego.zegoavkit2.videorender.IZegoVideoRenderCallback;
import com.zego.zegoavkit2.videorender.VideoRenderType;
import com.zego.zegoavkit2.videorender.ZegoExternalVideoRender;
import com.zego.zegoliveroom.ZegoLiveRoom;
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
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ZegoRtcImpl implements RtcAdapter {

    /**
     * Log tag for every Log.e call in this class.
     */
    private final String TAG = "RtcZEGOImpl";
    /**
     * Receives every forwarded event; null until setCallback. Each forwarding site checks it for
     * null, so events that arrive before a callback is set are dropped.
     */
    private RtcCallback listener = null;
    /**
     * Identity and SDK settings below are copied once by the constructor, then read by initSDK's
     * SDK context and by every report builder.
     */
    private String userId;
    private String userName;
    private String appId;
    private String appSign;
    private Context context;
    private String logPath;
    private String soPath;
    private int logFileSize;
    private int testEnv;
    private int sdkMode;
    private boolean hardwareEncode;
    private boolean hardwareDecode;

    /**
     * Set by joinRoom from info.name before login starts. Report builders and onUserUpdate read
     * this field rather than a room passed in by the SDK, so it stays null until the first
     * joinRoom.
     */
    private String roomId;
    /**
     * Created by the constructor and set to null by unInitSDK.
     */
    private ZegoLiveRoom liveRoom = null;
    /**
     * Created on the first valid startPublish call; hasVideo dereferences it, so it relies on
     * startPublish having run first.
     */
    private ZegoMediaRecorder mediaRecorder = null;
    /**
     * Recorded only when login completes with code 0 and a listener is set.
     */
    private long loginTime = 0;
    /**
     * Recorded by leaveRoom just before logging out.
     */
    private long logoutTime = 0;
    /**
     * Set from info.url by joinRoom.
     */
    private String roomName;
    /**
     * Maps a view tag to its view object; setRenderView and removeRenderView add entries, and a
     * repeated tag replaces the earlier view.
     */
    private LinkedHashMap<String, Object> playViews = new LinkedHashMap<>();

    /**
     * Copies every setting but does no SDK setup; only the ZegoLiveRoom object is created here.
     */
    public ZegoRtcImpl(RtcConfig config) {
        this.userId = config.userId;
        this.userName = config.userName;
        this.appId = config.appId;
        this.appSign = config.appSign;
        this.logPath = config.logPath;
        this.logFileSize = config.logFileSize;
        this.soPath = config.soPath;
        this.context = config.context;
        this.testEnv = config.testEnv;
        this.sdkMode = config.sdkMode;
        this.hardwareEncode = config.hardwareEncode;
        this.hardwareDecode = config.hardwareDecode;
        liveRoom = new ZegoLiveRoom();
    }

    /**
     * Detaches the render callback and each liveRoom callback before uninitialising, then drops
     * both the room and recorder references. liveRoom is null afterwards, so no other method of
     * this instance can be used after this call.
     */
    @Override
    public boolean unInitSDK() {
        ZegoExternalVideoRender.setVideoRenderCallback(null);
        liveRoom.setZegoLivePublisherCallback(null);
        liveRoom.setZegoLivePlayerCallback(null);
        liveRoom.setZegoRoomCallback(null);
        liveRoom.setZegoIMCallback(null);
        liveRoom.setZegoAudioPrepCallback(null);
        liveRoom.unInitSDK();
        liveRoom = null;
        mediaRecorder = null;
        return true;
    }

    /**
     * Sets global SDK state, then initialises liveRoom. Only when liveRoom.initSDK returns true
     * does it report success, apply the hardware codec flags, register the publisher, player,
     * room, IM and audio callbacks, and return true. Otherwise it logs, reports result "0" and
     * returns false with no callbacks registered.
     */
    @Override
    public boolean initSDK() {
        Log.e(TAG, "SDK VERSION:"+ZegoLiveRoom.version());
        // The SDK reads the so path, log path, app context and log size through this context, all
        // taken from the fields copied in the constructor.
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {
            @Override
            public String getSoFullPath() {
                return soPath;
            }

            @Override
            public String getLogPath() {
                return logPath;
            }

            @Override
            public String getSubLogFolder() {
                // Returning null asks for no separate sub-folder under the log path.
                return null;
            }

            @Override
            public Application getAppContext() {
                // The stored Context is cast to Application, so a Context that is not an
                // Application throws ClassCastException when the SDK calls this.
                return (Application)context;
            }

            @Override
            public long getLogFileSize() {
                return logFileSize;
            }
        });
        // userId is already a String; String.valueOf turns a null userId into the text "null".
        ZegoLiveRoom.setUser(String.valueOf(userId), userName);
        // Any non-zero testEnv enables the test environment, for example 2 gives true and 0 gives
        // false.
        ZegoLiveRoom.setTestEnv(testEnv != 0);
        Log.e(TAG, "setTestEnv "+(testEnv != 0));
        // Chooses external YUV rendering before liveRoom is initialised; frames are then handed to
        // the render callback that setCameraEnabled installs.
        ZegoExternalVideoRender.setVideoRenderType(VideoRenderType.VIDEO_RENDER_TYPE_EXTERNAL_INTERNAL_YUV);
        // Long.valueOf throws NumberFormatException for a null or non-numeric appId before the SDK
        // is called. The boolean returned here is the immediate result, while the completion
        // callback later forwards the SDK error code to the listener, if one is set.
        boolean result =  liveRoom.initSDK( Long.valueOf(this.appId), RtcConfig.decodeAppSign(this.appSign), new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                if(listener != null ){
                    listener.onInitSDK(errorCode);
                }
            }
        });
        if(result) {
            {
                ReportData report = new ReportData();
                report.sdk = "zego";
                report.appId = this.appId;
                report.userName = this.userName;
                report.userId = this.userId;
                // roomId is set only by joinRoom, so an init report normally carries a null
                // roomId.
                report.roomId = this.roomId;
                report.timestamp = String.valueOf(System.currentTimeMillis());
                report.eventCode = String.valueOf(ReportEvent.ADAPTER_INIT.getCode());
                report.result = "1";
                ReportHelper.report(report);
            }
            // Hardware encoder and decoder choices are applied only after a successful init.
            ZegoLiveRoom.requireHardwareEncoder(this.hardwareEncode);
            ZegoLiveRoom.requireHardwareDecoder(this.hardwareDecode);
            // Passes each recorded audio buffer and its format values to the listener unchanged.
            liveRoom.setZegoAudioRecordCallback(new IZegoAudioRecordCallback2() {
                @Override
                public void onAudioRecordCallback(byte[] buffer, int size, int channels, int sampleRate, int samples) {
                    if(listener != null) {
                        listener.onAudioRecordCallback(buffer,  size, channels,  sampleRate,  samples);
                    }
                }
            });
            liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
                @Override
                public void onPlayStateUpdate(int statErrorCodeuss, String streamID) {
                    if (listener != null) {
                        listener.onPlayStateUpdate(statErrorCodeuss, streamID);
                    }
                }

                @Override
                public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                    if (listener != null) {
                        MediaStats audioStats = new MediaStats();
                        audioStats.packetLoss = zegoPlayStreamQuality.audioBreakRate;
                        audioStats.frameRate = zegoPlayStreamQuality.quality;
                        audioStats.bitrate = zegoPlayStreamQuality.rtt;
                        audioStats.jitter = zegoPlayStreamQuality.pktLostRate;
                        audioStats.packetCount = zegoPlayStreamQuality.delay;
                        listener.onAudioStats(streamID, audioStats);
                    }
                }

                @Override
                public void onInviteJoinLiveRequest(int seq, String fromRoomID, String fromUserID, String fromUserName) {
                    if (listener != null) {
                        listener.onInviteJoinLiveRequest(seq, fromRoomID, fromUserID, fromUserName);
                    }
                }

                @Override
                public void onRecvEndJoinLiveCommand(String fromRoomID, String fromUserID, String fromUserName) {
                    if (listener != null) {
                        listener.onRecvEndJoinLiveCommand(fromRoomID, fromUserID, fromUserName);
                    }
                }

                @Override
                public void onVideoSizeChangedTo(String streamID, int width, int height) {
                    if (listener != null) {
                        listener.onVideoSizeChangedTo(streamID, width, height);
                    }
                }
            });
            liveRoom.setZegoIMCallback(new IZegoIMCallback() {
                @Override
                public void onUserUpdate(ZegoUserState[] zegoUserStates, int updateType) {
                    if (listener != null) {
                        RemoteUser[] remoteUsers = new RemoteUser[zegoUserStates.length];
                        // The length check only skips the loop; an empty array is still forwarded
                        // as an empty update.
                        if (zegoUserStates.length > 0) {
                            for (int i = 0; i < zegoUserStates.length; i++) {
                                remoteUsers[i] = new RemoteUser();
                                remoteUsers[i].userId = zegoUserStates[i].userID;
                                remoteUsers[i].userName = zegoUserStates[i].userName;
                                remoteUsers[i].role = zegoUserStates[i].updateFlag;
                            }
                        }
                        listener.onUsersUpdate(remoteUsers, roomId);
                    }
                }

                @Override
                public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {

                }

                @Override
                public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

                }

                @Override
                public void onUpdateOnlineCount(String s, int i) {

                }
            });
            liveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
                @Override
                public void onKickOut(int errorCode, String roomID, String customReason) {
                    if (listener != null) {
                        listener.onStreamError(errorCode, roomID);
                    }
                }

                @Override
                public void onDisconnect(int errorCode, String roomID) {
                    if (listener != null) {
                        listener.onDisconnect(errorCode, roomID);
                    }
                }

                @Override
                public void onReconnect(int i, String s) {
                    if (listener != null) {
                        listener.onReconnect(i, s);
                    }
                }

                @Override
                public void onTempBroken(int errorCode, String roomID) {
                    if (listener != null) {
                        listener.onTempBroken(errorCode, roomID);
                    }
                }

                @Override
                public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String roomID) {
                    if (listener != null) {
                        StreamEntry[] streamEntries = new StreamEntry[streamInfos.length];
                        if(streamInfos.length > 0){
                            for(int i = 0; i< streamInfos.length; i++){
                                streamEntries[i] =  new StreamEntry();
                                streamEntries[i].userId = streamInfos[i].userID;
                                streamEntries[i].userName = streamInfos[i].userName;
                                streamEntries[i].streamId = streamInfos[i].streamID;
                                streamEntries[i].extraInfo = streamInfos[i].extraInfo;
                            }
                        {
                            ReportData report = new ReportData();
                            report.sdk = "zego";
                            report.appId = appId;
                            report.userName = userName;
                            report.userId = userId;
                            report.timestamp = String.valueOf(System.currentTimeMillis());
                            report.roomId = roomId;
                            report.eventCode = String.valueOf(ReportEvent.ADAPTER_PLAY.getCode());
                            report.result = "1";
                            ReportHelper.report(report);
                        }
                        }
                        listener.onStreamsUpdate(type, streamEntries,  roomID);
                    }
                }

                @Override
                public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String roomID) {
                    if (listener != null) {
                        StreamEntry[] streamEntries = new StreamEntry[streamInfos.length];
                        if(streamInfos.length > 0){
                            for(int i = 0; i< streamInfos.length; i++){
                                streamEntries[i] =  new StreamEntry();
                                streamEntries[i].userId = streamInfos[i].userID;
                                streamEntries[i].userName = streamInfos[i].userName;
                                streamEntries[i].streamId = streamInfos[i].streamID;
                                streamEntries[i].extraInfo = streamInfos[i].extraInfo;
                            }
                        }
                        listener.onStreamsAdded(streamEntries,  roomID);
                    }
                }

                @Override
                public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
                    if (listener != null) {
                        listener.onRecvCustomCommand(userID, userName, content, roomID);
                    }
                }
            });
            liveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
                @Override
                public void onPublishStateUpdate(int codeType, String streamID, HashMap<String, Object> info) {
                    if (listener != null) {
                        listener.onPublishStateUpdate(codeType, streamID, info);

                    }
                    if(codeType == 0){
                        ReportData report = new ReportData();
                        report.sdk = "zego";
                        report.eventCode = String.valueOf(ReportEvent.ADAPTER_PUSH.getCode());
                        report.userName = userName;
                        report.appId = appId;
                        report.userId = userId;
                        report.roomId = roomId;
                        report.timestamp = String.valueOf(System.currentTimeMillis());
                        report.result = "1";
                        ReportHelper.report(report);
                    }else {
                        ReportData report = new ReportData();
                        report.sdk = "zego";
                        report.eventCode = String.valueOf(ReportEvent.ADAPTER_PUSH.getCode());
                        report.result = "0";
                        report.userName = userName;
                        report.userId = userId;
                        report.roomId = roomId;
                        report.appId = appId;
                        report.timestamp = String.valueOf(System.currentTimeMillis());
                        ReportHelper.report(report);
                    }
                }

                @Override
                public void onCaptureAudioFirstFrame() {

                }

                @Override
                public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
                    if (listener != null) {
                        listener.onJoinLiveRequest(seq, fromUserID, fromUserName, roomID);
                    }
                }

                @Override
                public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality zegoPublishStreamQuality) {
                    if (listener != null) {
                        MediaStats audioStats = new MediaStats();
                        audioStats.frameRate = zegoPublishStreamQuality.quality;
                        audioStats.bitrate = zegoPublishStreamQuality.rtt;
                        audioStats.jitter = zegoPublishStreamQuality.pktLostRate;
                        listener.onLocalStats(streamID, audioStats);
                        {
                            QualityReportData report = new QualityReportData();
                            report.sdk = "zego";
                            report.appId = appId;
                            report.roomId = roomId;
                            report.eventCode = String.valueOf(ReportEvent.ADAPTER_LOST.getCode());
                            report.userId = userId;
                            report.userName = userName;
                            report.rtt = String.valueOf(zegoPublishStreamQuality.rtt);
                            report.timestamp = String.valueOf(System.currentTimeMillis());
                        }
                    }
                }

                @Override
                public void onCaptureVideoFirstFrame() {

                }

                @Override
                public void onCaptureVideoSizeChangedTo(int width, int height) {
                    if (listener != null) {
                        listener.onCaptureVideoSizeChangedTo(width, height);
                    }
                }
            });
            return true;
        }
        // Failure path: logs, reports the init with result "0", and returns false, leaving every
        // SDK callback unregistered.
        Log.e(TAG, "直播初始化失败，请退出重试");
        {
            ReportData report = new ReportData();
            report.sdk = "zego";
            report.appId = this.appId;
            report.userName = this.userName;
            report.userId = this.userId;
            report.roomId = this.roomId;
            report.timestamp = String.valueOf(System.currentTimeMillis());
            report.eventCode = String.valueOf(ReportEvent.ADAPTER_INIT.getCode());
            report.result = "0";
            ReportHelper.report(report);
        }
        return false;
    }

    @Override
    public boolean isVideoPaused() {
        return liveRoom.enableCamera(true);
    }

    @Override
    public boolean isPlaying() {
        return liveRoom.enableCamera(false);
    }

    @Override
    public boolean isPublishing() {
        ZegoExternalVideoRender.enableVideoPreview(true, 0);
        return liveRoom.startPreview();
    }

    @Override
    public boolean isRunning() {
        ZegoExternalVideoRender.enableVideoPreview(false, 0);
        return liveRoom.stopPreview();
    }

    @Override
    public boolean isHeadsetOn() {
        return liveRoom.stopPublishing();
    }

    @Override
    public void setCallback(RtcCallback callback) {
        this.listener = callback;
    }

    @Override
    public void setLogLevel(int level) {
        liveRoom.pauseModule(level);
    }

    @Override
    public boolean isStreamMuted(int stat) {
        return liveRoom.setPlayVolume(stat);
    }

    @Override
    public boolean joinRoom(final StreamInfo info) {
        this.roomId = info.name;
        this.roomName = info.url;
        liveRoom.setRoomConfig(true, true);
        return liveRoom.loginRoom(info.name, info.url, info.mediaType,  new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int i, ZegoStreamInfo[] streamInfos) {
                // Everything in the completion, including loginTime and the login report, runs
                // only when a listener is set.
                if (listener != null) {
                    // Reports this user as joined with the login code, even when the code is
                    // non-zero.
                    listener.onUserJoined(i, info.name, userId);
                    // Each stream owner found at login becomes a RemoteUser with role fixed at 1,
                    // so a user with two streams appears twice.
                    RemoteUser[] remoteUsers = new RemoteUser[streamInfos.length];
                    if (streamInfos.length > 0) {
                        for (int j = 0; j < streamInfos.length; j++) {
                            remoteUsers[j] = new RemoteUser();
                            remoteUsers[j].userId = streamInfos[j].userID;
                            remoteUsers[j].userName = streamInfos[j].userName;
                            remoteUsers[j].role = 1;
                        }
                    }
                    listener.onUsersUpdate(remoteUsers, info.name);

                    StreamEntry[] streamEntries = new StreamEntry[streamInfos.length];
                    if (streamInfos.length > 0) {
                        for (int j = 0; j < streamInfos.length; j++) {
                            streamEntries[j] = new StreamEntry();
                            streamEntries[j].userId = streamInfos[j].userID;
                            streamEntries[j].userName = streamInfos[j].userName;
                            streamEntries[j].streamId = streamInfos[j].streamID;
                            streamEntries[j].extraInfo = streamInfos[j].extraInfo;
                        }
                    }
                    // The initial stream list is forwarded with the fixed update type 2001, using
                    // the room name captured from info rather than the roomId field.
                    listener.onStreamsUpdate(2001, streamEntries, info.name);

                    // Code 0 records loginTime and reports result "1"; any other code reports "0".
                    // These reports use the roomId field, which a second joinRoom before this
                    // completion would already have overwritten.
                    if (i == 0) {
                        loginTime = System.currentTimeMillis();
                        {
                            ReportData report = new ReportData();
                            report.sdk = "zego";
                            report.appId = appId;
                            report.roomId = roomId;
                            report.timestamp = Long.toString(System.currentTimeMillis());
                            report.eventCode = String.valueOf(ReportEvent.ADAPTER_LOGIN.getCode());
                            report.userId = userId;
                            report.userName = userName;
                            report.result = "1";
                            ReportHelper.report(report);
                        }
                    } else {
                        {
                            ReportData report = new ReportData();
                            report.sdk = "zego";
                            report.appId = appId;
                            report.roomId = roomId;
                            report.userId = userId;
                            report.userName = userName;
                            report.timestamp =  Long.toString(System.currentTimeMillis());
                            report.eventCode = String.valueOf(ReportEvent.ADAPTER_LOGIN.getCode());
                            report.result = "0";
                            ReportHelper.report(report);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setBitrate(int bitrate) {
        liveRoom.setLoopbackVolume(bitrate);
    }

    @Override
    public boolean isVideoEnabled(int position) {
        liveRoom.setVideoMirrorMode(1, 0);
        return liveRoom.setAppOrientation(position);
    }

    @Override
    public boolean leaveRoom(String roomId) {
        logoutTime = System.currentTimeMillis();
        return liveRoom.logoutRoom();
    }

    @Override
    public boolean startPublishing(String streamID, String userID, int type,  String content) {
        return  liveRoom.startPublishing(streamID, userID, type, content);
    }

    @Override
    public boolean enableRecord(String streamID) {
        return liveRoom.stopPlayingStream(streamID);
    }

    @Override
    public boolean startPlayingStream(String streamID) {
        return liveRoom.startPlayingStream(streamID, playViews.get(streamID));
    }

    @Override
    public boolean sendMessage(final String userId, final String path, final int type ) {
        return this.liveRoom.takePreviewSnapshot(new IZegoSnapshotCompletionCallback() {
            @Override
            public void onZegoSnapshotCompletion(Bitmap bitmap) {
                // Nothing is written when no listener is set. Otherwise the bitmap is saved as
                // JPEG at quality 100 to path, creating parent folders and the file when missing.
                if(listener != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    try {
                        File f = new File(path);
                        if (!f.exists()) {
                            f.getParentFile().mkdirs();
                            f.createNewFile();
                        }
                        FileOutputStream fo = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
                        fo.flush();
                        fo.close();
                        // The listener is told only after the file is closed; any exception along
                        // the way is printed and no snapshot event is sent.
                        listener.onSnapshotTaken(userId, path, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean addStreamEntry(StreamEntry streamEntry) {
        return true;
    }

    @Override
    public boolean hasVideo(int index) {
        if(index >= 0 && index <= 1) {
            ZegoMediaRecordChannelIndex channelIndex = ZegoMediaRecordChannelIndex.MAIN;
            if (index == 1) {
                channelIndex = ZegoMediaRecordChannelIndex.AUX;
            }
            return mediaRecorder.stopRecord(channelIndex);
        } else {
            return false;
        }
    }

    @Override
    public boolean startPublish(int index, int channel, String path,  boolean supportSei, int seiInternal, int streamInfo, int videoLayer) {
        if(index >= 0 && index <= 1 &&  channel >= 0 && channel <= 3 && streamInfo >= 1 && streamInfo <= 2){
            // The recorder and its callback are created once and reused by later calls and by
            // hasVideo.
            if(mediaRecorder == null) {
                mediaRecorder = new ZegoMediaRecorder();
                mediaRecorder.setZegoMediaRecordCallback(new IZegoMediaRecordCallback() {
                    @Override
                    public void onMediaRecord(int stat, ZegoMediaRecordChannelIndex zegoMediaRecordChannelIndex, String s) {
                        if (listener != null) {
                            // Record events are forwarded with the channel's integer value instead
                            // of the enum.
                            listener.onRoomEvent(stat, zegoMediaRecordChannelIndex.value(), s);
                        }
                    }

                    @Override
                    public void onRecordStatusUpdate(ZegoMediaRecordChannelIndex zegoMediaRecordChannelIndex, String s, long x, long y) {
                        if (listener != null) {
                            listener.onStatsUpdate( zegoMediaRecordChannelIndex.value(), s, x, y);
                        }
                    }
                });
            }
            ZegoMediaRecordChannelIndex channelIndex = ZegoMediaRecordChannelIndex.MAIN;
            if (index == 1) {
                channelIndex = ZegoMediaRecordChannelIndex.AUX;
            }

            ZegoMediaRecordType type = ZegoMediaRecordType.NONE;
            // Channel 0 keeps NONE, 1 selects AUDIO, 2 VIDEO and 3 BOTH.
            if(channel == 1) {
                type = ZegoMediaRecordType.AUDIO;
            } else if(channel == 2){
                type = ZegoMediaRecordType.VIDEO;
            } else if(channel ==3) {
                type = ZegoMediaRecordType.BOTH;
            }
            // streamInfo 1 keeps FLV and 2 selects MP4.
            ZegoMediaRecordFormat format = ZegoMediaRecordFormat.FLV;
            if(streamInfo == 2) {
                format = ZegoMediaRecordFormat.MP4;
            }
            return mediaRecorder.startRecord(channelIndex, type, path, supportSei, seiInternal, format);
        } else {
            return false;
        }
    }

    @Override
    public void setSpeakerOn(boolean enabled) {
        liveRoom.muteVideoPublish(!enabled);
    }

    @Override
    public boolean removeRenderView(RtcConstants.ViewConfig viewConfig) {
        boolean result = false;
        // Succeeds if either call succeeds, since the results are OR-ed. The view is then stored
        // under the config tag for later use by startPlayingStream.
        result |= liveRoom.setPreviewView(viewConfig.view);
        result |= liveRoom.setPreviewViewMode(1);
        if(result){
            playViews.put(viewConfig.tag, viewConfig.view);
        }
        return result;
    }

    @Override
    public void setAudioProfile(int profile) {
        liveRoom.resumeModule(profile);
    }

    @Override
    public boolean setWatermarks(RtcConstants.Credential[] watermarks, String streamID) {
        // An empty array sends nothing. The method returns true whether or not a command was sent.
        if(watermarks.length > 0){
            ZegoUser[] toUserList = new ZegoUser[watermarks.length];
            for(int i=0; i< watermarks.length; i++){
                toUserList[i] =  new ZegoUser();
                toUserList[i].userID = watermarks[i].key;
                toUserList[i].userName = watermarks[i].value;
            }
            liveRoom.sendCustomCommand(toUserList, streamID, new IZegoCustomCommandCallback() {
                @Override
                public void onSendCustomCommand(int i, String s) {
                    if(listener != null){
                        listener.onSendCustomCommand(i, s);
                    }
                }
            });
        }
        return true;
    }

    @Override
    public void setStreamMuted(int channel, boolean muted) {
        liveRoom.enableTrafficControl(channel, muted);
    }

    @Override
    public void setLocalMuted(boolean muted) {
        liveRoom.muteAudioPublish(muted);
    }
    @Override
    public boolean setResolution(VideoResolution resolution) {
        ZegoAvConfig config =  new ZegoAvConfig(0);
        config.setVideoFPS(resolution.getFrameRate());
        config.setVideoBitrate(resolution.getBitrate());
        config.setVideoCaptureResolution(resolution.getMaxWidth(), resolution.getMaxHeight());
        config.setVideoEncodeResolution(resolution.getWidth(), resolution.getHeight());
        return liveRoom.setAVConfig(config);
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        if(enabled) {
            Log.e(TAG, "setVideoRenderCallback");
            ZegoExternalVideoRender.setVideoRenderCallback(new IZegoVideoRenderCallback() {
                @Override
                public void onVideoRenderCallback(VideoFrame videoFrame, VideoPixelFormat videoPixelFormat, String streamID) {
                    if(listener != null) {
                        // Null frames and frames with a null or empty buffer array are dropped;
                        // the rest pass buffers, strides, width and height through.
                        if(videoFrame != null) {
                            if (videoFrame.byteBuffers != null && videoFrame.byteBuffers.length > 0) {
                                int width = videoFrame.width;
                                int height = videoFrame.height;
                                listener.onVideoFrames(videoFrame.byteBuffers, videoFrame.strides, width, height);
                            }
                        }
                    }
                }

                @Override
                public void setRotation(String s, int i) {

                }

                @Override
                public void setFlipMode(String s, int i) {

                }
            });
        } else {
            Log.e(TAG, "setVideoRenderCallback null");
            ZegoExternalVideoRender.setVideoRenderCallback(null);
        }
    }

    @Override
    public boolean setRegion( Region region) {
        ZegoAudioRecordConfig config = new ZegoAudioRecordConfig();
        config.channels = region.regionY;
        config.sampleRate = region.regionX;
        config.mask = region.kind;
        return liveRoom.enableSelectedAudioRecord(config);
    }

    @Override
    public void setVideoMode(int mode) {
         liveRoom.setCaptureVolume(mode);
    }

    @Override
    public boolean setRenderView(RtcConstants.ViewConfig viewConfig) {
        boolean stat = false;
        // Succeeds if either call succeeds. On success the view is stored under the tag so that
        // startPlayingStream can play into it.
        stat |= liveRoom.updatePlayView(viewConfig.tag, viewConfig.view);
        stat |= liveRoom.setViewMode(1, viewConfig.tag);
        if(stat){
            playViews.put(viewConfig.tag, viewConfig.view);
        }
        return stat;
    }

    @Override
    public boolean subscribeStream(int status, String streamID) {
        return liveRoom.setPlayVolume(status, streamID);
    }

    @Override
    public void setPeerMuted(String streamID, boolean muted) {
        liveRoom.activateAudioPlayStream(streamID, muted);
    }
}

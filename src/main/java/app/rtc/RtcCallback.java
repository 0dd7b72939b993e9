/*
 * Declares the events a real-time engine reports back to the app: connection and room changes,
 * user and stream lists, publish and play state, statistics, raw audio and video data, custom
 * commands and join-live requests. An implementation is registered through RtcAdapter.setCallback.
 * Stream and user lists arrive as the StreamEntry and RemoteUser model types that the rest of the
 * package also uses.
 */
package app.rtc;

import app.rtc.model.MediaStats;
import app.rtc.model.RemoteUser;
import app.rtc.model.StreamEntry;

import java.nio.ByteBuffer;
import java.util.HashMap;

public interface RtcCallback {

    /**
     * A plain mutable pair of ints whose public fields are set by the constructor.
     */
    class  IntPair{
        public int   first;
        public int   second;
        public IntPair(int first,int second)
        {
            this.first = first;
            this.second = second;
        }
    }


    /**
     * Interface fields are implicitly public, static and final, so these two are constants
     * whatever modifiers are written.
     */
    static final  int STATE_IDLE = 0;
    static final  int STATE_ACTIVE = 1;


    void  onTempBroken(int code,String rid);

    void  onReconnect(int code,String rid);

    void  onSendCustomCommand(int code,String rid);

    void  onRecvCustomCommand(String fromUserid,String FromUserName,String command,String extra);

    void  onStateChanged(int state);

    void  onAudioRecordCallback(byte[] data,int msLength,int reportedLatencyMs,int sampleRate,int channel);

    void  onLocalStats(String streamId,MediaStats stats);

    void  onStreamError(int code,String info);

    void  onVideoFrames(ByteBuffer[] buffers,int[] strides,int width,int height);

    void  onUserJoined(int reason,String streamId,String streamName);

    void  onPublishStateUpdate(int code,String streamId,HashMap<String,Object> extra);

    void  onAudioStats(String streamId,MediaStats stats);

    void  onPlayStateUpdate(int code,String streamId);

    void  onVideoSizeChangedTo(String streamType,int width,int height);

    void  onDisconnect(int reason,String info);

    void  onInviteJoinLiveRequest(int requestId,String streamId,String userId,String userName);

    void  onCaptureVideoSizeChangedTo(int width,int height);

    void  onUserStatus(String userId,String info,int status);

    void  onRecvEndJoinLiveCommand(String userId,String userName,String extra);

    /**
     * Receives StreamEntry arrays, the same type StreamManager stores by stream id and copies out.
     */
    void  onStreamsAdded(StreamEntry [] entry,String extraInfo);

    void  onUsersUpdate(RemoteUser [] users,String extraInfo);

    void  onStreamsUpdate(int statusFlag,StreamEntry[] streams,String extraInfo);

    void  onRoomEvent(int event,int code,String info);

    void  onJoinLiveRequest(int requestId, String userId, String userName, String extra);

    void  onStatsUpdate(int flag, String hlsUrl,long bitrate, long sendRecvAmt);

    /**
     * The engine's answer to initSDK: 0 once it is ready, else its error code.
     */
    void  onInitSDK(int errorCode);

    /**
     * A snapshot asked for by sendMessage was saved at path.
     */
    void  onSnapshotTaken(String userId,String path,int type);

}

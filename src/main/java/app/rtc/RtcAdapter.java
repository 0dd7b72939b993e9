/*
 * Declares the engine-neutral interface the app uses to run a real-time audio and video session.
 * It covers SDK setup and teardown, joining and leaving rooms, publishing and playing streams,
 * muting, render views and media settings. Each call returns its result directly, as a boolean or
 * nothing. Asynchronous events go to the RtcCallback passed to setCallback. RtcAdapterImpl
 * implements it by building an engine from a configuration and passing every method through to
 * that engine unchanged.
 */
package app.rtc;

import app.rtc.model.Region;
import app.rtc.model.RtcConstants;
import app.rtc.model.StreamEntry;
import app.rtc.model.VideoResolution;

public interface RtcAdapter{
     void        setCallback(RtcCallback callback);
     boolean     startPlayingStream(String streamId);
     boolean     unInitSDK();
     boolean     isVideoPaused();
     boolean     isPlaying();
     boolean     isRunning();
     boolean     isHeadsetOn();
     boolean     isPublishing();
     boolean     addStreamEntry(StreamEntry streamEntry);
     boolean     leaveRoom(String room);
     void        setLogLevel(int lvl);
     boolean     isStreamMuted(int muted);
     void        setBitrate(int bitrate);
     boolean     isVideoEnabled(int enabled);
     boolean     joinRoom(StreamInfo stream);
     boolean     hasVideo(int has);
     void        setVideoMode(int mode);
     boolean     initSDK();
     void        setSpeakerOn(boolean on);
     boolean     startPublishing(String streamId,String title,int flag,String extraInfo);
     /**
      * ViewConfig bundles an Android View, a scale mode from ScaleMode and a tag. Its one-argument
      * constructor defaults the mode to MODE_FILL.
      */
     boolean     removeRenderView(RtcConstants.ViewConfig viewConfig);
     boolean     enableRecord(String filePath);
     boolean     sendMessage(String roomId,String message,int msgType);
     boolean     startPublish(int width,int height,String publishPaused,boolean dualStram,int maxWidth,int maxheight,int mirror);
     void        setAudioProfile(int profile);
     boolean     setWatermarks(RtcConstants.Credential[] credentials,String file);
     void        setStreamMuted(int fromStream,boolean mute);
     void        setLocalMuted(boolean mute);
     /**
      * VideoResolution carries the width, height, max size, frame rate and bitrate that its
      * constructor derives from a Level2 value.
      */
     boolean     setResolution(VideoResolution resolution);
     boolean     setRegion(Region region);
     boolean     setRenderView(RtcConstants.ViewConfig view);
     /**
      * The stream id here is an int, while startPlayingStream, setPeerMuted and StreamManager all key
      * streams by String.
      */
     boolean     subscribeStream(int streamId,String extra);
     void        setPeerMuted(String streamId,boolean mute);
     void        setCameraEnabled(boolean enabled);
}

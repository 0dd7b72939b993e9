/*
 * Wraps one concrete engine behind RtcAdapter. The constructor reads the configuration's engine
 * value and builds the engine for value 0. After that, every interface method passes its arguments
 * to that engine unchanged and returns the engine's result. The wrapper holds the engine and the
 * configuration and adds no checks of its own, so call order and threading rules are whatever the
 * engine requires.
 */
package app.rtc.impl;

import app.rtc.RtcAdapter;
import app.rtc.RtcCallback;
import app.rtc.RtcConfig;
import app.rtc.StreamInfo;
import app.rtc.model.Region;
import app.rtc.model.RtcConstants;
import app.rtc.model.StreamEntry;
import app.rtc.model.VideoResolution;

import android.util.Log;

import rtc.zego.ZegoRtcImpl;

/**
 * @brief Creates the engine implementation selected by the configuration
 * and forwards every call to it.
 * */
public class RtcAdapterImpl implements RtcAdapter {

    /**
     * The log tag for the constructor's error message.
     */
    private final  String       tag   = "RtcAdapterImpl";
    /**
     * Assigned only in the constructor and never reassigned; every method below dereferences it.
     */
    private        RtcAdapter   adapter = null;
    private        RtcConfig    config  = null;


    /**
     * @param config  RtcConfig contains engine configurations.
     * */
    public RtcAdapterImpl(RtcConfig config)
    {
        // A null config fails at once with a NullPointerException carrying this message, before
        // any engine is built.
        if (config == null) throw new NullPointerException("should set config!!!");
        // Only engine value 0 is recognised. Any other value logs an error and builds no engine.
        if (config.engine == 0)
        {
            adapter = new ZegoRtcImpl(config);
        }
        else {
            /* Not supported ! */
            Log.e(tag, "not supported...");
        }
        this.config = config;
    }

    /**
     * @param callback  The callback to handle rtc engine events.
     * */
    @Override
    public void setCallback(RtcCallback callback) {
        // The callback goes straight to the engine and the wrapper keeps no reference, so events
        // reach the caller only through the engine.
        adapter.setCallback(callback);
    }

    @Override
    public boolean addStreamEntry(StreamEntry streamEntry) {
        return adapter.addStreamEntry(streamEntry);
    }

    @Override
    public boolean leaveRoom(String room) {
        return adapter.leaveRoom(room);
    }

    /**
     * The int id is passed through as given; no lookup against String stream ids happens here.
     */
    @Override
    public boolean subscribeStream(int streamId, String extra) {
        return adapter.subscribeStream(streamId, extra);
    }

    /**
     * fromStream is an int here, while setPeerMuted takes a String stream id; each call goes to
     * the matching engine method.
     */
    @Override
    public void setStreamMuted(int fromStream, boolean mute) {
        adapter.setStreamMuted(fromStream, mute);
    }

    @Override
    public void setLocalMuted(boolean mute) {
        adapter.setLocalMuted(mute);
    }

    @Override
    public boolean setRegion(Region region) {
        return adapter.setRegion(region);
    }

    @Override
    public void setPeerMuted(String streamId, boolean mute) {
        adapter.setPeerMuted(streamId, mute);
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        adapter.setCameraEnabled(enabled);
    }

    @Override
    public void setLogLevel(int lvl) {
        adapter.setLogLevel(lvl);
    }


    @Override
    public boolean isRunning() {
        return  adapter.isRunning();
    }

    @Override
    public boolean isPlaying() {
        return adapter.isPlaying();
    }

    @Override
    public boolean isPublishing() {
        return adapter.isPublishing();
    }

    @Override
    public boolean isVideoPaused() {
        return adapter.isVideoPaused();
    }

    @Override
    public boolean isHeadsetOn() {
        return adapter.isHeadsetOn();
    }

    @Override
    public boolean startPlayingStream(String streamId) {
        return adapter.startPlayingStream(streamId);
    }

    @Override
    public boolean isStreamMuted(int muted) {
        return adapter.isStreamMuted(muted);
    }

    @Override
    public void setBitrate(int bitrate) {
        adapter.setBitrate(bitrate);
    }

    @Override
    public boolean isVideoEnabled(int enabled) {
        return adapter.isVideoEnabled(enabled);
    }

    @Override
    public boolean joinRoom(StreamInfo stream) {
        return adapter.joinRoom(stream);
    }

    @Override
    public boolean hasVideo(int has) {
        return adapter.hasVideo(has);
    }

    @Override
    public void setVideoMode(int mode) {
        adapter.setVideoMode(mode);
    }

    @Override
    public boolean initSDK() {
        // The boolean is the engine's immediate result. Per RtcCallback, the engine's own error
        // code follows later through onInitSDK on the registered callback.
        return adapter.initSDK();
    }

    @Override
    public void setSpeakerOn(boolean on) {
        adapter.setSpeakerOn(on);
    }

    @Override
    public boolean startPublishing(String streamId, String title, int flag, String extraInfo) {
        return adapter.startPublishing(streamId, title, flag, extraInfo);
    }

    @Override
    public boolean removeRenderView(RtcConstants.ViewConfig viewConfig) {
        return adapter.removeRenderView(viewConfig);
    }

    @Override
    public boolean unInitSDK() {
        return adapter.unInitSDK();
    }

    @Override
    public boolean setRenderView(RtcConstants.ViewConfig view) {
        return adapter.setRenderView(view);
    }

    @Override
    public boolean enableRecord(String filePath) {
        return adapter.enableRecord(filePath);
    }

    @Override
    public boolean sendMessage(String roomId, String message, int msgType) {
        return adapter.sendMessage(roomId, message, msgType);
    }

    @Override
    public boolean startPublish(int width, int height, String publishPaused, boolean dualStram, int maxWidth, int maxheight, int mirror) {
        // Arguments keep their order, including publishPaused as a String and mirror as an int.
        return adapter.startPublish(width, height, publishPaused, dualStram,  maxWidth,  maxheight, mirror);
    }

    @Override
    public void setAudioProfile(int profile) {
        adapter.setAudioProfile(profile);
    }

    @Override
    public boolean setWatermarks(RtcConstants.Credential[] credentials, String file) {
        // The same Credential array reference and file path go to the engine; the wrapper does not
        // copy them.
        return adapter.setWatermarks(credentials, file);
    }

    @Override
    public boolean setResolution(VideoResolution resolution) {
        return adapter.setResolution(resolution);
    }
}

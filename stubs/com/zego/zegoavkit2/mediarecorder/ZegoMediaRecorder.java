// Plain stand-in for the Zego SDK's com.zego.zegoavkit2.mediarecorder.ZegoMediaRecorder: creates the record file and reports start and stop.
package com.zego.zegoavkit2.mediarecorder;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class ZegoMediaRecorder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String[] paths = new String[2];
    private final long[] started = new long[2];
    private IZegoMediaRecordCallback callback;

    public void setZegoMediaRecordCallback(IZegoMediaRecordCallback callback) {
        this.callback = callback;
    }

    /** Records into path (the file is created at once); the outcome arrives in onMediaRecord. */
    public boolean startRecord(final ZegoMediaRecordChannelIndex channel, ZegoMediaRecordType type, final String path,
                               boolean enableStatusCallback, int interval, ZegoMediaRecordFormat format) {
        // enableStatusCallback, interval and format are ignored here: the SDK reports status at
        // the interval while recording, but this stub sends one status only at stop, and the file
        // stays empty.
        if (paths[channel.value()] != null || type == ZegoMediaRecordType.NONE || path == null) return false;
        int code = 0;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            code = 1;
        }
        if (code == 0) {
            paths[channel.value()] = path;
            started[channel.value()] = System.currentTimeMillis();
        }
        final int result = code;
        final IZegoMediaRecordCallback listener = callback;
        if (listener != null) main.post(() -> listener.onMediaRecord(result, channel, path));
        return true;
    }

    /** Ends the channel's recording with a last status: duration in ms and file size. */
    public boolean stopRecord(final ZegoMediaRecordChannelIndex channel) {
        final String path = paths[channel.value()];
        if (path == null) return false;
        paths[channel.value()] = null;
        final long duration = System.currentTimeMillis() - started[channel.value()];
        final long size = new File(path).length();
        final IZegoMediaRecordCallback listener = callback;
        if (listener != null) main.post(() -> listener.onRecordStatusUpdate(channel, path, duration, size));
        return true;
    }
}

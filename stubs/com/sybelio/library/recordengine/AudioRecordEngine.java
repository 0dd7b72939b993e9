// Plain stand-in for the record engine's com.sybelio.library.recordengine.AudioRecordEngine: records with MediaRecorder.
package com.sybelio.library.recordengine;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sybelio.library.recordengine.constant.AudioRecordStatus;

import java.io.File;

public class AudioRecordEngine {

    public static final int ERROR_START = 1;
    public static final int ERROR_STOP = 2;
    private static final long VOLUME_INTERVAL_MS = 100;

    private final Context context;
    private final IEngineCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String path;
    private long startTime;

    private final Runnable volumePoll = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            callBack.onCallBackAudioVolum(recorder.getMaxAmplitude() * 100 / 32767);
            handler.postDelayed(this, VOLUME_INTERVAL_MS);
        }
    };

    AudioRecordEngine(Context context, IEngineCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /** Starts an AAC recording into the app's cache; a start while recording is ignored. */
    public void onClickRecordStart(OralRecordBean bean) {
        if (recorder != null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "record");
        dir.mkdirs();
        path = new File(dir, System.currentTimeMillis() + ".m4a").getPath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            callBack.onCallBackRecordError(path, AudioRecordStatus.RECORD_ERROR, ERROR_START);
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        callBack.onCallBackRecordStart(path);
        handler.postDelayed(volumePoll, VOLUME_INTERVAL_MS);
    }

    /** Ends the recording and reports its path and length in seconds. */
    public void onClickRecordStop() {
        if (recorder == null) {
            return;
        }
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            releaseRecorder();
            callBack.onCallBackRecordError(path, AudioRecordStatus.RECORD_ERROR, ERROR_STOP);
            return;
        }
        releaseRecorder();
        callBack.onCallBackRecordStop(path, String.valueOf(seconds), null, AudioRecordStatus.RECORD_STOP);
    }

    /** Drops a recording in progress and frees the recorder. */
    public void onClickRecordRelease() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        releaseRecorder();
        callBack.onCallBackRecordCancel();
    }

    private void releaseRecorder() {
        handler.removeCallbacks(volumePoll);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}

// Plain stand-in for the record engine's com.sybelio.library.recordengine.IEngineCallBack.
package com.sybelio.library.recordengine;

import com.sybelio.library.recordengine.constant.AudioRecordStatus;

public interface IEngineCallBack {

    void onCallBackAudioVolum(int volume);

    void onCallBackPalyRecordStop(String localPath);

    void onCallBackRecordCancel();

    void onCallBackRecordError(String localPath, AudioRecordStatus status, int errCode);

    void onCallBackRecordStart(String localPath);

    void onCallBackRecordStop(String localPath, String duration, String ossUrl, AudioRecordStatus status);
}

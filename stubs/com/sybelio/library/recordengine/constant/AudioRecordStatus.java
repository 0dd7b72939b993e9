// Plain stand-in for the record engine's com.sybelio.library.recordengine.constant.AudioRecordStatus.
package com.sybelio.library.recordengine.constant;

public enum AudioRecordStatus {
    RECORD_STOP,
    RECORD_ERROR
}

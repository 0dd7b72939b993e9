/*
 * Receives upload events: coded errors through onCodeError, other string-coded information through
 * onMessage.
 */
package com.sybelio.library.liveroom.oss.upload.task;

public interface UploadEventListener {

    /**
     * 详细错误
     * @param errorCode 错误号
     */
    void onCodeError(int errorCode, String errorMessage);

    /**
     * 错误以外的信息
     */
    void onMessage(String code, String message);
}

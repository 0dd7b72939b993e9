/*
 * Built by LoginCourseData's checks, which return null instead when nothing is wrong.
 */
package com.sybelio.library.liveroom.entity;

/**
 * 直播间错误信息：错误码和错误描述
 */
public class LiveErrorMessage {
    public int errorCode;
    public String errorMsg;

    public LiveErrorMessage(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}

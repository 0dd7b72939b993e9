/*
 * Reports the result of a step: success with no data, or failure with its exception.
 */
package com.sybelio.library.liveroom.oss.upload.task;

public interface UploadCallback {
    void onSuccess();

    void onFailure(Exception e);
}

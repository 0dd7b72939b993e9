/*
 * Drives one upload task: start() asks the uploader to fetch OSS configuration and reports the
 * outcome through the abstract onUploadSucceeded or onUploadFailed. The uploader must be set with
 * setUploader before start(); reset() marks the task finished, clears running and drops the
 * uploader. Subclasses decide what success does and may override isCancelable, which is false
 * here.
 */
package com.sybelio.library.liveroom.oss.upload.task;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.oss.upload.OssUploadHelper;

/**
 * 统一任务类
 */
public abstract class OssUploadTask {

    protected OssUploadHelper uploader;

    //运行中标记
    protected boolean running;
    //取消或结束标识
    protected boolean finished;

    private String baseName;

    private String uniqueName;
    protected long startTime;

    public OssUploadTask(String baseName) {
        this.baseName = baseName;
        // For baseName "photo" this is "photo-" plus the construction time in milliseconds, so
        // tasks created in different milliseconds get different names.
        this.uniqueName = baseName + "-" + System.currentTimeMillis();
    }

    public void setUploader(OssUploadHelper uploader) {
        this.uploader = uploader;
    }

    public OssUploadHelper getUploader() {
        return uploader;
    }

    public final String getUniqueName() {
        return uniqueName;
    }

    public String getBaseName() {
        return baseName;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final boolean isRunning() {
        return running;
    }

    /**
     * 标记结束并释放上传器
     */
    public void reset() {
        running = false;
        finished = true;
        uploader = null;
    }

    /**
     * 可取消
     *
     * @return 可取消与否
     */
    public boolean isCancelable() {
        return false;
    }

    /**
     * 执行主要任务
     * 上传oss
     * 记录时间
     */
    public final void start() {
        LiveLog.d("OssUpload " + getUniqueName(), "exec");
        // Fails at once without touching running or startTime, so a task without an uploader never
        // counts as started.
        if (uploader == null) {
            onUploadFailed();
            return;
        }
        running = true;
        // Zero means never started; a repeated start() keeps the first time.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            LiveLog.d("OssUpload " + getUniqueName(), "exec startTime:" + startTime);
        }
        uploader.fetchOssConfig(new UploadCallback() {
            @Override
            public void onSuccess() {
                LiveLog.d("OssUpload " + getUniqueName(), "execUpload");
                onUploadSucceeded();
            }

            @Override
            public void onFailure(Exception e) {
                LiveLog.d("OssUpload " + getUniqueName(), "execOssError");
                onUploadFailed();
            }
        });
    }

    /**
     * 上传器回调成功时调用
     */
    public abstract void onUploadSucceeded();

    /**
     * 没有上传器或上传器回调失败时调用
     */
    public abstract void onUploadFailed();

}

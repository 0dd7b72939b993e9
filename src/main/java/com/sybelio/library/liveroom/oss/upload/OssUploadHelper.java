/*
 * Runs object-storage uploads: it fetches temporary credentials from the live-room server, caches
 * them, wraps a byte array or file in a request carrying those credentials and reports the result
 * to a listener. Upload tasks are managed through messages sent to a handler on a dedicated
 * background thread, so the task map and the pending key list are only read and changed during
 * dispatch on that thread. Callers add a task, post or delay its key, cancel it, or trigger the
 * next one; adding, posting and triggering then try to start the task at the head of the queue.
 * One shared instance is created lazily and torn down by releaseInstance.
 */
package com.sybelio.library.liveroom.oss.upload;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sybelio.aliupload.credential.Credential;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.helper.RequestHelper;
import com.sybelio.library.liveroom.http.HttpCallback;
import com.sybelio.library.liveroom.impl.handler.WeakHandler;
import com.sybelio.library.liveroom.oss.upload.task.OssUploadTask;
import com.sybelio.library.liveroom.oss.upload.task.UploadCallback;
import com.sybelio.library.liveroom.oss.upload.task.UploadEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Oss工具帮助类
 * <p>
 * 负责管理OssUpload上传的一些配置
 *
 */
public class OssUploadHelper {

    /**
     * 当前类实例对象
     *
     */
    private static OssUploadHelper instance;

    /**
     * 当前OssUpload配置信息对象
     *
     */
    public OssConfig ossConfig;

    /**
     * 执行下一个任务
     *
     */
    private static final int MSG_NEXT = 10001;

    /**
     * 推送消息，提交执行任务
     *
     */
    private static final int MSG_POST = 10003;

    /***
     * 添加任务，加入任务队列
     *
     */
    private static final int MSG_ADD_TASK = 10004;

    /***
     * 结束一个任务，从集合中移除
     *
     */
    private static final int MSG_CANCEL = 10005;

    /***
     * 执行任务线程对象
     *
     */
    public HandlerThread thread;

    /***
     * 处理任务线程对应的Handler对象
     *
     */
    public OssUploadHandler handler;

    /***
     * 任务集合
     *
     */
    private Map<String, OssUploadTask> tasks = new HashMap<>();

    /***
     * 待处理任务id集合
     *
     */
    private List<String> pendingKeys = new ArrayList<>();

    /***
     * OssUpload构造函数
     *
     */
    public OssUploadHelper(){
        // The thread is started before getLooper is called, and the handler is bound to that
        // looper, so every dispatch runs on this background thread.
        this.thread = new HandlerThread("OssUploadHelper");
        this.thread.start();
        this.handler = new OssUploadHandler(this.thread.getLooper(), this);
    }

    /***
     * 获取OssUpload实例对象
     *
     * @return OssUpload实例对象
     */
    public static synchronized OssUploadHelper getInstance() {
        // The method is synchronized, so concurrent first calls build only one helper and
        // therefore only one thread.
        if (null == instance) {
            instance = new OssUploadHelper();
        }

        return instance;
    }


    /***
     * 释放实例对象，执行对象销毁
     *
     */
    public static void releaseInstance() {
        if (null != instance) {
            // shutdown drops queued messages and quits the thread; clearing the field lets the
            // next getInstance build a fresh helper with a new thread.
            instance.shutdown();
            instance = null;
        }
    }


    /***
     * 提交任务
     *
     */
    private void processNext() {
        // Only dispatch calls this, so it always runs on the handler thread; an empty queue does
        // nothing.
        if(pendingKeys.size() == 0) {
            return;
        }
        String key = pendingKeys.get(0);
        OssUploadTask task = tasks.get(key);
        // While the head task reports it is running, its key stays at the head and nothing starts;
        // a later next, post or add message retries.
        if(task != null && task.isRunning()) {
            return;
        }
        // Otherwise the head key is dequeued first; a key whose task is no longer in the map is
        // dropped here, nothing starts, and the following key waits for the next message.
        pendingKeys.remove(0);
        // Only addTask sends tasks into the map, and it sets the uploader, so such tasks pass this
        // check.
        if(task != null && task.getUploader() != null) {
            task.start();
        }
    }

    /***
     * 添加任务
     *
     * @param task 任务对象
     */
    public void addTask(OssUploadTask task) {
        LiveLog.d("OssUpload ", "add " + task.getUniqueName());
        // The uploader is attached on the caller's thread before the message is sent, so it is
        // already set when processNext starts the task.
        task.setUploader(this);
        // After shutdown the handler is null and the task is dropped without any callback; the
        // other message senders behave the same way.
        if(null != handler) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ADD_TASK;
            msg.obj = task;
            handler.sendMessage(msg);
        }
    }


    /***
     * 关闭任务
     *
     */
    public void shutdown() {
        if(null != handler) {
            // Passing null removes every queued message and callback, including delayed posts, so
            // none of them runs after shutdown.
            handler.removeCallbacksAndMessages(null);
            // With the handler null, addTask, cancelTask, enqueueKey, enqueueKeyDelayed and
            // triggerNext do nothing from now on.
            handler = null;
        }

        if(null != thread) {
            // quit ends the looper and the thread; this object creates no new thread, so queued
            // uploads need a new helper from getInstance.
            thread.quit();
            thread = null;
        }
    }

    /***
     * 取消任务
     *
     * @param key 任务的Key值
     */
    public void cancelTask(String key) {
        LiveLog.d("OssUpload ", "quit " + key);
        if(null != handler) {
            // On the handler thread the key is removed from both the queue and the map; nothing is
            // called on the task itself and no next task is started.
            Message msg = handler.obtainMessage();
            msg.what = MSG_CANCEL;
            msg.obj = key;
            handler.sendMessage(msg);
        }
    }

    /***
     * 任务添加到Handler中等待执行
     *
     * @param key 任务的Key值
     */
    public void enqueueKey(String key) {
        LiveLog.d("OssUpload ", "post " + key);
        if(null != handler) {
            // On dispatch the key is appended only if it is not already queued, and processNext is
            // tried either way.
            Message msg = handler.obtainMessage();
            msg.what = MSG_POST;
            msg.obj = key;
            handler.sendMessage(msg);
        }
    }

    /***
     * 解析OssConfig配置信息
     *
     */
    public void parseConfig(String configStr) {
        JSONObject jsonObject = null;
        // Malformed text is only printed and leaves ossConfig as it was.
        try {
            jsonObject = new JSONObject(configStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(null == jsonObject) {
            return;
        }

        // The credential fields sit under a "data" object; without it, ossConfig is also left
        // unchanged.
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if(null == dataObject) {
            return;
        }
        // The config is replaced only here; optString returns an empty string for a missing key,
        // so no field ends up null.
        ossConfig = new OssConfig();
        ossConfig.setSecurityToken(dataObject.optString("security_token"));
        ossConfig.setAccessKeyId(dataObject.optString("accesskey_id"));
        ossConfig.setAccessKeySecret(dataObject.optString("accesskey_secret"));
        ossConfig.setExpiration(dataObject.optString("expiration"));
        ossConfig.setBucketName(dataObject.optString("bucket_name"));
        ossConfig.setEndpoint(dataObject.optString("endpoint"));
        ossConfig.setBucketDomain(dataObject.optString("bucket_domain"));
    }

    /***
     * 任务延后一定时间添加到Handler中等待执行
     *
     */
    public void enqueueKeyDelayed(String key, long delay) {
        LiveLog.d("OssUpload ", "postDelayed " + key + " " + delay);
        if(null != handler) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_POST;
            msg.obj = key;
            // The key joins the queue only after delay milliseconds; a shutdown before then
            // discards it.
            handler.sendMessageDelayed(msg, delay);
        }
    }

    /***
     * 任务继续执行
     *
     */
    public void triggerNext() {
        LiveLog.d("OssUpload ", "next");
        if(null != handler) {
            // The message carries no key, so it only retries starting the queue head.
            handler.sendEmptyMessage(MSG_NEXT);
        }
    }

    /** 获取OssUpload配置信息
     *
     * @param callback
     */
    public void fetchOssConfig(final UploadCallback callback) {
        // A cached config answers at once without a request; it stays cached until an upload
        // reports a code error.
        if (null != ossConfig) {
            LiveLog.d("OssUpload ", "OSSConfig exists");
            if(null != callback) {
                callback.onSuccess();
            }
            return;
        }
        LiveLog.d("OssUpload ", "getOSSConfig");
        HashMap<String, String> headers = new HashMap<String, String>();
        // Concatenating with an empty string sends the token as text, and a null token as "null".
        headers.put("message-token", LiveRoomLibraryConfig.COURSE_DATA.joinroom_token + "");
        // Without a base URL, the method returns without calling the callback at all.
        if(LiveRoomLibraryConfig.SESSION_CONFIG.logical_short_base_url == null) {
            return;
        }
        String url = LiveRoomLibraryConfig.SESSION_CONFIG.logical_short_base_url + "/i/logical/get-oss-sts-config";
        RequestHelper.getStringWithHeaders(url, null, headers, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveLog.d("OssUpload ", "get ossconfig successed~! ");
                // A null body also returns without calling the callback.
                if(data == null) {
                    return;
                }
                // Failure is reported when parsing left ossConfig unset.
                parseConfig(data);
                // Since a request is made only when no config was cached, a still-null config here
                // means the body had no parsable "data" object.
                if(null == ossConfig) {
                    if(null != callback) {
                        callback.onFailure(new Exception("oss config parse failed"));
                    }
                    return;
                }
                if(null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                LiveLog.d("OssUpload ", "get ossconfig failed~! ");
                if(null != callback) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    /** 上传字节数组
     *
     * @param data 字节数组
     * @param type 类型
     * @param name 唯一标识
     * @param callback 结果回掉接口
     */
    public void uploadBytes(byte[] data, String type, String name, final UploadEventListener callback) {
        // The name becomes the object key, and the request then follows the same path as
        // uploadFile.
        OssUploadRequest request = new OssUploadRequest();
        request.setData(data, type);
        request.setObjectKey(name);
        execUpload(request, callback);
    }

    /** 上传文件
     *
     * @param filePath 文件地址
     * @param type 类型
     * @param name 唯一标识
     * @param callback 结果回掉接口
     */
    public void uploadFile(String filePath, String type, String name, final UploadEventListener callback) {
        OssUploadRequest request = new OssUploadRequest();
        request.setFile(filePath, type);
        request.setObjectKey(name);
        execUpload(request, callback);
    }

    /** 执行上传
     *
     * @param request OssUpload请求对象
     * @param callback 结果回掉接口
     */
    private void execUpload(OssUploadRequest request, final UploadEventListener callback) {
        LiveLog.d("OssUpload ", "execOss");
        // The timestamp is the current epoch time in milliseconds, written as decimal text.
        request.setTimestamp(System.currentTimeMillis() + "");
        request.setSignEnabled(false);
        // The credential is copied field by field from ossConfig, so fetchOssConfig must have
        // succeeded before an upload.
        Credential credential = new Credential();
        credential.setAccesskeyId(this.ossConfig.getAccessKeyId());
        credential.setAccesskeySecret(this.ossConfig.getAccessKeySecret());
        credential.setBucketName(ossConfig.getBucketName());
        credential.setEndpoint(ossConfig.getEndpoint());
        credential.setExpiration(ossConfig.getExpiration());
        credential.setSecurityToken(this.ossConfig.getSecurityToken());
        // If any of the six fields is empty, the request is not executed and the listener hears
        // nothing.
        if(isCredentialValid(credential)) {
            request.setCallback(new OssUploadRequest.RequestCallback() {
                @Override
                public void onMessage(String objectName, String url) {
                    LiveLog.d("OssUpload ", "requestSuccess: " + url);
                    if(null != callback){
                        callback.onMessage(objectName, url);
                    }
                }

                @Override
                public void onCodeError(int code, String message) {
                    LiveLog.d("OssUpload ", "requestError: " + message);
                    // Dropping the cached config makes the next fetchOssConfig call request fresh
                    // credentials from the server.
                    ossConfig = null;
                    if(null != callback){
                        callback.onCodeError(code, message);
                    }
                }

                // Progress is not forwarded to the listener.
                @Override
                public void onProgress(int size) {

                }
            });
            request.setCredential(credential);
            request.execute();
        }
    }

    /** 检测OssUpload配置信息是否有效
     *
     * @param credential  OssUpload配置信息
     * @return  是否有效
     */
    private boolean isCredentialValid(Credential credential) {
        // The fields are checked in a fixed order, and the first empty one decides; only when all
        // six are non-empty is the result true.
        if(StringUtil.isEmpty(credential.getAccesskeyId())) {
            return false;
        }

        if(StringUtil.isEmpty(credential.getAccesskeySecret())) {
            return false;
        }
        if(StringUtil.isEmpty(credential.getBucketName())) {
            return false;
        }
        if(StringUtil.isEmpty(credential.getEndpoint())) {
            return false;
        }
        if(StringUtil.isEmpty(credential.getExpiration())) {
            return false;
        }
        if(StringUtil.isEmpty(credential.getSecurityToken())) {
            return false;
        }
        return true;
    }

    /***
     * 上传线程对象的Hanlder对象
     *
     */
    public class OssUploadHandler extends WeakHandler<OssUploadHelper> {

        /**
         * 带参构造函数
         *
         * @param looper 对应Looper对象
         * @param owner 当前对象
         */
        public OssUploadHandler(Looper looper, OssUploadHelper owner) {
            super(looper, owner);
        }

        @Override
        public void dispatch(Message msg, OssUploadHelper targetObject) {
            // Every case runs on the helper thread and uses the outer instance's collections
            // directly rather than targetObject.
            switch (msg.what) {
                case MSG_NEXT:
                    processNext();
                    break;
                case MSG_POST:
                    String key = (String) msg.obj;
                    // A null key ends handling without touching the queue.
                    if (key == null) return;
                    if (!pendingKeys.contains(key)) {
                        pendingKeys.add(key);
                    }
                    processNext();
                    break;
                case MSG_CANCEL:
                    key = (String) msg.obj;
                    if (key == null) return;
                    // Both collections lose the key, so a later post of it is dequeued by
                    // processNext without starting anything.
                    pendingKeys.remove(key);
                    tasks.remove(key);
                    break;

                case MSG_ADD_TASK:
                    OssUploadTask task = (OssUploadTask) msg.obj;
                    // A task without a unique name is ignored.
                    if (task == null || task.getUniqueName() == null) return;
                    String uniqueName = task.getUniqueName();
                    // Iterating over a copy of the keys lets matching entries be removed from the
                    // map inside the loop without a ConcurrentModificationException.
                    Set<String> allTasks = new HashSet<>(tasks.keySet());
                    for(String taskKey : allTasks) {
                        OssUploadTask taskItem = tasks.get(taskKey);
                        if(taskItem.getBaseName().equals(task.getBaseName())) {
                            // The old task is replaced only when both are not cancelable: for
                            // example, if queued task A and new task B both have base name
                            // "avatar" and neither is cancelable, A leaves the map and the queue
                            // before B is added; if either is cancelable, both stay.
                            if(!taskItem.isCancelable() && !task.isCancelable()) {
                                tasks.remove(taskKey);
                                pendingKeys.remove(taskKey);
                            }
                        }
                    }
                    tasks.put(uniqueName, task);
                    // The new key goes to the back of the queue, so earlier keys are tried first.
                    pendingKeys.add(uniqueName);
                    processNext();
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Callers set the payload, object key, credential and callback, then call execute. execute builds
 * a fresh OSSClient from the credential's endpoint and STS triple and starts an asynchronous put.
 * Progress goes to onProgress. On completion, the client that did the upload also builds the
 * object's URL, signed or public, for onMessage, while any failure goes to onCodeError. The other
 * fields are read when execute runs and callback when each event fires, so the setters must come
 * first.
 */
package com.sybelio.library.liveroom.oss.upload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.sybelio.aliupload.credential.Credential;
import com.sybelio.utils.ContextProvider;

/**
 * 一次 OSS 上传：用 STS 临时凭证把数据或文件传到凭证给出的 endpoint / bucket 下的 objectKey
 */
public class OssUploadRequest {

    /**
     * 上传结果回调，在 OSS 的上传线程回调
     */
    public interface RequestCallback {
        /**
         * 上传成功
         *
         * @param objectName objectKey
         * @param url 文件地址，开启签名时为带签名的地址
         */
        void onMessage(String objectName, String url);

        /**
         * 上传失败：服务端拒绝时为 HTTP 状态码，客户端错误（网络、文件）为 -1
         */
        void onCodeError(int code, String message);

        /**
         * 已上传的字节数
         */
        void onProgress(int size);
    }

    /** 签名地址的有效期（秒） */
    private static final long SIGNED_URL_EXPIRE_SECONDS = 3600;

    /**
     * data and filePath exclude each other: setData and setFile each clear the other field, and
     * execute uploads data whenever it is non-null.
     */
    private byte[] data;
    private String filePath;
    private String contentType;
    private String objectKey;
    private String timestamp;
    private boolean signEnabled;
    private Credential credential;
    private RequestCallback callback;

    public void setData(byte[] data, String type) {
        this.data = data;
        this.filePath = null;
        this.contentType = type;
    }

    public void setFile(String filePath, String type) {
        this.filePath = filePath;
        this.data = null;
        this.contentType = type;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /** 随文件写入 x-oss-meta-timestamp */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSignEnabled(boolean signEnabled) {
        this.signEnabled = signEnabled;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        ClientConfiguration conf = new ClientConfiguration();
        // HTTP DNS is off and the SDK makes no retries, so the first failed attempt is what the
        // callback reports.
        conf.setHttpDnsEnable(false);
        conf.setMaxErrorRetry(0);
        // credential is dereferenced without a check, so setCredential must run before execute.
        final OSSClient client = new OSSClient(ContextProvider.getApplicationContext(), credential.getEndpoint(),
                new OSSStsTokenCredentialProvider(credential.getAccesskeyId(), credential.getAccesskeySecret(),
                        credential.getSecurityToken()), conf);
        final String bucket = credential.getBucketName();
        PutObjectRequest put = data != null ? new PutObjectRequest(bucket, objectKey, data)
                : new PutObjectRequest(bucket, objectKey, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        // Content type is set only when given; otherwise none is set here.
        if (contentType != null) {
            metadata.setContentType(contentType);
        }
        if (timestamp != null) {
            metadata.addUserMetadata("x-oss-meta-timestamp", timestamp);
        }
        put.setMetadata(metadata);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                // The byte count is narrowed to int and totalSize is dropped, so the value is
                // exact only up to Integer.MAX_VALUE, about 2 GiB.
                callback.onProgress((int) currentSize);
            }
        });
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // callback is read when the upload finishes, not when execute ran, so a null
                // callback at that moment drops the result.
                if (callback == null) {
                    return;
                }
                String url;
                try {
                    // A signed URL is valid for SIGNED_URL_EXPIRE_SECONDS, one hour, from when it
                    // is built here.
                    url = signEnabled ? client.presignConstrainedObjectURL(bucket, objectKey, SIGNED_URL_EXPIRE_SECONDS)
                            : client.presignPublicObjectURL(bucket, objectKey);
                } catch (ClientException e) {
                    // The object is already stored at this point, so this -1 does not mean the
                    // upload failed.
                    callback.onCodeError(-1, e.getMessage());
                    return;
                }
                callback.onMessage(objectKey, url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (callback == null) {
                    return;
                }
                if (serviceException != null) {
                    // A service error takes precedence over a client error; its text is the error
                    // code, a colon, then the message.
                    callback.onCodeError(serviceException.getStatusCode(),
                            serviceException.getErrorCode() + ": " + serviceException.getMessage());
                } else {
                    // Without a service error the code is -1, and the message is empty when no
                    // client exception is given either.
                    callback.onCodeError(-1, clientException == null ? "" : clientException.getMessage());
                }
            }
        });
    }
}

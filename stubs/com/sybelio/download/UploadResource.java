// Stands in for the maker's com.sybelio.download.UploadResource: multipart POST uploads through okhttp.
package com.sybelio.download;

import android.os.Handler;
import android.os.Looper;

import com.sybelio.network.HttpManager;
import com.sybelio.statuscode.StatusMessage;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class UploadResource {

    private static final UploadResource INSTANCE = new UploadResource();
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadResource() {
    }

    public static UploadResource getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the files as one multipart POST with the given headers, off the calling thread; the
     * observer hears progress, then the reply body (HTTP 2xx) or the error, on the main thread.
     */
    public void getUploadResource(final GetResourcesObserver observer, UploadResourceParams params) {
        final String url = params.getmUrl();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> pair : params.getFilePairs().entrySet()) {
            File file = pair.getValue() == null ? null : new File(pair.getValue());
            if (file == null || !file.isFile()) {
                deliverError(observer, url, "file not found: " + pair.getValue());
                return;
            }
            body.addFormDataPart(pair.getKey(), file.getName(), RequestBody.create(file, OCTET_STREAM));
        }
        Request.Builder request;
        try {
            request = new Request.Builder().url(url).post(new ProgressBody(body.build(), observer, url));
        } catch (RuntimeException e) {
            deliverError(observer, url, String.valueOf(e.getMessage()));
            return;
        }
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        HttpManager.getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(observer, url, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    final String text = r.body() == null ? "" : r.body().string();
                    if (!r.isSuccessful()) {
                        deliverError(observer, url, "HTTP " + r.code() + " " + text);
                        return;
                    }
                    mainHandler.post(() -> {
                        if (observer != null) {
                            observer.onResourcesCompleted(url, new CompletedResource(text));
                        }
                    });
                }
            }
        });
    }

    private void deliverError(final GetResourcesObserver observer, final String url, final String message) {
        mainHandler.post(() -> {
            if (observer != null) {
                observer.onResourcesError(url, new StatusMessage(message));
            }
        });
    }

    /** Counts the bytes written and reports each whole-percent step. */
    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final GetResourcesObserver observer;
        private final String url;

        ProgressBody(RequestBody delegate, GetResourcesObserver observer, String url) {
            this.delegate = delegate;
            this.observer = observer;
            this.url = url;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    if (percent != lastPercent && observer != null) {
                        lastPercent = percent;
                        mainHandler.post(() -> observer.onProgress(percent, url));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}

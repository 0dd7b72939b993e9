// Stands in for the maker's com.sybelio.download.GetResourcesObserver: progress and outcome of an upload.
package com.sybelio.download;

import com.sybelio.statuscode.StatusMessage;

public interface GetResourcesObserver {

    /** percent 0..100 of the request body sent, for url. */
    void onProgress(int percent, String url);

    void onResourcesError(String url, StatusMessage statusMessage);

    void onResourcesCompleted(String url, CompletedResource completedResource);
}

// Stands in for the maker's com.sybelio.webkit.hydra.IWebResourceRequest: the request that failed.
package com.sybelio.webkit.hydra;

import android.net.Uri;

public interface IWebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();
}

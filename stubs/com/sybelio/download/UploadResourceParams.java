// Stands in for the maker's com.sybelio.download.UploadResourceParams: where to upload, which files, which headers.
package com.sybelio.download;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UploadResourceParams {

    private String mUrl;
    private final Map<String, String> filePairs = new LinkedHashMap<>();
    private HashMap<String, String> headers = new HashMap<>();

    public void setmUrl(String url) {
        this.mUrl = url;
    }

    public String getmUrl() {
        return mUrl;
    }

    /** One multipart part: the form field and the path of the file sent under it. */
    public void addFilePair(String field, String filePath) {
        filePairs.put(field, filePath);
    }

    public Map<String, String> getFilePairs() {
        return filePairs;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers == null ? new HashMap<String, String>() : headers;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }
}

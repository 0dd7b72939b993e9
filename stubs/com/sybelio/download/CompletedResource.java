// Stands in for the maker's com.sybelio.download.CompletedResource: the body of a finished upload.
package com.sybelio.download;

public class CompletedResource {

    private final String data;

    public CompletedResource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

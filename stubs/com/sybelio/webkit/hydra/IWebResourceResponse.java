// Stands in for the maker's com.sybelio.webkit.hydra.IWebResourceResponse: the error reply.
package com.sybelio.webkit.hydra;

public interface IWebResourceResponse {

    int getStatusCode();
}

// Stands in for the maker's com.sybelio.network.api.ResponseListener: receives a request's parsed result.
package com.sybelio.network.api;

public interface ResponseListener<R> {

    void onResponse(R response);
}

// Stands in for the maker's com.sybelio.network.api.ApiDataParser: turns a reply body into a result.
package com.sybelio.network.api;

public interface ApiDataParser<R> {

    R parse(String response);
}

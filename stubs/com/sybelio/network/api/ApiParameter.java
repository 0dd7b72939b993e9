// Stands in for the maker's com.sybelio.network.api.ApiParameter: a request's own parameters.
package com.sybelio.network.api;

public interface ApiParameter {

    ApiParamMap buildParameter();
}

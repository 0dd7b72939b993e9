// Stands in for the maker's com.sybelio.network.api.ApiResponseData: a parsed reply with its error code.
package com.sybelio.network.api;

public class ApiResponseData {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}

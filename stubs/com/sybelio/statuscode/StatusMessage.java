// Stands in for the maker's com.sybelio.statuscode.StatusMessage: the text of a failed request.
package com.sybelio.statuscode;

public class StatusMessage {

    private final String statusMessage;

    public StatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}

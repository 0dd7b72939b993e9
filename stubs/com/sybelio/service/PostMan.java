// Stands in for the maker's com.sybelio.service.PostMan: an action and its extras for a host service.
package com.sybelio.service;

import android.os.Bundle;

public class PostMan {

    private final String action;
    private final Bundle bundle;

    public PostMan(String action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    public String getAction() {
        return action;
    }

    public Bundle getBundle() {
        return bundle;
    }
}

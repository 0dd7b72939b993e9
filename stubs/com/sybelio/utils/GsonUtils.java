// Stands in for the maker's com.sybelio.utils.GsonUtils: one shared Gson.
package com.sybelio.utils;

import com.google.gson.Gson;

public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGsson() {
        return GSON;
    }
}

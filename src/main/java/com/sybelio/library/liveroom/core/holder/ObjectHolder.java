/*
 * A single map guarded by the class lock; clear empties it for every caller at once.
 */
package com.sybelio.library.liveroom.core.holder;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内共享的对象，退出直播间时清空
 */
public class ObjectHolder {
    private static final Map<String, Object> OBJECTS = new HashMap<>();

    public static synchronized void clear() {
        OBJECTS.clear();
    }
}

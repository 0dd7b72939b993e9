/*
 * Observers are called on the main thread, only when the type changes. They receive -1, 0 or 1
 * together with "none", "mobile" or "wifi".
 */
package com.sybelio.library.liveroom.http;

/**
 * 网络变化监听，type 同 CourseNetworkManager.connectType
 */
public interface CourseNetworkChangedObserver {

    void networkStateChange(int type, String name);
}

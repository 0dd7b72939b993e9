/*
 * Online state: NONE, online or offline.
 */
package com.sybelio.library.liveroom.entity.state;

public enum OnlineStatus {
    NONE,
    ONLINE,     // 在线
    OFFLINE    //离线
}

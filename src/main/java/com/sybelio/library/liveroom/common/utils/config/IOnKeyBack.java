/*
 * Back-key hook, collected in LiveRoomSessionConfig.ON_BACKPRESS_LIST.
 */
package com.sybelio.library.liveroom.common.utils.config;

/**
 * 返回键拦截，返回 true 表示已处理
 */
public interface IOnKeyBack {
    boolean interceptOnKeyBackEvent();
}

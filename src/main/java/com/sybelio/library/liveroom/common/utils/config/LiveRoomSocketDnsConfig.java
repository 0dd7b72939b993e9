/*
 * Plain public fields filled by callers, plus two helpers that choose the long-connection host.
 * checkSocketHost falls back to CUSTOM_SOCKET_HOST when nothing has been resolved, and
 * getRandomHOST picks among the distinct known hosts.
 */
package com.sybelio.library.liveroom.common.utils.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 长连接地址：课程数据给出的 socket_ip/socket_port，HTTP DNS 解析出的地址和用户 ip。
 * 代码里不写死任何地址
 */
public class LiveRoomSocketDnsConfig {
    /**
     * HTTP DNS 服务地址，请求 {host}/dns
     */
    public List<String> DNS_HOST = new ArrayList<>();
    /**
     * 要解析的长连接域名（课程数据的 socket_ip）
     */
    public String HTTPDNS_DOMAIN = "";
    /**
     * 课程数据给出的长连接地址
     */
    public String CUSTOM_SOCKET_HOST = "";
    /**
     * 当前使用的长连接地址
     */
    public String SOCKET_HOST;
    public int PORT;
    public String USER_IP = "";
    public int USER_INT_IP;

    private final Random random = new Random();

    /**
     * Without a resolved host the course data's host is used.
     */
    public void checkSocketHost() {
        // Only fills a null or empty SOCKET_HOST; one that is already set is never replaced.
        if (TextUtils.isEmpty(SOCKET_HOST) && !TextUtils.isEmpty(CUSTOM_SOCKET_HOST)) {
            SOCKET_HOST = CUSTOM_SOCKET_HOST;
        }
    }

    /**
     * 在已知的长连接地址（解析出的、课程数据给出的）中随机选一个；都没有时为 null
     */
    public String getRandomHOST() {
        List<String> hosts = new ArrayList<>();
        if (!TextUtils.isEmpty(SOCKET_HOST)) {
            hosts.add(SOCKET_HOST);
        }
        // An equal custom host is not added twice, so it is not weighted double: hosts "a" and "b"
        // each come back half the time, while two copies of "a" always give "a".
        if (!TextUtils.isEmpty(CUSTOM_SOCKET_HOST) && !CUSTOM_SOCKET_HOST.equals(SOCKET_HOST)) {
            hosts.add(CUSTOM_SOCKET_HOST);
        }
        if (hosts.isEmpty()) {
            return null;
        }
        return hosts.get(random.nextInt(hosts.size()));
    }
}

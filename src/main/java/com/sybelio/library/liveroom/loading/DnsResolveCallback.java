/*
 * Receives a play URL, its line type and its resolved URL.
 */
package com.sybelio.library.liveroom.loading;

/**
 * 播放地址经 HTTP DNS 解析后的回调；解析不到时 resolveUrl 就是原地址
 */
public interface DnsResolveCallback {
	void onResolved(String url, String lineType, String resolveUrl);
}

/*
 * Looks up the socket host through HTTP DNS: a DnsResolver asks every server in its list at once
 * about the configured HTTP DNS domain, writes the first good answer's host and the user's IP into
 * the shared DNS config, and calls its FinishedListener at most once. That call comes when one
 * answer succeeds, when every server has failed, or when the shared timeout fires. The flags
 * resolved and cancelled are read by all request callbacks and by the timeout handler. The static
 * resolve method stands apart and rewrites a single play url to the first address returned for its
 * host.
 */
package com.sybelio.library.liveroom.loading;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.http.HttpCallback;
import com.sybelio.library.liveroom.helper.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DnsResolver {

	/**
	 * Serves both as the delay and as the message code of the timeout message, so
	 * removeMessages(DNS_TIMEOUT_MS) cancels it.
	 */
	private static final int DNS_TIMEOUT_MS = 5000;

	@SuppressLint("HandlerLeak")
	protected Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onTimeout();
		}
    };
	
	/**
	 * Set by the timeout or by cancel(); once set, later successes are dropped.
	 */
	private boolean cancelled = false;

    private boolean resolved;
    
    private String userId;
    private List<String> domains;
    
    /**
     * One entry per failed reply; reaching domains.size() means every server failed, e.g. two
     * servers that both fail give 2 >= 2 and finish the lookup.
     */
    private List<String> failedHosts = new ArrayList<String>() ;

    public DnsResolver(FinishedListener callback, String userId, List<String> domains) {
    	this.resolved = false;
    	this.callback = callback;
    	this.userId = userId;
    	this.domains = domains;
    	// Requests start from the constructor, so with an empty list the listener runs before the
    	// constructor returns.
    	resolveAll();
    }
    
	private void onTimeout() {
		if(cancelled) {
			return ;
		}
		if(LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportHttpLog()){
			LiveLog.d("DnsLoading","Timeout cancelRequest !!!!!!!!!!!!!!!!");
		}
		cancelled = true;
		finishIfDone();
	}
	
	private void finishIfDone() {
		// The listener is nulled after its call, so later replies or the timeout cannot report a
		// second time.
		if(resolved || cancelled || failedHosts.size() >= domains.size()) {
			if(callback != null) {
				callback.onFinished();
				callback = null;
			}
		}
	}
    
    private FinishedListener callback;

	public interface FinishedListener {
		public void onFinished();
	}

    /**
     * Every domain is queried at once. The single shared timeout is only armed when the list is
     * non-empty; an empty list finishes at once.
     */
    public void resolveAll() {
    	if (domains.size() > 0) {
    		timeoutHandler.sendEmptyMessageDelayed(DNS_TIMEOUT_MS, DNS_TIMEOUT_MS);
    	} else {
    		finishIfDone();
    	}
    	for (final String domain: domains) {
			Map<String, String> params = new HashMap<String, String>();
	        params.put("q", LiveRoomLibraryConfig.DNS_CONFIG.HTTPDNS_DOMAIN);
	        params.put("uid", userId);
	        
	        String address = domain + "/dns";
			HttpCallback<JSONObject> callback = new HttpCallback<JSONObject>() {
	
				@Override
				public void onSuccess(final JSONObject object) {
					// Any reply, success or failure, removes the pending timeout message.
					timeoutHandler.removeMessages(DNS_TIMEOUT_MS);
					
					// Only the first good answer is used; replies arriving after it are ignored.
					if(resolved) {
						return ;
					}
					
					if(cancelled) {
						return;
					}
					
					try {
						// Missing keys, wrong types or an empty addressList throw here and count
						// this server as failed; finally still checks whether the lookup is done.
						JSONArray addressArray = (JSONArray) object.get("addressList");
						String host = addressArray.getString(0);
						String ip = (String) object.get("ip");
						
						LiveRoomLibraryConfig.DNS_CONFIG.SOCKET_HOST = host;
						LiveRoomLibraryConfig.DNS_CONFIG.USER_IP = ip;
						LiveRoomLibraryConfig.DNS_CONFIG.USER_INT_IP = CourseToolSupport.getIpInteger(ip);
						resolved = true;
					} catch (Exception e) {
						e.printStackTrace();
						failedHosts.add(domain);
						
					} finally {
						finishIfDone();
					}
				}
	
				public void onFailure(Exception e) {
					timeoutHandler.removeMessages(DNS_TIMEOUT_MS);
					
					failedHosts.add(domain);
					finishIfDone();
				}
			};
			
			RequestHelper.getJsonObject(address, params, callback);
    	}
    	
    }

    /**
     * Resolves the host of a play url through the first HTTP DNS host and calls back with the url
     * on the first address; on any failure, or with no DNS host, the url comes back unchanged.
     */
    public static void resolve(final String url, final String lineType, final DnsResolveCallback callback) {
    	// A null url, a url without a host, or no configured DNS host hands back the url unchanged
    	// at once.
    	final String host = url == null ? null : Uri.parse(url).getHost();
    	List<String> dnsHosts = LiveRoomLibraryConfig.DNS_CONFIG.DNS_HOST;
    	if (host == null || dnsHosts == null || dnsHosts.isEmpty()) {
    		callback.onResolved(url, lineType, url);
    		return;
    	}
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("q", host);
    	params.put("uid", LiveRoomLibraryConfig.COURSE_DATA.userId);
    	RequestHelper.getJsonObject(dnsHosts.get(0) + "/dns", params, new HttpCallback<JSONObject>() {
    		@Override
    		public void onSuccess(JSONObject object) {
    			JSONArray addressArray = object == null ? null : object.optJSONArray("addressList");
    			String address = addressArray == null ? null : addressArray.optString(0, null);
    			callback.onResolved(url, lineType, address == null ? url : url.replaceFirst(Pattern.quote(host), address));
    		}

    		public void onFailure(Exception e) {
    			callback.onResolved(url, lineType, url);
    		}
    	});
    }

    /**
     * Only sets the flag: it does not call the listener, and later timeouts and successes then
     * return without reporting.
     */
    public void cancel() {
    	cancelled = true;
    }
}

/*
 * Builds the HTTP request that fetches a credential. It takes the caller's parameters, adds an app
 * key and a session key if one is stored, and signs the sorted set with an MD5 signature. It then
 * adds platform, version, channel, device and product fields. The target URL and cookies both come
 * from the configured host. Responses go to TokenResponseParser.
 */
package com.sybelio.aliupload.token;

import android.net.Uri;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProcessResultRequest<P extends ApiParameter, R extends CredentialResponse> extends ApiRequest<P, R> {

	private static final String PROCESS_RESULT_PATH = "/v1/newhomework/batch/processresult.api";

	/**
	 * The constructor hands a TokenResponseParser both to the superclass and to setParams, so the
	 * parser and listener are set before any call.
	 */
	public ProcessResultRequest(ResponseListener listener) {
		super(new TokenResponseParser());
		this.setParams(new TokenResponseParser(), listener);
	}

	@Override
	protected ApiParamMap buildParameter(P parameter) {
		ApiParamMap params = parameter.buildParameter();
		// 公共参数 start
		params.put("app_key", new ApiParamMap.ParamData(BaseAppInfoConfig.getAppKey(), true));
		String recordSig = "";
		String session_key = SharedPreferencesManager.getString("shared_preferences_set",
				"login_session_key", "");
		if (!Utils.isStringEmpty(session_key)) {
			params.put("session_key", new ApiParamMap.ParamData(session_key, true));
		}
		// Sorting the keys makes the signature string independent of map insertion order.
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		for (String key : keys) {
			// For app_key=A and bucket_config_name=B the loop builds
			// "app_key=A&bucket_config_name=B&", and the trailing ampersand is trimmed below.
			recordSig += key + "=" + params.get(key).value + "&";
		}

		if (!Utils.isStringEmpty(recordSig)) {
			recordSig = recordSig.substring(0, recordSig.length() - 1);
		}

		// The MD5 covers only the parameters present at this point: the caller's own, app_key, and
		// session_key when one is stored.
		recordSig = NativeUtil.md5(recordSig);

		// sig and every field added after it (sys, ver, channel, uuid, app_product_id) lie outside
		// the signed string.
		params.put("sig", new ApiParamMap.ParamData(recordSig, true));
		params.put("sys", new ApiParamMap.ParamData("android", true));
		params.put("ver", new ApiParamMap.ParamData(Utils.getVersionName(ContextProvider.getApplicationContext()),
				true));
		String channelValue = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
		// When the manifest has no UMENG_CHANNEL meta-data, the channel falls back to 100101.
		channelValue = Utils.isStringEmpty(channelValue) ? "100101" : channelValue;
		params.put("channel", new ApiParamMap.ParamData(channelValue, true));
		params.put("uuid", new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getDeviceId(), true));
		// 来源产品的id
		params.put("app_product_id", new ApiParamMap.ParamData("100", true));
		// 公共参数 end
		return params;
	}

	@Override
	protected Uri getBaseReqUri() {
		// The URL is the configured host with the fixed path appended.
		StringBuilder url = new StringBuilder(BaseAppInfoConfig.getHost());
		url.append(PROCESS_RESULT_PATH);
		return Uri.parse(url.toString());
	}

	@Override
	protected String getCookies() {
		// Cookies are looked up by the host, not by the full request URL.
		return YrCookieManager.getCookiesByUrl(BaseAppInfoConfig.getHost());
	}

}

/*
 * Supplies the single request parameter that names which bucket configuration the server should
 * issue a credential for.
 */
package com.sybelio.aliupload.token;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class BucketConfigParameter implements ApiParameter {

	// 配置信息
	private String bucketConfigName = "";

	public BucketConfigParameter(String bucketConfigName) {
		this.bucketConfigName = bucketConfigName;
	}

	@Override
	public ApiParamMap buildParameter() {
		ApiParamMap params = new ApiParamMap();
		// The value goes out under the key bucket_config_name, with the same true flag the request
		// class uses for its other parameters.
		params.put("bucket_config_name", new ApiParamMap.ParamData(bucketConfigName, true));
		return params;
	}

}

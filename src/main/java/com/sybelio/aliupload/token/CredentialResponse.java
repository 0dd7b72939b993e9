/*
 * Wraps a parsed Credential together with an error code, giving callers one result object for both
 * success and failure.
 */
package com.sybelio.aliupload.token;

import com.google.gson.Gson;
import com.sybelio.aliupload.credential.Credential;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

public class CredentialResponse extends ApiResponseData {

	private Credential credential;

	public static CredentialResponse parseRawData(String jsonData) {
		// Returns null instead of a result when the input text fails the validity check.
		if (!Utils.isStrValid(jsonData)) {
			return null;
		}
		CredentialResponse result = new CredentialResponse();
		try{
			Gson mGson = GsonUtils.getGsson();
			// The whole response body is mapped onto Credential, so the credential keys must be
			// top-level fields of that JSON.
			Credential cd = mGson.fromJson(jsonData, Credential.class);
			result.setCredential(cd);
			result.setErrorCode(0);
		}catch(Exception e){
			e.printStackTrace();
			// A Gson failure gives a result that carries error code 2002 and a null credential.
			result.setErrorCode(2002);
		}
		return result;
	}

	public void setCredential(Credential credential) {
		this.credential = credential;
	}

	public Credential getCredential() {
		return credential;
	}

}

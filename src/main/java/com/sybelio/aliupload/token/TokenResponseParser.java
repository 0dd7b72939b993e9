/*
 * Turns the raw body of a credential request into a CredentialResponse. Text that is not JSON
 * gives null. A result field equal to success sends the whole body to
 * CredentialResponse.parseRawData; any other value gives a result carrying the server's
 * error_code.
 */
package com.sybelio.aliupload.token;

import com.sybelio.network.api.ApiDataParser;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponseParser<R extends CredentialResponse> implements ApiDataParser<R> {

	private static final String SUCCESS_VALUE = "success";

	@Override
	public R parse(String response) {
		JSONObject jsonResult = null;
		CredentialResponse result = null;
		try {
			jsonResult = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			// The caller gets null, not an error result, when the body is not valid JSON.
			return null;
		}
		// optString returns an empty string when result is missing, so that case goes to the error
		// branch.
		String stateRes = jsonResult.optString(ResponseKey.RES_RESULT_CODE.mText);
		result = new CredentialResponse();
		if (stateRes.equals(SUCCESS_VALUE)) {
			result = CredentialResponse.parseRawData(response);
		} else {
			// A missing error_code becomes -1, and the credential stays null.
			result.setErrorCode(jsonResult.optInt(ResponseKey.RES_ERROR_ERROR_CODE.mText, -1));
		}
		// The cast is unchecked; a CredentialResponse subtype as R still receives a plain
		// CredentialResponse.
		return (R) result;
	}

	/**
	 * JSON keys that the parser reads from the response envelope.
	 */
	enum ResponseKey {
		/** result */
		RES_RESULT_CODE("result"),
		/** error_code */
		RES_ERROR_ERROR_CODE("error_code"),
		/** message */
		RES_ERROR_MESSAGE("message");

		public String mText;

		ResponseKey(String text) {
			mText = text;
		}
	}
}

/*
 * Holds an access credential for a bucket: key id and secret, security token, bucket name,
 * endpoint, host and expiration. Gson fills it from a JSON object whose keys match the
 * @SerializedName values, and callers read it back through the getters. It implements
 * Serializable, so a whole instance can be passed or stored as one object.
 */
package com.sybelio.aliupload.credential;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Credential implements Serializable {

	/**
	 * Each annotation pins the JSON key, so renaming a Java field does not change which key fills
	 * it.
	 */
	@SerializedName("accesskey_id")
	private String accesskey_id;
	@SerializedName("accesskey_secret")
	private String accesskey_secret;
	@SerializedName("bucket_name")
	private String bucket_name;
	@SerializedName("endpoint")
	private String endpoint;
	/**
	 * The expiration is kept exactly as the server sent it and is never parsed here.
	 */
	@SerializedName("expiration")
	private String expiration;
	@SerializedName("host")
	private String host;
	@SerializedName("security_token")
	private String security_token;

	public String getAccesskeyId() {
		return accesskey_id;
	}

	public String getAccesskeySecret() {
		return accesskey_secret;
	}

	public String getBucketName() {
		return bucket_name;
	}

	public String getEndpoint() {
		return endpoint;
	}

	/**
	 * Returns the raw expiration text, and null if the JSON had no expiration key.
	 */
	public String getExpiration() {
		return expiration;
	}

	public String getHost() {
		return host;
	}

	public String getSecurityToken() {
		return security_token;
	}

	public void setAccesskeyId(String accesskeyId) {
		this.accesskey_id = accesskeyId;
	}

	public void setAccesskeySecret(String accesskeySecret) {
		this.accesskey_secret = accesskeySecret;
	}

	public void setBucketName(String bucketName) {
		this.bucket_name = bucketName;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	public void setSecurityToken(String securityToken) {
		this.security_token = securityToken;
	}

}

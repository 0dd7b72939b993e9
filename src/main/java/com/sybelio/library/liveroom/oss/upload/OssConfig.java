/*
 * Holds the credentials and bucket location for object-storage uploads as plain string fields,
 * each with a getter and a setter. OssUploadHelper fills one from the server's JSON response and
 * reads it field by field to build an upload credential.
 */
package com.sybelio.library.liveroom.oss.upload;

public class OssConfig {
    public String securityToken;
    public String accessKeyId;
    public String accessKeySecret;
    /**
     * Kept as the raw text received and never parsed into a time; nothing in this class checks it
     * against the clock.
     */
    public String expiration;
    public String bucketName;
    public String endpoint;
    public String bucketDomain;

    public String getSecurityToken() {
        return this.securityToken;
    }

    public String getAccessKeyId() {
        return this.accessKeyId;
    }

    public String getAccessKeySecret() {
        return this.accessKeySecret;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public String getBucketDomain() {
        return this.bucketDomain;
    }

    /**
     * Sets all seven fields back to null, so every getter returns null until the setters are
     * called again.
     */
    public void clear() {
        this.securityToken = null;
        this.accessKeyId = null;
        this.accessKeySecret = null;
        this.expiration = null;
        this.bucketName = null;
        this.endpoint = null;
        this.bucketDomain = null;
    }

    public void setAccessKeyId(String str) {
        this.accessKeyId = str;
    }

    public void setAccessKeySecret(String str) {
        this.accessKeySecret = str;
    }

    public void setBucketDomain(String str) {
        this.bucketDomain = str;
    }

    public void setBucketName(String str) {
        this.bucketName = str;
    }

    public void setEndpoint(String str) {
        this.endpoint = str;
    }

    public void setExpiration(String str) {
        this.expiration = str;
    }

    public void setSecurityToken(String str) {
        this.securityToken = str;
    }
}

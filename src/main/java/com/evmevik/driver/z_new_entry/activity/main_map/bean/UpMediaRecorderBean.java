/*
 * Holds the parameters for an upload: the target endpoint and bucket name, a request id, an
 * assumed-role identity and a set of temporary credentials, each nested in its own static class.
 * The getters and setters only store and return values, with no validation or conversion. Every
 * field is null until it is set.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

public class UpMediaRecorderBean {
    private String endpoint;

    private String bucketName;

    private String RequestId;

    /**
     * The role identity is kept as its own nested object (ARN and role id) rather than flattened
     * into this class.
     */
    private AssumedRoleUserBean AssumedRoleUser;

    private CredentialsBean Credentials;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public AssumedRoleUserBean getAssumedRoleUser() {
        return AssumedRoleUser;
    }

    public void setAssumedRoleUser(AssumedRoleUserBean AssumedRoleUser) {
        this.AssumedRoleUser = AssumedRoleUser;
    }

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public static class AssumedRoleUserBean {
        private String Arn;
        private String AssumedRoleId;

        public String getArn() {
            return Arn;
        }

        public void setArn(String Arn) {
            this.Arn = Arn;
        }

        public String getAssumedRoleId() {
            return AssumedRoleId;
        }

        public void setAssumedRoleId(String AssumedRoleId) {
            this.AssumedRoleId = AssumedRoleId;
        }
    }

    /**
     * Temporary key material: the key id, the secret, the expiration and the security token are
     * all kept as raw Strings.
     */
    public static class CredentialsBean {
        private String AccessKeyId;
        private String AccessKeySecret;
        /**
         * Expiration stays a String; nothing here parses it or compares it with the current time.
         */
        private String Expiration;
        private String SecurityToken;


        public String getSecurityToken() {
            return SecurityToken;
        }

        /**
         * The parameter is lower-case, so this assigns the field directly without needing this.
         */
        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }
    }
}

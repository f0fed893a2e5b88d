/*
 * A mutable pair of strings, driver_id and token, with plain getters and setters named after the
 * snake_case fields. Unset values read as null.
 */
package com.evmevik.driver.z_new_entry.activity.login;

/**
 * Login reply: the driver id and the session token.
 */
public class LoginDataBean {

    private String driver_id;
    private String token;

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

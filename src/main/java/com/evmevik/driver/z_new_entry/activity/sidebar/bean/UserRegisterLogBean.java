/*
 * Holds three text fields behind plain setters and getters; unlike the other beans here it does
 * not implement Serializable, so it cannot be passed as a Serializable extra.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

public class UserRegisterLogBean {

    private String binding_time;
    private String user_phone;
    private String id;

    public void setBinding_time(String binding_time) {
        this.binding_time = binding_time;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBinding_time() {
        return binding_time;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getId() {
        return id;
    }
}

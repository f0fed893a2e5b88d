/*
 * Holds the reply to an update check: a need_update flag and a download url.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

/**
 * Update check reply: need_update 1 means download url.
 */
public class UpDataBeanData {

    /**
     * An int that defaults to 0, so a bean that was never filled reads as needing no update.
     */
    private int need_update;
    private String url;

    public int getNeed_update() {
        return need_update;
    }

    public void setNeed_update(int need_update) {
        this.need_update = need_update;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * A mutable holder for one title string with a plain getter and setter.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

/**
 * One unread notice shown on the main screen.
 */
public class NoticeBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

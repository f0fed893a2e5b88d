/*
 * Holds one carrier notice: an image, a type, a title and a page url, all as strings set through
 * the setters.
 */
package com.evmevik.driver.z_new_entry.base;

/**
 * One carrier notice: image, type ("2" opens the share page), title and page url.
 */
public class CheckNoticeInfo {

    private String img;
    /**
     * This is a string, so it must be compared as "2" and not as a number.
     */
    private String type;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

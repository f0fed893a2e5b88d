/*
 * A mutable record of one notice: id, title, add_time and content as strings, style and is_read as
 * ints, each with a plain getter and setter. add_time stays text, so turning the seconds into a
 * date needs parsing first. An unset is_read reads as 0, which is neither the read code nor the
 * unread code.
 */
package com.evmevik.driver.z_new_entry.activity.notice_list;

/**
 * One notice of the list; is_read 1 read, 2 unread; add_time in Unix seconds; content is a page URL.
 */
public class NoticeListBean {

    private String id;
    private int style;
    private int is_read;
    private String title;
    private String add_time;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds one passenger comment's time, content and star rank as Strings, with getters turning null
 * into "" so callers can set text without null checks.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

/***
 *@描述  司机乘客评论bean
 ***/

public class MarkerDriverDetailBean {

    private String comment_time;//评论时间
    private String comment_content;//评论内容
    /**
     * Star rank is kept as text; any numeric use needs parsing, and an unset value reads as "".
     */
    private String star_rank;//评论星级


    public String getComment_time() {
        return comment_time==null?"":comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getComment_content() {
        return comment_content==null?"":comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getStar_rank() {
        return star_rank==null?"":star_rank;
    }

    public void setStar_rank(String star_rank) {
        this.star_rank = star_rank;
    }
}

package com.evmevik.driver.z_new_entry.activity.main_map.bean;

/**
 * Holds the driver face-verification flags: whether verification is needed, and the review status
 * of the uploaded image, as two plain ints.
 */
public class DriverFaceBeanData {

    /**
     * is_face : 1
     * is_face_img_status : -1
     */

    private int is_face;//是否需要认证 0 否 1是
    private int is_face_img_status;//图片审核状态-1审核失败 0等待审核 1审核通过  出现-1时 弹弹框提示审核失败重新上传图片

    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }

    public int getIs_face_img_status() {
        return is_face_img_status;
    }

    public void setIs_face_img_status(int is_face_img_status) {
        this.is_face_img_status = is_face_img_status;
    }
}

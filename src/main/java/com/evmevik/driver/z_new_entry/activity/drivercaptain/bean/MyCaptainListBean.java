/*
 * A mutable record of six string fields for one team driver. Each field has a plain getter and
 * setter named after its snake_case name. Every field is text, including id and the is_able flag,
 * so checks on is_able must compare against the strings "1" and "2", not numbers. Unset fields
 * read as null.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.bean;

/**
 * One driver of a captain's team; is_able is "1" enabled, "2" disabled.
 */
public class MyCaptainListBean {

    private String id;
    private String is_able;
    private String disable_reason;
    private String driver_sn;
    private String real_name;
    private String portrait;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_able() {
        return is_able;
    }

    public void setIs_able(String is_able) {
        this.is_able = is_able;
    }

    public String getDisable_reason() {
        return disable_reason;
    }

    public void setDisable_reason(String disable_reason) {
        this.disable_reason = disable_reason;
    }

    public String getDriver_sn() {
        return driver_sn;
    }

    public void setDriver_sn(String driver_sn) {
        this.driver_sn = driver_sn;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}

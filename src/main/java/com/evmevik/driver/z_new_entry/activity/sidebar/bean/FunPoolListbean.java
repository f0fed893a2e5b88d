/*
 * Holds a region's fund pool: its total, the region name and a list of text entries. Each entry
 * carries only an info string.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

import java.util.List;

/**
 * Fund pool of the region: total and one page of entries.
 */
public class FunPoolListbean {

    /**
     * The total is a string, so parse it before doing any arithmetic.
     */
    private String total;
    private String region_name;
    private List<ListEntity> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Each entry has a single free-text field and no structure of its own.
     */
    public static class ListEntity {

        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}

/*
 * Wraps either an Items record or a header title for a sectioned list, using the library's
 * isHeader, header and t fields; toString prints all three.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySelect extends SectionEntity<Items> {
    public MySelect(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySelect(Items items) {
        super(items);
    }

    @Override
    public String toString() {
        return "MySelect{" +
                "isHeader=" + isHeader +
                ", t=" + t +
                ", header='" + header + '\'' +
                '}';
    }
}

/*
 * Declares one callback, close(), for implementers to supply.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.dialog;

public interface PushOrderDialog {
    void close();
}

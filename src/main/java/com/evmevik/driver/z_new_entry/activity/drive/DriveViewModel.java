/*
 * Holds two public flags for the drive screen, both starting false.
 */
package com.evmevik.driver.z_new_entry.activity.drive;

class DriveViewModel {

    public boolean isItemClick     = false;
    public boolean selectPoiInfo   = false;

}

package com.evmevik.driver.z_new_entry.events

import com.evmevik.driver.z_new_entry.activity.drive.manager.PutLatLngResult
import com.evmevik.driver.z_new_entry.location.UniversalLocation

/**
 * 代驾中位置信号改变事件
 */
class DriveLocationUpdateEvent(val location: UniversalLocation, val putLatLngResult: PutLatLngResult) {

}

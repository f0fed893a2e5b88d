package com.evmevik.driver.z_new_entry.events

import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean

/**
 * 司机信息改变事件
 */
class DriverInfoChangedEvent(val driverBean: DriverBean) {

}

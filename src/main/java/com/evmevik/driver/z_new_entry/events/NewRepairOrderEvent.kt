package com.evmevik.driver.z_new_entry.events

/**
 * 收到报修单事件
 */
class NewRepairOrderEvent {

}

package com.evmevik.driver.z_new_entry.events

/**
 * 发现补丁事件
 */
class HotFixFoundEvent {

}

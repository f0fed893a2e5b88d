package com.evmevik.driver.z_new_entry.events

/**
 * 围栏信息更新事件
 */
class FenceUpdateEvent {

}

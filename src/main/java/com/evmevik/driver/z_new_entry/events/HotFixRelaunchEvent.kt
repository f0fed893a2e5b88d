package com.evmevik.driver.z_new_entry.events

/**
 * 更新修复后重启事件
 */
class HotFixRelaunchEvent {

}

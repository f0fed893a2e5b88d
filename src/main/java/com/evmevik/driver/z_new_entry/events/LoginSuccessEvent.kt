package com.evmevik.driver.z_new_entry.events

/**
 * 登录成功事件
 */
class LoginSuccessEvent {

}

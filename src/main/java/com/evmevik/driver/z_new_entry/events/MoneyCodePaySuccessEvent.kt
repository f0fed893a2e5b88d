package com.evmevik.driver.z_new_entry.events

/**
 * 收款码支付结果事件
 */
class MoneyCodePaySuccessEvent(@JvmField val success: Boolean, @JvmField val content: String)

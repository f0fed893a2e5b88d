/*
 * Lists the two payment methods, UNION_PAY and WECHAT_PAY, visible only inside this module.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

internal enum class ApplyMethod {
    UNION_PAY,
    WECHAT_PAY
}

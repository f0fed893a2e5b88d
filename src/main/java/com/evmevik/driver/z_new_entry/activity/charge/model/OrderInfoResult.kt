/*
 * Holds a success flag, a message defaulting to empty, and an optional PriceInfoBean.
 */
package com.evmevik.driver.z_new_entry.activity.charge.model

import com.evmevik.driver.z_new_entry.activity.charge.bean.PriceInfoBean

data class OrderInfoResult(
    val success: Boolean,
    val msg: String = "",
    val priceInfoBean: PriceInfoBean? = null
)

/*
 * Pairs a success flag with a message text that callers may omit when constructing it.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order

class UploadResult(
    val success: Boolean,
    val msg: String = "",
)

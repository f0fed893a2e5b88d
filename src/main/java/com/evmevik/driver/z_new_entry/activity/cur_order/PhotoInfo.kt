/*
 * Read-only holder pairing a photo's file name and URL with an integer type code.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order

internal class PhotoInfo(
    val filename: String,
    val url: String,
    val type: Int,
)

/*
 * Pairs a Long timestamp with a count, visible only inside this module.
 */
package com.evmevik.driver.z_new_entry.location

internal data class UploadLog(val timestamp: Long, val num: Int)

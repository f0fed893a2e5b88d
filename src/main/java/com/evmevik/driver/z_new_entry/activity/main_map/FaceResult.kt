/*
 * Holds a success flag and a message that defaults to empty.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

class FaceResult(
    val success: Boolean,
    val msg: String = ""
)

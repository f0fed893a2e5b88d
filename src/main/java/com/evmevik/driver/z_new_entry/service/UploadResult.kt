/*
 * Holds the outcome of an upload: a success flag and a message that defaults to empty.
 */
package com.evmevik.driver.z_new_entry.service

 class UploadResult {
    val msg: String
    val success: Boolean

    constructor(success: Boolean, msg: String = "") {
        this.success = success
        this.msg = msg
    }
}

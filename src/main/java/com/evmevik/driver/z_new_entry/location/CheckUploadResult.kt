/*
 * Holds three flags from an upload check: missing location, upload success and need to wait.
 */
package com.evmevik.driver.z_new_entry.location

data class CheckUploadResult(val hasMissingLocation: Boolean, val uploadSuccess: Boolean, val needWait: Boolean)

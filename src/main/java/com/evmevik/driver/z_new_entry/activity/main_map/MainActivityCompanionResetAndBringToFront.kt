/*
 * Suspending helper that closes one order's recording file through MediaRecorderUtil, using the
 * application context.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import com.evmevik.driver.util.MediaRecorderUtil
import com.evmevik.driver.z_new_entry.DriverApplication

suspend fun finishOrderRecorderFile(orderId: String) {
    MediaRecorderUtil.finishOrderRecorderFile(DriverApplication.getApplication(), orderId)
}

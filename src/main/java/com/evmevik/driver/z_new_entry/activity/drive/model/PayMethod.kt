/*
 * Integer pay method codes; DrivingModel's pay setters store these same values 1, 2 and 4.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

object PayMethod {
    const val CASH = 1
    const val WECHAT = 2
    const val QR_CODE = 4
}

/*
 * A dialog click listener whose onClick does nothing.
 */
package com.evmevik.driver.z_new_entry.activity.drive

import android.content.DialogInterface

internal object DriveActivityBeginNaviListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
    }
}

/*
 * Click listener with an empty body, so a click runs no code of its own.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface

object MainActivityOnHotFixFoundListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}

/*
 * Dialog click listener that ends the whole process with status 1, whichever button was pressed.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface
import kotlin.system.exitProcess

object MainActivityCheckVersionDisabledListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        exitProcess(1)
    }
}

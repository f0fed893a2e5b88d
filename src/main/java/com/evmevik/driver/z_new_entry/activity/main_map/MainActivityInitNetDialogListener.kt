/*
 * Dialog click listener that ends the process with exit status 1, whatever button index it
 * receives.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface
import kotlin.system.exitProcess

object MainActivityInitNetDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        exitProcess(1)
    }
}

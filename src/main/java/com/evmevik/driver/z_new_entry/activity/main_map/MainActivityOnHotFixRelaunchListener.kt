/*
 * Click listener for the patch-ready dialog; any button kills the process through SophixManager's
 * killProcessSafely.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface

import com.taobao.sophix.SophixManager

object MainActivityOnHotFixRelaunchListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SophixManager.getInstance().killProcessSafely()
    }
}

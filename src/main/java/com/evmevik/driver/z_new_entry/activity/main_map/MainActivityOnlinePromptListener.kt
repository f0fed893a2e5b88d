/*
 * Click listener that opens the download page in an external browser for button index 1, using the
 * application context. Every other index does nothing.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface

import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.DriverApplication

object MainActivityOnlinePromptListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            1 -> {
                PhoneUtil.toExternalBrowser(DriverApplication.getApplication(), "http://h5.download.example/down/")
            }
        }
    }
}

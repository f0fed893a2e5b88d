/*
 * Singleton dialog click listener; onClick takes no action for any button.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

import android.content.DialogInterface

object RequestUserInfoClickListener2 : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}

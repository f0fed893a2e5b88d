/*
 * Shared dialog listener that dismisses the dialog that was clicked, whichever button was pressed.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

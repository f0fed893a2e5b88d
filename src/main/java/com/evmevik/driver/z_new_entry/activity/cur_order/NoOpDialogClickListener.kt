package com.evmevik.driver.z_new_entry.activity.cur_order

import android.content.DialogInterface

/**
 * Dialog button listener that does nothing.
 */
internal object NoOpDialogClickListener : DialogInterface.OnClickListener {

    /**
     * One shared stateless instance; pressing the button runs no code here.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no-op
    }
}

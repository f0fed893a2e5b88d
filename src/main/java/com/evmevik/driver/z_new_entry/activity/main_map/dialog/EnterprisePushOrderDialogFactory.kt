/*
 * Creates an EnterprisePushOrderDialog, shows it right away and returns it as a PushOrderDialog so
 * the caller can close() it later.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.dialog

import android.content.Context
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean

object EnterprisePushOrderDialogFactory {

    fun show(context: Context, orderBean: OrderBean, callback: suspend (String, Boolean, Boolean) -> Boolean): PushOrderDialog {
        val pushOrderDialog = EnterprisePushOrderDialog(orderBean)
        pushOrderDialog.show(context, callback)
        return pushOrderDialog
    }
}

/*
 * Builds a SystemPushOrderDialog for one order, shows it with the caller's suspend callback and
 * returns it as a PushOrderDialog, so the caller keeps a handle on it.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.dialog

import android.content.Context
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object SystemPushOrderDialogFactory: CoroutineScope {

    /**
     * Coroutines launched in this object's scope run on the Android main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    fun show(context: Context, orderBean: OrderBean,callback: suspend (order: String, listener: Boolean,isCancel:Boolean) -> Boolean): PushOrderDialog {
        val pushOrderDialog = SystemPushOrderDialog(orderBean)
        pushOrderDialog.show(context,callback)
        return pushOrderDialog
    }
}

/*
 * Registers a listener on the widget that forwards the one-string time callback to block and
 * ignores the two-argument variant; returns the listener.
 */
package com.evmevik.driver.z_new_entry

import com.evmevik.driver.widget.TimeDialogWidget

fun TimeDialogWidget.setTimeCallBack(block: (String) -> Unit) = object : TimeDialogWidget.CallBackListener {

    override fun callBack(time: String) = block(time)

    override fun callBack(order_house: String?, order_min: String?) {

    }

}.apply {
    setCallBackListener(this)
}

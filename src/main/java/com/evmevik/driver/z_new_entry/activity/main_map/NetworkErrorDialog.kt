/*
 * Retry dialog for network failures. Only the sure button does anything, by running the callback
 * given at construction.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.Context

import com.evmevik.driver.widget.ChooseDialog

class NetworkErrorDialog(context: Context, private val onSureBtnClick: () -> Unit) :
        ChooseDialog(context, "重试", "检测到您网络异常，请点击重试！") {
    override fun onLeftButton() {
    }

    override fun onRightButton() {
    }

    override fun onSureButton() {
        onSureBtnClick()
    }

}

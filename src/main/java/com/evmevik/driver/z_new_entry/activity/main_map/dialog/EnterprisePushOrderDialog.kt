/*
 * Shows a full-screen alert for a pushed enterprise order and handles the driver's choices on it.
 * show() fills the layout from the OrderBean, starts a countdown and starts the sound-and-vibrate
 * alert. Two buttons each open a confirmation dialog before dialing, one for the order's contact
 * and one for the service center. The right button passes the order to the suspend callback and
 * closes only if the callback returns true. close() needs a prior show(), because the dialog field
 * is set only there.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DateUtils
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.SubtractTimerUtil
import com.evmevik.driver.z_new_entry.ifNullOrEmptyUse
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// 企业单推单
class EnterprisePushOrderDialog(val orderBean: OrderBean) : CoroutineScope, PushOrderDialog {

    companion object {
        /**
         * Keys that the key listener consumes, so pressing back, for example, does not dismiss the
         * dialog.
         */
        private val IGNORE_KEYS = listOf(
            KeyEvent.KEYCODE_HOME,
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_SEARCH
        )
    }

    /**
     * Coroutines started by the right button run on the main thread, so close() can touch views
     * directly after the callback returns.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Assigned at the end of show(); calling close() before show() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: AlertDialog
    private val subtractTimerUtil = SubtractTimerUtil()
    var callClientDialog: AlertDialog? = null
    var callServiceCenterDialog: AlertDialog? = null

    fun show(context: Context, callback: suspend (String, Boolean, Boolean) -> Boolean) {
        val dialog =
            AlertDialog.Builder(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).create()
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        subtractTimerUtil.setMlcount(30)
        subtractTimerUtil.setShowSec(true)
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        // Returning true marks the key as handled; every other key falls through to default
        // handling.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            keyCode in IGNORE_KEYS
        }
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_firm_order, null)
        val count_Down = dialogView.findViewById<View>(R.id.count_down) as TextView
        subtractTimerUtil.startTime(count_Down)
        val order_new_remarks = dialogView.findViewById<View>(R.id.order_new_remarks) as TextView
        val left = dialogView.findViewById<View>(com.util.lib.R.id.left) as Button
        val quit_btn = dialogView.findViewById<View>(R.id.quit_btn) as Button
        val order_new_address = dialogView.findViewById<View>(R.id.order_new_address) as TextView
        val order_new_address_end = dialogView.findViewById<View>(R.id.order_new_address_end) as TextView
        val order_new_start_time = dialogView.findViewById<View>(R.id.order_new_start_time) as TextView
        val version_tv = dialogView.findViewById<View>(R.id.version_tv) as TextView
        val order_new_juli = dialogView.findViewById<View>(R.id.order_new_juli) as TextView
        version_tv.text = PhoneUtil.getVersionName(context)
        order_new_address_end.text = orderBean.dis_address.ifNullOrEmptyUse("暂无终点")
        // yuyue_time holds seconds, and appending "000" turns it into milliseconds. For example,
        // "1600000000" becomes 1600000000000L. A non-numeric value makes toLong() throw
        // NumberFormatException.
        order_new_start_time.text =
            if (orderBean.yuyue_time.isBlank()) "暂无" else DateUtils.getFormatTime(
                (orderBean.yuyue_time + "000").toLong(),
                " MM-dd HH:mm"
            )
        order_new_juli.text = if (orderBean.money.isNullOrBlank()) "未知" else orderBean.money
        order_new_address.setVisible()
        // The literal text "null" is treated like a blank address and shows nothing.
        order_new_address.text =
            if (orderBean.address.isNotBlank() && orderBean.address != "null") orderBean.address else ""
        order_new_remarks.text = orderBean.remarks
        order_new_address.requestFocus()
        order_new_address.setOnClickListener {
            DialogUtil.createtext(context, orderBean.address)
        }
        quit_btn.setOnClickListener {
            // With no contact phone, a toast appears instead of the confirmation dialog.
            if (orderBean.link_phone.isNotBlank()) {
                callClientDialog = DialogUtil.create(
                    context,
                    "温馨提示",
                    "确认联系人电话？",
                    "取消",
                    "确定",
                    false,
                    false
                ) { dialog, which ->
                    if (which == 1) {
                        // The alert is stopped before dialing so it does not keep sounding during
                        // the call.
                        SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
                        PhoneUtil.callPhoneNum(context, orderBean.link_phone)
                    } else {
                        // Any button value other than 1 only closes the confirmation dialog.
                        callClientDialog?.dismiss()
                    }
                }
            } else {
                toastError("暂无联系人电话")
            }
        }
        left.setOnClickListener {
            callServiceCenterDialog = DialogUtil.create(
                context,
                "温馨提示",
                "确认拨打客服电话？",
                "取消",
                "确定",
                false,
                false
            ) { dialog, which ->
                if (which == 1) {
                    SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
                    PhoneUtil.callPhoneNum(context, DriverModel.getServiceCenterPhone())
                } else {
                    callServiceCenterDialog?.dismiss()
                }
            }
        }
        val right = dialogView.findViewById<View>(com.util.lib.R.id.right) as Button
        right.setOnClickListener {
            // The callback suspends, so it runs in a coroutine on this Main scope.
            launch {
                // The alert stops before the callback result is known, so it stays silent even if
                // the order is not accepted.
                SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
                // A false result leaves the dialog open, so the driver can press again.
                if (callback(orderBean.send_order_driver_id, true, false)) {
                    close()
                }
            }
        }

        dialog.setContentView(dialogView)
        // The local val shadows the property, so a qualified assignment is needed to store it for
        // close().
        this@EnterprisePushOrderDialog.dialog = dialog
        // The alert starts only after the content is in place and runs until a call is placed, the
        // right button is pressed or close() runs.
        SoundEffectService.playSomeoneNeedDriverNearbyAndVibrate()
    }

    override fun close() {
        dialog.dismiss()
        SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
        // The confirmation dialogs are separate windows, so they are dismissed here to keep them
        // from outliving the order dialog.
        callClientDialog?.dismiss()
        callServiceCenterDialog?.dismiss()
    }


}

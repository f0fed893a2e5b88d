/*
 * Shows a full-screen dialog that offers one system-pushed order, filled from an OrderBean, and
 * reports the driver's choice through a suspend callback. show builds the dialog and starts three
 * things: a 30-count countdown text, a wave animation and a sound-and-vibration alert. It also
 * launches a 30-second auto-deny coroutine. Accepting, confirmed rejecting and the timeout each
 * pass send_order_driver_id to the callback, and each calls close only when the callback returns
 * true; otherwise the dialog stays up. close tears down what show started, so show must run first,
 * because dialog and waveView are lateinit and are assigned only at the end of show.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DateUtils
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.SubtractTimerUtil
import com.evmevik.driver.widget.WaveView
import com.evmevik.driver.z_new_entry.ifNullOrEmptyUse
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.bumptech.glide.Glide

import java.text.DecimalFormat

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
    系统推单弹窗
*/
class SystemPushOrderDialog(private val orderBean: OrderBean): CoroutineScope, PushOrderDialog {

    /**
     * Kept so close can also dismiss a reject confirmation that is still open; each tap on the
     * reject button creates a new one and overwrites this reference.
     */
    private var confirmDialog: AlertDialog? = null   //拒单二次确认弹窗
    private lateinit var dialog: AlertDialog
    private lateinit var waveView: WaveView
    /**
     * Timeout coroutine, cancelled by close so that an order already accepted or rejected is not
     * auto-denied later.
     */
    private var autoDenyJob: Job? = null

    /**
     * Main dispatcher with no Job, so every launch runs on the UI thread and starts only after
     * show has returned; close cancels only autoDenyJob, not the accept or reject coroutines.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    private val subtractTimerUtil = SubtractTimerUtil()


    /**
     * The callback gets (orderId, accept, isAutoDeny) and returns whether the dialog may close:
     * (id, true, false) for accept, (id, false, false) for a confirmed reject, (id, false, true)
     * for the timeout.
     */
    fun show(context: Context, callback: suspend (orderId: String, accept: Boolean, isAutoDeny: Boolean) -> Boolean) {

        // This local shadows the field until it is copied in near the end of show; calling close
        // before that copy would hit an uninitialized lateinit.
        val dialog = AlertDialog.Builder(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).create()
        dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //倒计时
        subtractTimerUtil.setMlcount(30)
        subtractTimerUtil.setShowSec(true)
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        // 屏蔽主页键 返回键 搜索键
        dialog.setOnKeyListener { _, keyCode, _ ->
            IGNORE_KEYS.contains(keyCode)
        }

        val dialogOrderLayout = LayoutInflater.from(context).inflate(R.layout.dialog_order, null)
        /*倒计时文本*/
        val countDown = dialogOrderLayout.findViewById<View>(R.id.count_down) as TextView
        // Drives the countdown text using the count of 30 and seconds display set above.
        subtractTimerUtil.startTime(countDown)
        val mAdd_money = dialogOrderLayout.findViewById<View>(R.id.order_new_add_money) as TextView//附加费用
        val mJieDan = dialogOrderLayout.findViewById<View>(com.util.lib.R.id.left) as Button//拒单
        val mAddress = dialogOrderLayout.findViewById<View>(R.id.order_new_address) as TextView//起始地点
        val mDeal_order = dialogOrderLayout.findViewById<View>(R.id.order_new_address_end) as TextView//目的地点
        val mStart_time = dialogOrderLayout.findViewById<View>(R.id.order_new_start_time) as TextView//预约时间
        val mShow = dialogOrderLayout.findViewById<View>(R.id.version_tv) as TextView
        val mJuli = dialogOrderLayout.findViewById<View>(R.id.order_new_juli) as TextView

        val waveView = dialogOrderLayout.findViewById<View>(R.id.order_new_sp) as WaveView
        val orderFrom = dialogOrderLayout.findViewById<View>(R.id.order_from) as LinearLayout
        val orderFromImageView = dialogOrderLayout.findViewById<View>(R.id.order_from_img) as ImageView
        val orderFromNameView = dialogOrderLayout.findViewById<View>(R.id.order_from_name) as TextView
        // The source row is hidden when order_from_name is null or empty, but the logo is still
        // loaded from order_from_url in either case.
        orderFrom.setVisible(!orderBean.order_from_name.isNullOrEmpty())
        orderFromNameView.text = orderBean.order_from_name
        Glide.with(context).load(orderBean.order_from_url).into(orderFromImageView)


        waveView.setDuration(3000)
        waveView.style = Paint.Style.FILL
        waveView.speed = 500
        waveView.color = Color.parseColor("#0972ce")
        waveView.interpolator = LinearInterpolator()
        waveView.start()
        mShow.text = PhoneUtil.getVersionName(context)

        /*目的地点*/
        mDeal_order.text = orderBean.dis_address.ifNullOrEmptyUse("暂无终点")
        /*预约时间*/
        mStart_time.text = if (orderBean.yuyue_time?.isBlank() != false)
            "暂无"
        else
            DateUtils.getFormatTime((orderBean.yuyue_time + "000").toLong(), " MM-dd HH:mm")

        /*距离*/
        val targetDistance = orderBean.distance
        // At most two decimals with trailing zeros dropped: 3.456 gives "3.46" and 2.0 gives "2".
        val distanceValue = if (targetDistance == null) {
            "距离未知"
        } else {
            val decimalFormat = DecimalFormat("#.##")
            decimalFormat.format(targetDistance)
        }
        mJuli.text = distanceValue

        /*起始地点*/
        mAddress.setVisible()
        mAddress.text = orderBean.address.ifNullOrEmptyUse("暂无起点")
        /*附加费用*/
        mAdd_money.setVisible()
        // Null, blank or exactly "0.0" all show "0"; any other string, such as "5", is shown as
        // is.
        mAdd_money.text = if (orderBean.add_money?.isBlank() == false && "0.0" != orderBean.add_money) orderBean.add_money else "0"

        mAddress.requestFocus()
        mAddress.setOnClickListener {
            DialogUtil.createtext(context, orderBean.address)
        }


        /*拒绝接单*/
        mJieDan.setOnClickListener { view: View? ->
            confirmDialog = DialogUtil.create(context, "温馨提示",
                    "拒单将收取一定金额罚款，确认拒单？", "取消",
                    "确定", false, false,
                    DialogInterface.OnClickListener { dialog1, which ->
                        if (which == 1) {
                            // The alert stops as soon as rejection is confirmed, before the
                            // callback returns, so it stays off even if the result is false and
                            // the dialog remains open.
                            SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
                            launch {
                                val success = callback(orderBean.send_order_driver_id, false, false)
                                if(success) close()
                            }
                        }
                    })
        }

        /*接单*/
        val jie = dialogOrderLayout.findViewById<View>(com.util.lib.R.id.right) as RelativeLayout
        jie.setOnClickListener { view: View? ->

            launch {
                // Accepting leaves the alert playing until close runs; a false result keeps the
                // dialog open with the auto-deny timer still running.
                val success = callback(orderBean.send_order_driver_id, true, false)
                if(success) close()
            }
        }

        autoDenyJob = launch {
            // Waits AUTO_DENY_DELAY (30000 ms), which matches the count of 30 on the countdown,
            // then reports an automatic rejection.
            delay(AUTO_DENY_DELAY)
            val success = callback(orderBean.send_order_driver_id, false, true)
            if(success) close()
        }


        dialog.setContentView(dialogOrderLayout)
        this.dialog = dialog
        this.waveView = waveView
        // The alert starts only after the content view and fields are in place, so close can stop
        // it.
        SoundEffectService.playSomeoneNeedDriverNearbyAndVibrate()
    }

    override fun close() {
        dialog.dismiss()
        waveView.stop()
        autoDenyJob?.cancel()
        // Covers a reject confirmation left open when the order is accepted or times out instead.
        confirmDialog?.dismiss()
        SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
    }

    companion object {

        /**
         * 30 * 1000L = 30000 ms; the L makes the product a Long, which delay accepts.
         */
        private const val AUTO_DENY_DELAY = 30 * 1000L           //30秒后自动拒单

         // 屏蔽主页键 返回键 搜索键
         private val IGNORE_KEYS = listOf(KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_SEARCH)
    }
}

/*
 * A driver screen for opening a new order in one of two modes: showing a QR code for the owner to
 * scan, or entering the owner's 11-digit phone number. initView registers on both the default
 * EventBus and a private companion bus and renders the driver's cached QR string as a bitmap;
 * onDestroy unregisters both. Clicks first pass a double-click guard, then either validate the
 * phone and call createOrderManuallyByPhone, swap modes through isVisibility, or fetch a server QR
 * image through showQRCode. closeAll posts DismissEvent on the private bus so every registered
 * instance finishes.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.EncodingUtils
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.widget.ClearEditText
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.activity.cur_order.bean.QRCodeBean
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.api.OrderApi
import com.evmevik.driver.z_new_entry.api.ServerApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.location.SdkType
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.setViewGone
import com.evmevik.driver.z_new_entry.setViewVisible
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.toastInfo
import com.bumptech.glide.Glide
import com.callerex.oklib.view.CommonToolBar
import com.youth.xframe.widget.XToast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NextOrderActivity : BaseAppActivity(), CoroutineScope {
    /**
     * Flipped by isVisibility on each mode toggle; a change from false to true shows the QR views
     * and hides the phone input.
     */
    private var isSelected: Boolean = true//true扫码开单  false手机号开单
    /**
     * Every coroutine started by launch here runs on the main dispatcher, so view updates after
     * each suspended API call need no thread switch.
     */
    override val coroutineContext: CoroutineContext  get() = Dispatchers.Main

    /**
     * Posted only by closeAll on the private bus; onDismissEvent finishes the activity when it
     * arrives.
     */
    class DismissEvent

    @BindView(com.evmevik.driver.activity.R.id.toolbar) lateinit var tbToolbar: CommonToolBar

    @BindView(com.evmevik.driver.activity.R.id.qr_code_tv) lateinit var qrCodeTv: TextView
    @BindView(com.evmevik.driver.activity.R.id.textView7) lateinit var textView7: TextView
    @BindView(com.evmevik.driver.activity.R.id.textView8) lateinit var textView8: TextView
    @BindView(com.evmevik.driver.activity.R.id.textView10) lateinit var textView10: TextView
    @BindView(com.evmevik.driver.activity.R.id.validity_period_tv) lateinit var validityPeriodTv: TextView
    @BindView(com.evmevik.driver.activity.R.id.refresh_tv) lateinit var refreshTv: TextView

    @BindView(com.evmevik.driver.activity.R.id.qrCode_iv) lateinit var qrCodeIv: ImageView
    @BindView(com.evmevik.driver.activity.R.id.new_order_dialog_number_et) lateinit var newOrderDialogNumberEt: ClearEditText
    @BindView(com.evmevik.driver.activity.R.id.btn_order_next) lateinit var btnOrderNext: Button

    @BindView(com.evmevik.driver.activity.R.id.phone_tv) lateinit var phoneTv: TextView
    @BindView(com.evmevik.driver.activity.R.id.version_tv) lateinit var versionTv: TextView
    @BindView(com.evmevik.driver.activity.R.id.view4) lateinit var view4: View

    override fun initView() {
        // Both buses deliver DismissEvent to onDismissEvent; both registrations are undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        LOCAL_EVENT_BUS.register(this)

        tbToolbar.setImmerseState(this, true).setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back).setNavigationListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Same effect as onBackPressed: the driver is marked free before leaving without
                // an order.
                MainActivity.markDriverFreeOnCancelCreateOrder()
                finish()
            }
        }).setCenterTitle("开单", 20, com.ysr.citypicker.R.color.white)
        versionTv.text = PhoneUtil.getVersionName(this)
        LogUtil.loge(TAG, "司机公卡二维码" + AppCacheManager.getDriverData().wxapple_qrcode)
        // Encodes the cached wxapple_qrcode string into a 200x200 bitmap; a null result falls
        // through the elvis operator to the error toast.
        val qrCodeMap = EncodingUtils.createQRCode(AppCacheManager.getDriverData().wxapple_qrcode, 200, 200, null);
        qrCodeMap?.let {
            qrCodeIv.setImageBitmap(it)
        } ?: toastError("生成司机二维码失败")
    }

    /**
     * Replaces the locally generated bitmap with a server QR image; the request carries the driver
     * id and the most recent location.
     */
    private fun showQRCode() {
        launch {
            val driverLocation = MainLocationService.getRecentLocation()
            // An EMPTY location aborts before the loading dialog is shown, so no dismiss is needed
            // on this path.
            if (driverLocation.getSdkType() == SdkType.EMPTY) {
                XToast.normal("GPS信号弱,无法二维码开单")
                return@launch
            }
            showLoadingProgress()
            val driverId = ServerApi.getDriverId()
            val qrCodeResp = OrderApi.loadQRCodeForCreateOrder(driverId, driverLocation)
            // Dismissed right after the response, before either outcome, so neither a parse
            // failure nor a server error leaves the dialog open.
            dismissLoadingProgress()
            if(qrCodeResp.isSuccess) {
                try {
                    val bean = JSONObject.parseObject(qrCodeResp.result, QRCodeBean::class.java)
                    Glide.with(context).load(bean.qrcode).into(qrCodeIv)
                } catch (e: Exception) {
                    reportException(e)
                    LogUtil.loge(TAG, "Failed to load qrcode for create order.", e)
                    toastError("加载二维码失败")
                }
            } else {
                toastError(qrCodeResp.msg)
            }
        }
    }

    /**
     * On success the loading dialog is deliberately left up through the jump to CurOrderActivity
     * and finish; onDestroy dismisses it. Both failure paths dismiss it here.
     */
    private fun createOrderManuallyByPhone() {
        launch {
            val phone = newOrderDialogNumberEt.getText().toString().trim({ it <= ' ' })

            showLoadingProgress("正在生成订单...")
            val orderCreateResp = OrderApi.createOrderByPhone(phone)
            if(orderCreateResp.isSuccess) {
                try {
                    val orderDetailData = JSONObject.parseObject(orderCreateResp.result, OrderBean::class.java)

                    // Must run before setOrderData, because it compares against the order still
                    // cached; once the new order is stored the ids would always match and stale
                    // progress would survive.
                    closeCacheOrder(orderDetailData.order_id)

                    DrivingModel.setHasActiveOrder()

                    AppCacheManager.setOrderData(orderDetailData)
                    val func = MainLocationService.getRecentAddress()
                    val content = "自建单了，订单id:" + orderDetailData.order_id + " 当前位置:" + func + ";"
                    DriverOperationLogger.logDriverActionAndFlush(content)
                    LogUtil.loge(TAG, "自创单！ orderId：" + orderDetailData.order_id);
                    CurOrderActivity.openCurrentOrderActivity(null)

                    finish()
                } catch (e: Exception) {
                    reportException(e)
                    LogUtil.loge(TAG, "Failed to create order by phone.", e)
                    toastError("自建单失败")
                    dismissLoadingProgress()
                }
            } else {
                toastError("自建单失败")
                dismissLoadingProgress()
            }
        }
    }

    /**
     * Example: cached id "A", new id "B" gives a mismatch and the process state is cleared; if
     * both are "A" the stored progress is kept. TextUtils.equals treats two nulls as equal.
     */
    private fun closeCacheOrder(newOrderId: String) {
        val cacheOrderId = AppCacheManager.getOrderData().order_id
        LogUtil.loge(TAG,"新订单的id="+newOrderId)
        LogUtil.loge(TAG,"缓存订单的id="+cacheOrderId)
        if (!TextUtils.equals(newOrderId, cacheOrderId)) {
            LogUtil.loge(TAG,"AppCacheManager.cleOrderData()")
            AppCacheManager.clearOrderProcessState()
        }
    }

    @OnClick(com.evmevik.driver.activity.R.id.btn_order_next, com.evmevik.driver.activity.R.id.qr_code_tv, com.evmevik.driver.activity.R.id.refresh_tv)
    fun onViewClicked(v: View) {
        // Clicks the preventer rejects are dropped before any branch runs.
        if (doubleClickPreventer.checkInvalidClick(v)) {
            return
        }
        when (v.id) {
            com.evmevik.driver.activity.R.id.btn_order_next -> {
                // Only emptiness and an exact length of 11 after trimming are checked; a
                // 10-character entry shows the 11-digit prompt and sends no request.
                val phone = newOrderDialogNumberEt.getText().toString().trim()
                if (phone.isEmpty()) {
                    toastInfo("请输入号码")
                    return
                } else if (phone.length != 11) {
                    toastInfo("请输入11位的手机号码")
                    return
                }
                createOrderManuallyByPhone()
            }
            com.evmevik.driver.activity.R.id.qr_code_tv->{
                isVisibility()
            }
            com.evmevik.driver.activity.R.id.refresh_tv -> showQRCode()
        }

    }

    // 在扫码开单和手机号开单之间切换
    private fun isVisibility() {
        // The toggle label always names the mode the driver would switch to, so in scan mode it
        // reads as the phone option and vice versa.
        if (!isSelected) {
            isSelected = true
            qrCodeTv.text = "手机号开单>"
            textView7.text = "扫码开单"
            textView8.text = "请代驾司机输入车主手机号码进行开单"
            textView10.text = "该笔订单车主享有保险"
            setViewVisible(validityPeriodTv, refreshTv, qrCodeIv)
            setViewGone(newOrderDialogNumberEt, btnOrderNext)
        } else {
            isSelected = false
            qrCodeTv.text = "二维码开单>"
            textView7.text = "手机号开单"
            textView8.text = "请代驾司机输入车主手机号进行开单"
            textView10.text = "该笔订单车主享有保险,但无法使用优惠券或代金券"
            setViewGone(validityPeriodTv, refreshTv, qrCodeIv)
            setViewVisible(newOrderDialogNumberEt, btnOrderNext)
        }
    }

    /**
     * Dismissing here also covers the dialog left open after a successful phone order.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        LOCAL_EVENT_BUS.unregister(this)
        dismissLoadingProgress()
    }

    /**
     * MAIN mode delivers on the UI thread even if closeAll is called from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(e: DismissEvent) {
        finish()
    }

    /**
     * Initialised during construction, so it exists before any click callback bound in initView
     * can fire.
     */
    private val doubleClickPreventer = DoubleClickPreventer()

    /**
     * super runs first, so the activity is already finishing when the driver is marked free.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MainActivity.markDriverFreeOnCancelCreateOrder()
    }

    companion object {
        /**
         * A separate private bus, so only instances of this class can subscribe and DismissEvent
         * never reaches subscribers of the default bus.
         */
        private val LOCAL_EVENT_BUS = EventBus()

        @JvmStatic
        fun closeAll() {
            // JvmStatic lets Java callers invoke this as a plain static method; nothing happens if
            // no instance is registered.
            LOCAL_EVENT_BUS.post(NextOrderActivity.DismissEvent())
        }
    }

    override fun initLayoutId(): Int = com.evmevik.driver.activity.R.layout.activity_order_new_next

}

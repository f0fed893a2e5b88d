/*
 * Runs the charge-and-submit screen for an order: it fetches the server's price for the cached
 * order, shows the total, coupon, wallet, experience-card and activity deductions, lets the driver
 * pick cash, platform or QR-code payment, and submits the order after confirmation. Price data
 * comes in three ways: from reloadOrderInfo through onGetOrderInfo, from ReEstimateKmEvent on
 * ChargeModel.EVENT_BUS, and from push FirstEvents that trigger refreshPrice. Each of these sets
 * allMoney and then calls updateCouponInfo, which derives the amount due through ChargeModel. The
 * cached decOrderBean and orderBean and the ChargeModel and DrivingModel singletons are shared
 * with the edit dialog and the follow-up screens. onSubmitOrder logs, clears the cached order
 * state and opens the next screen for the chosen pay method.
 */
package com.evmevik.driver.z_new_entry.activity.charge

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.ChargeErrorMediaUtils
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.FirstEvent
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.MediaRecorderUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.toMoneyString
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.activity.charge.bean.PriceInfoBean
import com.evmevik.driver.z_new_entry.activity.charge.model.ChargeModel
import com.evmevik.driver.z_new_entry.activity.charge.model.ExperienceCardAddedEvent
import com.evmevik.driver.z_new_entry.activity.charge.model.ReEstimateKmEvent
import com.evmevik.driver.z_new_entry.activity.charge.presenter.ChargePresenter
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean
import com.evmevik.driver.z_new_entry.activity.drive.manager.BaiduAddupDistance
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.activity.sidebar.AlarmCenterActivity2
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.hotfix.HotFixInfo
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.bumptech.glide.Glide
import com.callerex.oklib.util.SPUtils
import com.callerex.oklib.view.CommonToolBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.youth.xframe.widget.XToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines started with launch run on the main thread, so they can touch views directly after
 * each suspend call.
 */
class ChargeActivity   : BaseAppActivity(), CoroutineScope {

    companion object {

        @JvmStatic
        var isreadonly = 0

        private const val EASY_FLOAT_TAG = "charge_activity"

        /**
         * Saves pre-order state 5 before starting the screen, and passes the bundle through
         * unchanged.
         */
        @JvmStatic
        fun openChargesActivity(bundle: Bundle?) {
            DrivingModel.savePreOrderState(5)
            DriverApplication.getApplication().startNewActivity(ChargeActivity::class.java, bundle)
        }
    }

    @BindView(com.evmevik.driver.activity.R.id.tb_toolbar)
    lateinit var commonToolBar: CommonToolBar

    /**
     * Declared without an initializer and assigned in the init block, with this activity as the
     * presenter's view.
     */
    private var presenter: ChargePresenter
    private val doubleClickPreventer = DoubleClickPreventer()

    /**
     * Read from the cache when the activity is constructed, with !!. Both the DecOrderBean and the
     * order data must be cached before the screen opens, or construction throws.
     */
    private val decOrderBean: DecOrderBean = AppCacheManager.getDecOrderBean()!!
    private val orderBean: OrderBean = AppCacheManager.getOrderData()!!
    /**
     * Stays null until the first successful reloadOrderInfo.
     */
    private var priceInfoBean: PriceInfoBean? = null

    @BindView(com.evmevik.driver.activity.R.id.iv_refresh_charge)
    lateinit var ivRefreshCharge: ImageView

    @BindView(com.evmevik.driver.activity.R.id.allmoeny_tv)
    lateinit var allmoenyTv: TextView


    @BindView(com.evmevik.driver.activity.R.id.shuoming_rl)
    lateinit var shuomingRl: RelativeLayout

    @BindView(R.id.needpayinfor)
    lateinit var needpayinfor: TextView
    //测距失败相关控件
    @BindView(com.evmevik.driver.activity.R.id.distance_error)
    lateinit var distanceError: ImageView
    @BindView(com.evmevik.driver.activity.R.id.shuoming)
    lateinit var shuoming: ImageView

    @BindView(com.evmevik.driver.activity.R.id.declaration_xianjin_rl)
    lateinit var declarationXianjinRl: RelativeLayout
    @BindView(com.evmevik.driver.activity.R.id.declaration_reweima_rl)
    lateinit var declarationReweimaRl: RelativeLayout
    @BindView(com.evmevik.driver.activity.R.id.declaration_wx_rl)
    lateinit var declarationWxRl: RelativeLayout

    @BindView(com.evmevik.driver.activity.R.id.declaration_xianjin_cb_iv)
    lateinit var declarationXianjinCbIv: ImageView
    @BindView(com.evmevik.driver.activity.R.id.declaration_reweima_cb_iv)
    lateinit var declarationReweimaCbIv: ImageView
    @BindView(com.evmevik.driver.activity.R.id.declaration_wx_cb_iv)
    lateinit var declarationWxCbIv: ImageView

    @BindView(com.evmevik.driver.activity.R.id.all_money_count)
    lateinit var allMoneyCount: TextView
    @BindView(com.evmevik.driver.activity.R.id.coupons_count)
    lateinit var couponsCount: TextView
    /**
     * 电子消费钱包
     */
    @BindView(R.id.digital_wallet_count)
    lateinit var digitalWalletCount: TextView
    @BindView(com.evmevik.driver.activity.R.id.btn_add)
    lateinit var btnAdd: ImageView

    @BindView(com.evmevik.driver.activity.R.id.quit_btn)
    lateinit var quitBtn: Button

    @BindView(com.evmevik.driver.activity.R.id.paymoney)
    lateinit var paymoney: TextView

    @BindView(com.evmevik.driver.activity.R.id.version_tv)
    lateinit var versionTv: TextView
    @BindView(com.evmevik.driver.activity.R.id.draver_tv)
    lateinit var draverTv: TextView

    @BindView(com.evmevik.driver.activity.R.id.add_feel_card)
    lateinit var addFeelCard: TextView

    @BindView(com.evmevik.driver.activity.R.id.experience_card_count)
    lateinit var experienceCardCount: TextView
    @BindView(com.evmevik.driver.activity.R.id.cash_red_envelope)
    lateinit var cashRedEnvelope: TextView

    @BindView(com.evmevik.driver.activity.R.id.activity_name_tv)
    lateinit var activityNameTv: TextView
    @BindView(com.evmevik.driver.activity.R.id.activity_money_count)
    lateinit var activityMoneyCount: TextView

    //应收金额
    private var allMoney: BigDecimal = BigDecimal.ZERO

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Driver data is read once at construction and used only for the "in service" text.
     */
    private val driverData = AppCacheManager.getDriverData()

    init {
        this.presenter = ChargePresenter(this)
    }

    override fun initTitle() {
        super.initTitle()
        commonToolBar.setImmerseState(this).setNavIcon(com.evmevik.driver.activity.R.color.zhusediao)
                .setCenterTitle("收费清单", 20, com.ysr.citypicker.R.color.white)
    }

    override fun initLayoutId(): Int {
        return com.evmevik.driver.activity.R.layout.activity_charge
    }

    /**
     * allMoney gets a local starting value from ChargeModel.prepareForCharge, which the server
     * price replaces later. Payment defaults to cash here, matching the cash state drawn in
     * initView. Registering on ChargeModel.EVENT_BUS lets onExperienceCardAdded and onEstimateKm
     * receive their events.
     */
    override fun initVariable() {
        super.initVariable()
        allMoney = ChargeModel.prepareForCharge()
        draverTv.setText("司机" + driverData.driver_sn + "正在服务中...")
        DrivingModel.setPayMethodCash()

        DrivingModel.deleteHasAppendedOrder()
        ChargeModel.EVENT_BUS.register(this)
    }

    /**
     * Registers on the default EventBus so onOrderModifiedFromPush gets push notices. The first
     * refresh reloads the order without a separate coupon update, because onGetOrderInfo calls
     * updateCouponInfo itself on success.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        setCashPayState()
        versionTv.text = PhoneUtil.getVersionName(this)

        operateNotice("进入收费报单界面")
        operateNotice("当前前端计算的公里数为" + decOrderBean.driveDistance + "KM,等候时间是" + decOrderBean.waitTime + "min")
        refreshPrice(true,false)

        // The order-source row is hidden when the source name is null or empty. The source logo is
        // loaded into it with Glide.
        val orderFromLayout: LinearLayout = findViewById<View>(com.evmevik.driver.activity.R.id.order_from) as LinearLayout
        orderFromLayout.setVisible(!orderBean.order_from_name.isNullOrEmpty())
        val orderFromTv = findViewById<TextView>(com.evmevik.driver.activity.R.id.order_from_tv)!!
        orderFromTv.text = orderBean.order_from_name
        Glide.with(this).load(orderBean.order_from_url1).into(findViewById<ImageView>(com.evmevik.driver.activity.R.id.order_from_img)!!)
    }

    /**
     * Fetches price info for the order and destructures the result into success, message and data.
     * On success data is used with !!, so it must be non-null then. On failure the message is
     * shown as a toast. Returning the flag lets refreshPrice decide whether to offer a retry.
     * toLong throws NumberFormatException if order_id is not numeric.
     */
    suspend fun reloadOrderInfo(): Boolean {
        val orderId = orderBean.order_id.toLong()
        val (success, message, data) = ChargeModel.getOrderInfoAwait(orderId)
        if ( success ) {
            onGetOrderInfo(data!!)
        } else {
            toastError("获取订单收费信息失败:${message}")
        }
        return success
    }

    /**
     * Runs on the main thread; checkOnDrive runs before anything else. If the reload fails, a
     * dialog offers a retry that calls refreshPrice again with the same flags. A coupon update
     * still runs after a failed reload, so it uses the previous allMoney.
     */
    fun refreshPrice(needReloadOrderInfo : Boolean, needUpdateCoupon : Boolean) {
        launch {

            DrivingModel.checkOnDrive(this@ChargeActivity)

            if (needReloadOrderInfo) {
                showLoadingProgress("正在重新获取计费信息...")
                val ok = reloadOrderInfo()
                dismissLoadingProgress()
                if (!ok) {
                    DialogUtil.create(this@ChargeActivity, "获取订单信息失败", "网络不给力，请点击重试。", "重试", false, { _, _ ->
                        refreshPrice(needReloadOrderInfo, needUpdateCoupon)
                    })
                }
            }

            if (needUpdateCoupon)
                updateCouponInfo()

            dismissLoadingProgress()
        }
    }

    override fun onResume() {
        super.onResume()

        if (!DrivingModel.hasActiveOrder()) {
            launch {
                delay(100)
                MainActivity.resetAndBringToFront()
            }
        }

        val hasPermission = MediaRecorderUtil.recorderPermission(context)
        if (hasPermission) {
            launch {
                delay(1000)
                this@ChargeActivity.findViewById<CommonToolBar>(R.id.tb_toolbar)!!.performClick()
            }
        }
        MediaRecorderUtil.isStartRecorder(context)
    }

    /**
     * Waits 100 ms before asking the recorder to stop if the app went to the background.
     */
    override fun onStop() {
        super.onStop()
        launch {
            delay(100)
            MediaRecorderUtil.stopMediaRecorderIfBackground(context)
        }

    }

    /**
     * Removes the float window by the same tag used in showActivityFloat and leaves
     * ChargeModel.EVENT_BUS.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingProgress()
        EasyFloat.dismiss(EASY_FLOAT_TAG, true)
        ChargeModel.EVENT_BUS.unregister(this)
        ChargeErrorMediaUtils.onDestroy()
    }

    /**
     * A non-negative amount is shown directly, so 5.0 becomes "-5.0元". A negative amount falls
     * back to orderBean.activity_money, so with -1.0 the text is "-" followed by that cached value
     * and "元".
     */
    private fun setActivitySaleMoney(activity_money: Double) {

        activityMoneyCount.text = if (activity_money >= 0) {
            "-" + activity_money + "元"
        } else {
            "-" + orderBean.activity_money + "元"
        }

    }

    /**
     * Prefers the server's give_name, then the cached order's activity_name, then the bare label
     * without brackets.
     */
    private fun setActivityMoneyName(give_name: String) {
        if (!TextUtils.isEmpty(give_name)) {
            LogUtil.loge(TAG, "====1+" + give_name)
            activityNameTv.text = "活动金额(" +give_name +")"
        } else {
            LogUtil.loge(TAG, "====2+" + orderBean.activity_name)
            if (TextUtils.isEmpty(orderBean.activity_name))
                activityNameTv.text = "活动金额"
            else
                activityNameTv.text = "活动金额(" + orderBean.activity_name + ")"
        }
    }

    /**
     * Returns early once the activity is destroyed, because the fetching coroutine can finish
     * after that. The platform-pay row follows orderBean.wxpay, where 0 hides it.
     */
    private fun onGetOrderInfo(info: PriceInfoBean) {

        if (isDestroyed) return

        priceInfoBean = info
        isreadonly = priceInfoBean!!.is_readonly
        if (orderBean.wxpay == 0) {
            declarationWxRl.visibility = View.GONE
        } else {
            declarationWxRl.visibility = View.VISIBLE

        }
        // allMoney is parsed from the price string, which throws NumberFormatException if the
        // string is not numeric.
        allMoney = BigDecimal(priceInfoBean!!.price)
        allMoneyCount.text = priceInfoBean!!.price
        operateNotice("加载订单数据成功，" +
                "\n返回公里数:" + priceInfoBean!!.kilometres +
                "\n等候时间:" + priceInfoBean!!.wait_time +
                "\n等候费用:" + priceInfoBean!!.wait_money +
                "\n价格:" + priceInfoBean!!.price +
                "\nis_readonly:" + priceInfoBean!!.is_readonly)


        // Only a positive over_charge changes the total label, adding the description and amount.
        // Otherwise the label keeps whatever it already shows.
        if (priceInfoBean!!.over_charge.toDouble() > 0) {
            allmoenyTv.text = "总代驾费(" + ChargeModel.decOverChargeDescribeStr + priceInfoBean!!.over_charge + "元)"
        }

        var give_name=priceInfoBean!!.give_name
        setActivityMoneyName(give_name)
        var give_money=priceInfoBean!!.give_money
        setActivitySaleMoney(give_money.toDouble())

        // Recomputes the amount due from the new allMoney. ChargeModel.flush runs before the log
        // below, which reads ChargeModel's dec* values.
        updateCouponInfo()
        ChargeModel.flush()
        operateNotice("重新加载了订单数据:" +
                "结束时刻：" + ChargeModel.decEndTimeFormatted +
                "等待时间:" + ChargeModel.decWaitTimeFormatted +
                "等候费用:" + ChargeModel.decWaitMoneyStr +
                "公里数:" + ChargeModel.decSubmitDistanceStr +
                "总价:" + ChargeModel.decPriceStr +
                "系统建议返程费:" + ChargeModel.decReturnFeeStr +
                "返程费上限:" + ChargeModel.decMaxReturnFee)

    }


    /**
     * The amount due and the wallet deduction both come from ChargeModel using allMoney, and the
     * amount due is written back through updateNeedPay. When the amount due is zero or less, the
     * QR-code and platform rows are hidden and only cash remains. When it is positive, only the QR
     * row is shown again, and the platform row keeps the visibility set from wxpay.
     */
    fun updateCouponInfo() {
        val needPay = ChargeModel.getModify_NeedPay(allMoney)
        LogUtil.loge(TAG, "updateCouponInfo  allMoney:" + allMoney + " needpay:" + needPay)
        val digitalWalletCount = ChargeModel.getModify_DigitalWalletNeedPay(allMoney)
        paymoney.text = needPay.toMoneyString()
        LogUtil.loge(TAG, "活动优惠更新价格 " + paymoney.text)
        allMoneyCount.text = (allMoney.toMoneyString() + "元")
        couponsCount.text = ("-" + ChargeModel.decCouponMoney + "元")
        this.digitalWalletCount.text = ("-" + digitalWalletCount + "元")
        ChargeModel.updateNeedPay(needPay)
        if (needPay > BigDecimal.ZERO) {
            declarationReweimaRl.visibility = View.VISIBLE
        } else {
            declarationReweimaRl.visibility = View.GONE
            declarationWxRl.visibility = View.GONE
        }
    }


    /**
     * Clears all three checkmarks and the button text. Each pay-method branch calls this before
     * drawing its own selection.
     */
    private fun initPayState() {
        declarationXianjinCbIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_noselect)
        declarationWxCbIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_noselect)
        declarationReweimaCbIv.setImageResource(R.drawable.icon_noselect)
        quitBtn.text = ""
    }

    /**
     * Public entry that finishes the order and is not called within this class. It finishes the
     * recording file on the IO dispatcher and writes and flushes the success log.
     */
    fun onSubmitOrder() {

        val orderId = orderBean.order_id

        val ver = PhoneUtil.getAppPackageInfo(this).versionName
        val logStr = ":用户报单成功；订单编号=$orderId;当前版本号:${ver} 补丁包:${HotFixInfo.instance.version}"

        launch(Dispatchers.IO) {
            MediaRecorderUtil.finishOrderRecorderFile(context, orderBean.order_id)
        }


        // 在清空订单状态前上传日志
        OrderOperationLogger.logOrderActionAndFlush(orderBean.order_id, logStr)
        DriverOperationLogger.logDriverActionAndFlush(logStr, true)

        //保存订单ID,传给后续界面
        val tmpOrderId = orderBean.order_id

        AppCacheManager.clearOrderProcessState()

        // Stores local online state 2 and clears the accumulated distance.
        SPUtils.put(context, AppConstant.LOCAL_ONLINE_STATE, 2)
        BaiduAddupDistance.clearState()

        val mPayMethod = DrivingModel.getPayMethod()
        LogUtil.loge(TAG, "pay_method==" + mPayMethod)

        var bundle = Bundle()
        bundle.putString(AppConstant.ORDER_ID, tmpOrderId)
        // The price passed on is the displayed amount-due text, trimmed of leading and trailing
        // characters up to the space character.
        bundle.putString(AppConstant.PRICE, paymoney.text.toString().trim { it <= ' ' })
        // Codes match those set in onViewClicked: 1 (cash) and 2 (platform) open the perfect-info
        // screen, and 4 (QR code) opens the money-code screen. Any other code opens nothing, yet
        // the activity still finishes.
        when (mPayMethod) {
            1, 2 -> {
                OrderPerfectInfoActivity.openOrderPerfectInfoActivity(bundle)
            }
            4 -> {
                OrderMoneyCodeActivity.openOrderMoneyCodeActivity(bundle)
            }
        }

        finish()
    }

    /**
     * Cash uses the charge-and-submit button text, while the two other methods use the plain
     * submit text.
     */
    private fun setCashPayState() {
        declarationXianjinCbIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_select)
        declarationWxCbIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_noselect)
        declarationReweimaCbIv.setImageResource(R.drawable.icon_noselect)
        quitBtn.text = getString(com.evmevik.driver.activity.R.string.shoufeibaodan_str)
    }

    private fun setWechatPayState() {
        declarationReweimaCbIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_noselect)
        declarationXianjinCbIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_noselect)
        declarationWxCbIv.setImageResource(R.drawable.icon_select)
        quitBtn.text = (getString(com.evmevik.driver.activity.R.string.baodan_str))
    }

    private fun setQrCodePayState() {
        declarationReweimaCbIv.setImageResource(R.drawable.icon_select)
        declarationXianjinCbIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_noselect)
        declarationWxCbIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_noselect)
        quitBtn.text = (getString(com.evmevik.driver.activity.R.string.baodan_str))
    }


    /**
     * Shows the experience-card deduction from ChargeModel, then recomputes the amount due.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onExperienceCardAdded(event: ExperienceCardAddedEvent) {
        experienceCardCount.text = ("-" + ChargeModel.decExperienceCardMoneyStr + "元")
        updateCouponInfo()
    }


    /**
     * Mirrors onGetOrderInfo for a re-estimated distance. The total comes from event.totalPrice
     * and the over-charge from ChargeModel, and priceInfoBean is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEstimateKm(event: ReEstimateKmEvent) {
        val estimateKmBean = event.bean

        isreadonly = estimateKmBean.is_readonly
        if (orderBean.wxpay == 0) {
            declarationWxRl.visibility = View.GONE
        } else {
            declarationWxRl.visibility = View.VISIBLE
        }

        allMoney = event.totalPrice

        if (ChargeModel.decOverCharge > 0) {
            allmoenyTv.text = "总代驾费(" + ChargeModel.decOverChargeDescribeStr + ChargeModel.decOverChargeStr + "元)"
        }
        setActivityMoneyName(estimateKmBean.give_name)
        setActivitySaleMoney(estimateKmBean.give_money.toDouble())

        updateCouponInfo()
    }

    //-----------------------------------------------推送订单变更 --------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderModifiedFromPush(event: FirstEvent) {
        // Acts only on a TYPE_FRUSH event with message "6". It reloads the order and updates
        // coupons.
        if (event.getType() == FirstEvent.TYPE_FRUSH && event.getMsg() == "6") {
            XToast.normal("示例平台提醒您:您的订单已经通过系统后台修改公里数")
            operateNotice("收到后台推送修改公里数")
            refreshPrice(true,true)
        }
    }
    //-------------------------------------- 悬浮窗 --------------------------------------
    private fun showActivityFloat() {

        // Tagged so onDestroy can dismiss it. It is placed on the left edge at a 1000 px vertical
        // offset.
        EasyFloat.with(this)
                .setTag(EASY_FLOAT_TAG)
                .setGravity(Gravity.LEFT, 0, 1000)
                .setLayout(com.evmevik.driver.activity.R.layout.float_custom)
                .setSidePattern(SidePattern.RESULT_LEFT)
                .show()
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }

    @OnClick(com.evmevik.driver.activity.R.id.add_feel_card, com.evmevik.driver.activity.R.id.declaration_reweima_rl, com.evmevik.driver.activity.R.id.declaration_wx_rl, com.evmevik.driver.activity.R.id.declaration_xianjin_rl, R.id.shuoming, R.id.quit_btn, R.id.tb_toolbar,R.id.iv_refresh_charge)
    fun onViewClicked(view: View) {

        // Repeated clicks judged invalid by the preventer are dropped before any branch runs.
        if (doubleClickPreventer.checkInvalidClick(view)) {
            return
        }
        var intent : Intent
        when (view.id) {

            // Each pay-method branch sets the method in DrivingModel and the matching code in
            // decOrderBean.pay_method (QR 4, platform 2, cash 1), logs it, and then redraws the
            // checkmarks.
            com.evmevik.driver.activity.R.id.declaration_reweima_rl -> {
                DrivingModel.setPayMethodQRCode()
                decOrderBean.pay_method = 4
                operateNotice("订单号为" + orderBean.order_id + "，选择的收款方式为(收款码收款)")
                initPayState()
                setQrCodePayState()
            }
            com.evmevik.driver.activity.R.id.declaration_wx_rl -> {
                 DrivingModel.setPayMethodWechat()
                decOrderBean.pay_method = 2
                operateNotice("订单号为" + orderBean.order_id + "，选择的收款方式为(平台收款)")
                initPayState()
                setWechatPayState()
            }
            com.evmevik.driver.activity.R.id.declaration_xianjin_rl -> {
                DrivingModel.setPayMethodCash()
                decOrderBean.pay_method = 1
                operateNotice("订单号为" + orderBean.order_id + "，选择的收款方式为(现金收款)")
                initPayState()
                setCashPayState()
            }
            // decOrderBean is cached first so the edit dialog screen works on the current values.
            R.id.shuoming -> {
                operateNotice("点击修改公里数等信息弹窗")
                AppCacheManager.setDecOrderBean(decOrderBean)
                AlterDialogActivity.openAlterDialogActivity(this, null)
            }
            R.id.quit_btn -> {
                showSubmitOrderDialog()
            }
            com.util.lib.R.id.tb_toolbar -> {
                showActivityFloat()
            }
            R.id.alarm->{
                setIntent(Intent(this, AlarmCenterActivity2::class.java))
                getIntent().putExtra("isShow", true)
                startActivity(getIntent())
            }
            R.id.iv_refresh_charge -> {
                operateNotice("点击了刷新订单信息")
                refreshPrice(true,true)
            }
            // The order id is passed as the "order_id" extra to the add-card screen.
            com.evmevik.driver.activity.R.id.add_feel_card -> {
                operateNotice("点击了添加体验卡")
                intent = Intent(context, AddCardActivity::class.java)
                intent.putExtra("order_id", orderBean.order_id)
                startActivity(intent)
            }
        }
    }

    /**
     * The submit click is logged with an immediate flush. In the dialog callback, index 1 is the
     * confirm button.
     */
    private fun showSubmitOrderDialog() {

        operateNotice("点击了“报单”按钮；订单编号=${decOrderBean._id}", true)

        DialogUtil.create(context, "温馨提示", "确认收费并报单？", "取消", "确定", true,
                { dialogInterface, i ->
                    if (i == 1) {
                        dialogInterface.dismiss()
                        // A submit distance of zero or less is not sent. Example: 0.00 km shows a
                        // toast and opens the edit dialog with decOrderBean cached, and only a
                        // positive distance reaches presenter.submitOrder.
                        if (decOrderBean.getSubmitDistance().toDouble() <= 0) {
                            operateNotice("进入了修改公里数界面")
                            XToast.normal("行驶里程不可为0公里，请修改")
                            operateNotice("系统检测到公里数为0.00km，弹出了“清单明细”弹框")
                            AppCacheManager.setDecOrderBean(decOrderBean)
                            AlterDialogActivity.openAlterDialogActivity(this, null)
                        } else {
                            operateNotice("“确认”报单；订单编号=${decOrderBean._id}")
                            presenter.submitOrder(decOrderBean)
                        }
                    } else {
                        operateNotice("“取消”报单；订单编号=${decOrderBean._id}")
                    }
                })
    }


    /**
     * Writes each message to both the order's log, keyed by its order id, and the driver log. With
     * flush true both are written out immediately, and otherwise they are only recorded.
     */
    private fun operateNotice(str: String, flush: Boolean = false) {
        if (flush) {
            OrderOperationLogger.logOrderActionAndFlush(orderBean.order_id, str)
            DriverOperationLogger.logDriverActionAndFlush(str, true)
        } else {
            OrderOperationLogger.logOrderAction(orderBean.order_id, str)
            DriverOperationLogger.logDriverAction(str, true)
        }
    }
}

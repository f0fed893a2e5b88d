/*
 * Runs a manual order-declaration screen where the driver picks a service type, a departure and
 * arrival time, a distance and a wait time, and sees a live fare. The order arrives as a
 * serialized bean in the launching intent and is cached as the active order before the views are
 * set up. Each time or text change recomputes the fee from the billing standard picked for the
 * departure time, so the departure time must be chosen before the other inputs are accepted. On
 * submit, the inputs are validated and copied into a declaration bean, then sent to the order API;
 * on success the bean is cached and the charge screen is opened. All coroutines run on the main
 * dispatcher under one job that is cancelled when the activity is destroyed.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.TimeUtils
import com.evmevik.driver.widget.TimeDialogWidget
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.addTextChangeListener
import com.evmevik.driver.z_new_entry.setTimeCallBack
import com.evmevik.driver.z_new_entry.toMoneyString
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.toastWarn
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity
import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.drive.util.ChargeCountUtil
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.OrderNoDeclarationBean
import com.evmevik.driver.z_new_entry.api.OrderApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import com.callerex.oklib.view.CommonToolBar
import com.youth.xframe.widget.XToast

import java.math.BigDecimal
import java.util.Date
import java.util.regex.Pattern

import kotlin.coroutines.CoroutineContext
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launched coroutines use Dispatchers.Main plus this activity's job, so view updates after network
 * calls happen on the UI thread and stop when the job is cancelled.
 */
class SubmitOrderActivity : BaseAppActivity(), View.OnClickListener, CoroutineScope {

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private lateinit var mStandardBean: StandardBean
    private lateinit var typeAdapter: ArrayAdapter<String>
    private lateinit var reprotBean: OrderNoDeclarationBean
    /**
     * Built up over the screen's lifetime: the spinner sets its type and billing state, and
     * setDeclarationOrder fills the rest just before submission.
     */
    private val decOrderBean = DecOrderBean()

    lateinit var versionTv: TextView
    lateinit var client_phone: TextView
    lateinit var call_time: TextView
    lateinit var order_type: Spinner
    lateinit var layout_km: LinearLayout
    lateinit var layout_daytype: RelativeLayout
    lateinit var half_day_infor: TextView
    lateinit var all_day_infor: TextView
    lateinit var count_km: EditText
    lateinit var count_money: EditText
    lateinit var order_sn: EditText
    lateinit var wait_time: EditText
    lateinit var return_free: EditText
    lateinit var remark: EditText
    lateinit var half_day: CheckBox
    lateinit var all_day: CheckBox
    lateinit var out_time: TextView
    lateinit var end_time: TextView
    lateinit var btn_declaration: Button
    /**
     * Index of the selected spinner entry, matching DRIVER_TYPE_NAME.
     */
    private var pos = 0
    /**
     * Departure time string as returned by the time dialog; an empty value means no departure has
     * been chosen, and every input handler checks that first.
     */
    private var startTime: String = ""
    /**
     * Arrival time in epoch seconds; zero until a departure or arrival time is chosen.
     */
    private var endTime: Int = 0
    private var distance: Double = 0.0
    /**
     * Wait time in seconds, taken from the minutes field times 60.
     */
    private var waitTimeSeconds: Int = 0
    private var returnMoney: BigDecimal = BigDecimal.ZERO
    private var money: BigDecimal = BigDecimal.ZERO
    private var waitMoney: BigDecimal = BigDecimal.ZERO
    /**
     * Departure time in epoch seconds; it is compared with endTime to get the trip duration and is
     * used to select the billing standard.
     */
    private var driveTime: Int = 0
    private lateinit var timeDailogWidget: TimeDialogWidget


    companion object {
        /**
         * Spinner labels, indexed by spinner position; position 0 maps to order type 1 and
         * position 1 to order type 2.
         */
        private val DRIVER_TYPE_NAME = arrayOf("酒后代驾", "长途代驾")
        /**
         * Accepts a non-negative decimal with at most two digits after the point, for example
         * "12.5" but not "3.456".
         */
        private var POSITIVE_DECIMAL_WITH_PRECISION_PATTERN = "^(([0-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?\$" //小数点后2位以内的正浮点数
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_submit_order
    }

    override fun initVariable() {
        super.initVariable()
        // Fails with a cast error if the launching intent has no "dataBean" extra of this type.
        reprotBean = intent.getSerializableExtra("dataBean") as OrderNoDeclarationBean
        // The cached order carries only the order id taken from the declaration bean.
        val driveBean = OrderBean().apply { order_id = reprotBean.order_id }
        AppCacheManager.setOrderData(driveBean)
        DrivingModel.setHasActiveOrder()
    }

    override fun initTitle() {
        super.initTitle()
        findView<CommonToolBar>(com.util.lib.R.id.tb_toolbar)
            .setNavIcon(R.drawable.icon_new_back)
            .setNavigationListener(View.OnClickListener { finish() })
            .setImmerseState(this)
            .setCenterTitle("手动报单", 20, com.ysr.citypicker.R.color.white)
    }

    override fun initView() {
        operateNotice("用户打开手动报单页面")
        order_sn.isEnabled = false //不可编辑
        count_money.isEnabled = false
        return_free.isEnabled = false

        half_day.isChecked = false
        all_day.isChecked = false

        //获取apk版本号
        versionTv.text = PhoneUtil.getVersionName(this)

        // Masks the phone number to its first three and last three digits, for example
        // "12345678901" becomes "123*****901".
        var tel = reprotBean.user_phone
        val tel1 = tel.substring(0, 3).plus("*****")
        val tel2 = tel.substring(tel.length - 3)
        tel = tel1 + tel2
        client_phone.text = tel

        call_time.text = reprotBean.call_time

        // The spinner, listeners and billing-standard load are set up only after the views above
        // are initialized.
        initSpinner()
        initListener()
        loadBillingStandard()
    }

    private fun initSpinner() {
        typeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, DRIVER_TYPE_NAME)
        // Both positions show the km row and hide the day-type row; only the order type and the
        // field hints differ.
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        order_type.adapter = typeAdapter
        order_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, arg1: View, _pos: Int, arg3: Long) {
                pos = _pos
                layout_daytype.visibility = View.GONE
                layout_km.visibility = View.VISIBLE
                when (_pos) {
                    0 -> {
                        decOrderBean.setOrder_type(1)
                        decOrderBean.setBillingState("2")
                        count_km.hint = "单位(公里)"
                        wait_time.hint = "单位(分钟)"
                    }

                    1 -> {
                        decOrderBean.setOrder_type(2)
                        decOrderBean.setBillingState("2")
                        count_km.hint = "代驾里程"
                        wait_time.hint = "服务时长（分钟）"
                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // Starts on the first service type.
        order_type.setSelection(0, true)
    }

    private fun initListener() {
        btn_declaration.setOnClickListener(this)
        out_time.setOnClickListener(this)
        end_time.setOnClickListener(this)
        // Both text listeners recompute the fare on each edit and clear the field if no departure
        // time has been chosen yet.
        count_km.addTextChangeListener(::onDistanceTextChanged)
        wait_time.addTextChangeListener(::onWaitTimeTextChanged)
    }

    /**
     * 加载收费标准
     */
    fun loadBillingStandard() {
        // On success the model refreshes its cached standard; on failure a dialog offers a retry
        // that calls this method again, with no limit on attempts.
        launch {
            val result = DrivingModel.loadBillingStandard(this@SubmitOrderActivity)
            if (result) {
                DrivingModel.refreshBillingStandard()
            } else {
                DialogUtil.create(
                    this@SubmitOrderActivity,
                    "网络不给力",
                    "加载收费标准失败，请稍后重试",
                    "重试",
                    DialogInterface.OnClickListener { _, _ -> loadBillingStandard() }
                )
            }
        }
    }


    /**
     * 提交预报单
     */
    private fun estimateKM() {
        // Sends the estimated trip to the server and only finishes the screen if the call
        // succeeds; setDeclarationOrder must run first so the cached bean holds the submitted
        // values.
        launch {
            operateNotice("用户点击去报单按钮")
            showLoadingProgress()
            val location = MainLocationService.getRecentLocation()
            val endLocation = location.address
            // The field holds minutes, but the API receives seconds, for example "15" becomes 900.
            val waitTime = if (wait_time.text.isNotEmpty()) wait_time.text.toString().toInt() * 60 else 0;
            // Arrival time in epoch seconds is sent as the stop time.
            val stopTime = endTime
            val estimateKM = count_km.text.toString()
            val orderId = reprotBean.order_id.toLong()
            val response = OrderApi.endDrive("", endLocation, waitTime, stopTime, estimateKM, location, orderId)
            // The progress indicator is dismissed before the result is checked, so it closes on
            // both success and failure.
            dismissLoadingProgress()
            if (response.isSuccess) {
                operateNotice("预报单调用成功")
                AppCacheManager.setDecOrderBean(decOrderBean)
                ChargeActivity.openChargesActivity(null)
                finish()
            } else {
                DialogUtil.create(
                    this@SubmitOrderActivity, "预报单失败",
                    response.msg, "确定",
                    DialogInterface.OnClickListener { _, _ -> }
                )
            }
        }
    }


    /**
     * 填充报单数据
     */
    private fun setDeclarationOrder() {
        // The order id is used both as the record id and as the serial number.
        decOrderBean.set_id(reprotBean.order_id)
        decOrderBean.setSerialNumber(reprotBean.order_id)
        // Out time and start time both hold the departure as epoch seconds in string form.
        decOrderBean.setOutTime(driveTime.toString())
        decOrderBean.setCall_time(reprotBean.call_time)
        decOrderBean.setOrder_from(reprotBean.order_from)
        decOrderBean.setUserPhone(reprotBean.user_phone)
        // The total is read back from the on-screen field, which updateCountMoney keeps in sync
        // with money.
        decOrderBean.setMoney(count_money.text.toString().trim { it <= ' ' })  //总里程费用
        decOrderBean.setDriveDistance(count_km.text.toString())
        decOrderBean.setCharge(mStandardBean.first_km_charging.toString())
        decOrderBean.setWaitMoney(waitMoney.toMoneyString())
        if (wait_time.text.toString().isNotEmpty()) {
            decOrderBean.setWaitTime((wait_time.text.toString().toInt() * 60).toString())//等待时间
        } else {
            decOrderBean.setWaitTime("0")//等待时间
        }
        decOrderBean.setReturnFree(returnMoney.toMoneyString())
        // The auto-charge flag is set only for orders whose source matches this value and is
        // otherwise left as it is.
        if (reprotBean.order_from == "正常生成") {
            decOrderBean.setIs_run_charge_sys("1")  //是否自动计费
        }
        decOrderBean.setUserAddMoney(mStandardBean.user_add_money)
        decOrderBean.setStartTime(driveTime.toString())
    }

    /**
     * 更新总金额与返程费
     */
    private fun updateCountMoney() {
        // Trip duration in seconds, floored at zero; for example driveTime 1000 and endTime 1600
        // give 600.
        val second = max(endTime - driveTime, 0)
        returnMoney = ChargeCountUtil.getReturnFee(mStandardBean, distance, second)
        // The total is the distance, duration and wait charges plus the separately computed return
        // fee, so the return fee also appears in its own field.
        money = ChargeCountUtil.getTotalMoneyExceptReturnFee(
            mStandardBean,
            distance,
            second,
            waitTimeSeconds
        ).add(returnMoney)
        count_money.setText(money.toMoneyString())
        return_free.setText(returnMoney.toMoneyString())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_declaration -> {
                // Checks run in order and stop at the first failure: departure chosen, departure
                // not after server time, departure not before call time, distance format, then
                // distance present and not "0".
                when {
                    startTime.isBlank() -> {
                        toastWarn("请输入出发时间")
                        return
                    }


                    // Uses the server clock rather than the device clock to reject future
                    // departure times.
                    Date(ServerTimeService.instance.getServerTimeMilli())
                        .before(TimeUtils.StringToDate(startTime)) -> {
                        toastWarn("出发时间不能晚于当前时刻")
                        return
                    }


                    TimeUtils.StringToDate(startTime)
                        .before(TimeUtils.StringToDate(reprotBean.call_time)) -> {
                        toastWarn("出发时间不能早于呼叫时间")
                        return
                    }

                    // Empty and "0" skip this format check and are reported by the next branch
                    // instead.
                    count_km.text.toString().isNotEmpty() &&
                        !TextUtils.equals("0", count_km.text.toString()) &&
                        !Pattern.matches(POSITIVE_DECIMAL_WITH_PRECISION_PATTERN,
                            count_km.text.toString()) -> {
                        toastWarn("里程不能小于零，且最多只能含有两位小数")
                        return
                    }

                    count_km.text.isEmpty() || TextUtils.equals("0", count_km.text.toString()) -> {
                        toastWarn("请输入里程（公里）")
                        return
                    }

                    else -> {
                        setDeclarationOrder()
                        estimateKM()
                    }
                }
            }

            R.id.end_time -> {
                // A new dialog is created on each tap, and the chosen time string goes to
                // onEndTimeChanged.
                timeDailogWidget = TimeDialogWidget(this, R.style.time_dialog)
                timeDailogWidget.setTimeCallBack(::onEndTimeChanged)
            }

            R.id.out_time -> {
                timeDailogWidget = TimeDialogWidget(this, R.style.time_dialog)
                timeDailogWidget.setTimeCallBack(::onStartTimeChanged)
            }

        }
    }

    private fun onStartTimeChanged(value: String) {
        // The previous value is kept so a departure earlier than the call time can be rejected
        // without losing the earlier choice.
        val previousStart = startTime
        startTime = value
        LogUtil.loge("123", "startTime=$startTime")
        if (TextUtils.isEmpty(startTime)) {
            XToast.error("选择时间失败")
        }
        if (TimeUtils.StringToDate(startTime).before(TimeUtils.StringToDate(reprotBean.call_time))) {
            toastWarn("出发时间不能再呼叫时间之前")
            startTime = previousStart
            return
        }
        // Converted to epoch seconds as an Int for the fare calculation and the declaration bean.
        driveTime = (TimeUtils.StringToDate(startTime).time / 1000).toInt()
        out_time.text = startTime

        // When no arrival time is set yet, or the shown arrival is before the new departure, the
        // arrival is moved to the departure time; the endTime check comes first, so the arrival
        // text is only parsed once an arrival exists.
        if (endTime <= 0 || TimeUtils.StringToDate(
                end_time.text.toString()
            ).before(TimeUtils.StringToDate(startTime))
        ) {
            endTime = (TimeUtils.StringToDate(startTime).time / 1000).toInt()
            end_time.text = startTime
        }
        LogUtil.loge("123", "driveTime=$driveTime")

        // The billing standard depends on the departure time, so it is fetched again on each
        // departure change before the fare is recomputed.
        mStandardBean = DrivingModel.getBillingStandard(driveTime)
        updateCountMoney()
    }

    private fun onEndTimeChanged(time: String) {
        when {

            // An arrival time is accepted only after a departure has set driveTime.
            driveTime <= 0 -> toastWarn("请先选择出发时间")

            else -> {
                LogUtil.loge("123", "time1=$driveTime")
                LogUtil.loge("123", "time1=$time")

                // An arrival earlier than the departure is rejected, and the previous arrival
                // stays in place.
                if (TimeUtils.StringToDate(time).before(TimeUtils.StringToDate(startTime))) {
                    toastWarn("到达时间不能再呼叫出发之前")
                    return@onEndTimeChanged
                }

                endTime = (TimeUtils.StringToDate(time).time / 1000).toInt()
                end_time.text = time
                updateCountMoney()
            }
        }
    }

    /**
     * 预估公里数变化
     */
    private fun onDistanceTextChanged(countKm: CharSequence, start: Int, before: Int, count: Int) {
        // Without a departure time the input is cleared, because the billing standard used by
        // updateCountMoney is set only when a departure is chosen.
        if (TextUtils.isEmpty(startTime)) {
            toastWarn("请输入出发时间")
            count_km.text.clear()
            return
        }
        if (TextUtils.isEmpty(countKm.toString())) {
            distance = 0.0
            updateCountMoney()
        } else {
            // Text that does not parse as a number, such as "1.2.3", gives null and is treated
            // like a negative value.
            val km = countKm.toString().toDoubleOrNull()
            if (km == null || km < 0) {
                toastError("里程不能小于零，且最多只能含有两位小数")
                count_km.text.clear()
            } else {
                // Values above 99999 km are cleared; accepted values such as "12.5" become the
                // distance and trigger a recompute.
                if (km > 99999) {
                    toastError("请输入合理的公里数")
                    count_km.text.clear()
                } else {
                    distance = km
                    updateCountMoney()
                }
            }
        }
    }

    /**
     * 等待时间变化
     */
    private fun onWaitTimeTextChanged(content: CharSequence, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(startTime)) {
            toastWarn("请输入出发时间")
            wait_time.text.clear()
            return
        }
        // An edit that leaves the field empty sets the wait time and its fee to zero.
        if (content.isEmpty()) {
            waitTimeSeconds = 0
            waitMoney = BigDecimal.ZERO
            updateCountMoney()
        } else {
            if (TextUtils.isEmpty(startTime)) {
                XToast.normal("请输入出发时间")
                wait_time.text.clear()
                return
            }
            if (content.isEmpty()) {
                return
            }
            // When the standard's first-km charge is not positive, the handler returns before
            // storing the wait time, so waitTimeSeconds and waitMoney keep their previous values.
            if (mStandardBean.first_km_charging <= 0) {
                return
            }

            // More than five digits is rejected; otherwise minutes become seconds, for example
            // "15" gives 900.
            if (content.toString().length > 5) {
                toastWarn("请输入合理的等候时间")
                wait_time.text.clear()
                return
            } else {
                waitTimeSeconds = content.toString().toInt() * 60
            }

            // The wait fee is kept separately for the declaration bean, while updateCountMoney
            // passes waitTimeSeconds into the total.
            waitMoney = ChargeCountUtil.getWaitingTimeFee(mStandardBean, waitTimeSeconds)


            LogUtil.loge("========" + waitMoney)
            updateCountMoney()
        }
    }

    fun operateNotice(msg: String) {
        // Each logged action is tagged with the declaration bean's current id, which
        // setDeclarationOrder sets from the order.
        OrderOperationLogger.logOrderAction(decOrderBean.get_id(), msg)
    }

    override fun onDestroy() {
        // Cancelling the job stops any pending billing load or submission, so it cannot touch
        // views after destruction.
        job.cancel()
        super.onDestroy()
    }

}

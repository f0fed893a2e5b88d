/*
 * Shows an order's fare breakdown, lets the driver edit the driven distance and the return fee,
 * recalculates the displayed total while they type, and on confirm submits the corrected distance
 * for re-estimation. initView seeds the fields and views from ChargeModel, then attaches text
 * watchers that route each edit through checkDistanceInput or checkReturnFeeInput, which store the
 * accepted value and call updateTotalPrice. onClickConfirm validates again with toasts, awaits
 * ChargeModel.estimateKmAwait, and then resets the order, offers a retry, blocks or confirms the
 * return fee, or writes the new totals back to ChargeModel and posts a ReEstimateKmEvent. Every
 * user action is also logged against the order through operateNotice.
 */
package com.evmevik.driver.z_new_entry.activity.charge

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.evmevik.driver.activity.R
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.toMoneyString
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.activity.charge.model.ChargeModel
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger

import java.math.BigDecimal

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.activity.drive.manager.BaiduAddupDistance
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.charge.model.ReEstimateKmEvent
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.callerex.oklib.util.SPUtils

class AlterDialogActivity : BaseAppActivity(), CoroutineScope {
    lateinit var view: View
    lateinit var title: TextView
    lateinit var startTimeTv: TextView
    lateinit var waitTimeTv: TextView
    lateinit var kmTv: TextView
    lateinit var driverDistanceTv: EditText
    lateinit var taxiFeeLableTv: TextView
    lateinit var taxiFeeTv: TextView
    lateinit var waitFeeTv: TextView
    lateinit var allowanceFeeLableTv: TextView
    lateinit var allowanceFeeTv: TextView
    lateinit var returnFeeTv: EditText
    lateinit var endTimeTv: TextView
    private val doubleClickPreventer = DoubleClickPreventer()
    /**
     * Holds the last accepted distance text, restored into the field when an entry exceeds
     * MAX_DISTANCE.
     */
    private var driverDistanceStr = "0"
    /**
     * Holds the distance used for price recalculation and submission; it only changes when an
     * entry passes every distance check.
     */
    private var correctedDistance = 0.0
    private var taxiFeePrice: BigDecimal = BigDecimal.ZERO
    private var waitFeePrice: BigDecimal = BigDecimal.ZERO
    private var allowanceFeePrice: BigDecimal = BigDecimal.ZERO
    private var returnFeePrice = BigDecimal.ZERO
    /**
     * Holds the total shown in the title; it is replaced on every successful edit and written back
     * to ChargeModel on confirm.
     */
    private var totalPrice = BigDecimal.ZERO

    /**
     * Runs launched blocks on the main thread, so code after estimateKmAwait or channel.receive
     * can touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * The shared pattern accepts digits optionally followed by a dot and up to two digits: "12.34"
     * and "12." match, while "12.345", ".5" and "-1" do not.
     */
    companion object {
        // 最大行驶距离：9999公里
        private const val MAX_DISTANCE = 9999

        /**
         * 匹配非负数，最多两位小数
         */
        private val POSITIVE_DECIMAL_WITH_PRECISION_PATTERN =
            Regex("^(([0-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?\$")

        /**
         * Uses an empty Bundle when none is given, and passes 0,0 to overridePendingTransition so
         * the screen opens without animation.
         */
        @JvmStatic
        fun openAlterDialogActivity(context: Activity, bundle: Bundle?) {
            val intent = Intent(context, AlterDialogActivity::class.java)
            intent.putExtras(bundle ?: Bundle())
            context.startActivity(intent)
            context.overridePendingTransition(0, 0)
        }
    }

    override fun initView() {
        operateNotice("打开清单明细界面")
        val startupPrice = ChargeModel.startupPrice
        val startupPriceStr = startupPrice.toMoneyString()
        taxiFeeLableTv.text = "计程费(起步${startupPriceStr}元)"
        // Uses the price value as the starting total when it is positive, otherwise the money
        // value; the edited total later replaces it.
        totalPrice = if (ChargeModel.decPriceDouble > 0) {
            ChargeModel.decPriceBigDecimal
        } else {
            ChargeModel.decMoneyBigDecimal
        }
        title.text = totalPrice.toMoneyString()
        correctedDistance = ChargeModel.decSubmitDistance
        taxiFeePrice = ChargeModel.distanceFee
        waitFeePrice = ChargeModel.waitingFee
        allowanceFeePrice = ChargeModel.decAddMoney
        returnFeePrice = ChargeModel.decReturnFeeBigDecimal
        startTimeTv.text = ChargeModel.decStartTimeFormatted
        endTimeTv.text = ChargeModel.decEndTimeFormatted
        waitTimeTv.text = ChargeModel.decWaitTimeFormatted
        taxiFeeTv.text = ChargeModel.kilometerFee.toMoneyString()
        waitFeeTv.text = ChargeModel.decWaitMoneyStr
        // Overwrites the waitingFee assignment above by parsing the wait-money string, so the
        // stored wait fee matches the text shown.
        waitFeePrice = BigDecimal(ChargeModel.decWaitMoneyStr)
        allowanceFeeTv.text = ChargeModel.decUserAddMoneyStr
        allowanceFeePrice = ChargeModel.decAddMoney
        // Adds the overcharge description and amount to the label only when there is an
        // overcharge; otherwise the layout's label is kept.
        if (ChargeModel.decOverCharge > 0) {
            allowanceFeeLableTv.text =
                "服务费(${ChargeModel.decOverChargeDescribeStr}" + "${ChargeModel.decOverChargeStr}元)"
        }
        // Locks both editable fields only when chargeType is 1 and ChargeActivity.isreadonly is 1.
        if (ChargeModel.chargeType == 1 && ChargeActivity.isreadonly == 1) {
            driverDistanceTv.isEnabled = false
            returnFeeTv.isEnabled = false
        }

        val distanceStr = ChargeModel.decSubmitDistanceStr
        // Sets the text before attaching the watcher, so filling in the initial value does not run
        // validation or recalculate the total.
        driverDistanceTv.setText(distanceStr)
        driverDistanceTv.setSelection(distanceStr.length)
        driverDistanceTv.addTextChangedListener(driverDistanceTextWatcher)
        // Seeds the fallback with the initial distance, so an over-limit first edit is restored to
        // the system value.
        driverDistanceStr = distanceStr

        // Also filled before its watcher is attached, so the initial return fee does not trigger
        // the toast-emitting check.
        returnFeeTv.setText(ChargeModel.decReturnFeeStr)
        returnFeeTv.addTextChangedListener(returnFeeTextWatcher)
    }

    /**
     * Finishes without an exit animation on back, then still lets the base class handle the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(0, 0)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Validates a distance string and returns false if it is blank, malformed, unparsable or not
     * positive; showToast is false while typing and true on confirm. An entry above MAX_DISTANCE
     * returns true but is not stored: the field is reset to driverDistanceStr. For example, with
     * "12.5" accepted, typing "12345" restores "12.5", and the watcher then re-checks "12.5".
     */
    fun checkDistanceInput(inputStr: String, showToast: Boolean): Boolean {
        val distance: Double
        if (inputStr.isBlank()) {
            if (showToast) {
                toastError("请输入行驶里程")
            }
            return false
        }
        // 校验格式
        if (!POSITIVE_DECIMAL_WITH_PRECISION_PATTERN.matches(inputStr)) {
            if (showToast) {
                toastError("请输入有效里程数数值，并且最多只能含有两位小数")
            }
            return false
        }

        try {
            distance = inputStr.toDouble()
        } catch (e: Exception) {
            if (showToast) {
                toastError("里程输入有误")
            }
            return false
        }
        // 非0校验
        if (distance <= 0) {
            if (showToast) {
                toastError("里程必须大于零")
            }
            return false
        }
        // 判断里程范围，最大9999公里
        if (distance > MAX_DISTANCE) {
            if (showToast) {
                toastError("行驶里程不能大于${MAX_DISTANCE}公里")
            }
            // This setText fires the watcher again with the previous value, which passes and
            // recalculates the total.
            driverDistanceTv.setText(driverDistanceStr)
            driverDistanceTv.setSelection(driverDistanceStr.length)
        } else {
            driverDistanceStr = inputStr
            correctedDistance = distance
            LogUtil.loge("456", "driverDistanceStr=$driverDistanceStr")
            updateTotalPrice()
        }
        return true
    }

    /**
     * Validates a return fee string. Unlike the distance check it always toasts, including while
     * typing, and it accepts zero. No upper bound is applied here; the maximum is checked in
     * onClickConfirm.
     */
    fun checkReturnFeeInput(inputStr: String): Boolean {
        val returnFee: Double
        if (TextUtils.isEmpty(inputStr)) {
            toastError("请输入有效的返程费数值")
            return false
        }
        // 校验格式
        if (!POSITIVE_DECIMAL_WITH_PRECISION_PATTERN.matches(inputStr)) {
            toastError("返程费最多只能有两位小数")
            return false
        }

        try {
            returnFee = inputStr.toDouble()
        } catch (e: Exception) {
            toastError("请输入有效的返程费数值")
            return false
        }
        LogUtil.loge(TAG, "修改后的返程费，原始:$inputStr")
        // 赋值
        returnFeePrice = BigDecimal.valueOf(returnFee)
        updateTotalPrice()
        return true
    }

    /**
     * Checks every edit silently; only valid entries change correctedDistance and the total.
     */
    private val driverDistanceTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            checkDistanceInput(s.toString(), false)
        }
    }

    /**
     * Runs the return fee check on every edit, so a toast can appear after each keystroke that
     * leaves invalid text.
     */
    private val returnFeeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            checkReturnFeeInput(s.toString())
        }
    }

    /**
     * Only the edited distance and return fee are passed in; ChargeModel computes the total from
     * them and the formatted value replaces the title.
     */
    private fun updateTotalPrice() {
        totalPrice = ChargeModel.calculateTotalPriceForAlterDialog(
            correctedDistance,
            returnFeePrice
        )
        title.text = totalPrice.toDouble().toMoneyString()
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_alter_dialog
    }

    /**
     * Drops repeated taps that the preventer flags. The confirm id comes from com.util.lib.R, not
     * the app's own R.
     */
    fun onViewClicked(view: View) {
        if (doubleClickPreventer.checkInvalidClick(view)) {
            return
        }
        when (view.id) {
            R.id.btn_cancle -> {
                operateNotice("取消修改了公里数")
                finish()
                overridePendingTransition(0, 0)
            }

            com.util.lib.R.id.btn_confirm -> {
                onClickConfirm()
            }
        }
    }

    /**
     * Runs the confirm steps as one main-thread coroutine, so the network estimate and the return
     * fee dialog suspend without blocking the UI.
     */
    fun onClickConfirm() {
        launch {
            val distance = driverDistanceTv.text.toString()
            val returnFeeStr = returnFeeTv.text.toString()
            operateNotice(
                "尝试修改公里数，" +
                        "里程:" + distance + " 返程费:" + returnFeeStr
            )
            // The checks short-circuit, so the return fee is not checked when the distance fails.
            if (!checkDistanceInput(
                    distance,
                    true
                ) || !checkReturnFeeInput(returnFeeStr)
            ) {
                operateNotice(
                    "尝试修改公里数验证不通过，" +
                            "返回"
                )
                return@launch
            }
            // A distance below the system-measured distance is refused. Resetting the text fires
            // the watcher, which puts correctedDistance and the total back to the system value.
            if (correctedDistance < ChargeModel.decDriveDistance) {
                toastError("公里数修改失败,如有疑问请联系客服")
                driverDistanceTv.setText(ChargeModel.decDriveDistanceStr)
                return@launch
            }
            showLoadingProgress("正在预报单...")
            // Estimates with the corrected distance and the most recent location. needReset is
            // handled before the success flag.
            val (isSuccessed, message, reCaluateOrderBean, needReset) = ChargeModel.estimateKmAwait(
                correctedDistance,
                MainLocationService.getRecentLocation()
            )
            dismissLoadingProgress()
            // The order is treated as ended: its cached state is cleared, the driver is set free,
            // the online-state preference is set to 2 and accumulated distance is cleared before
            // returning to the main screen.
            if (needReset) {
                // 清除订单流程状态，司机置为空闲
                AppCacheManager.clearOrderProcessState()
                DriverModel.setExpectFree()
                SPUtils.put(this@AlterDialogActivity, AppConstant.LOCAL_ONLINE_STATE, 2)
                BaiduAddupDistance.clearState()
                finish()
                // 重置整个MainActivity栈，回到主页
                MainActivity.resetAndBringToFront()
                return@launch
            }
            // The retry button calls onClickConfirm again, which re-reads the fields and repeats
            // every check.
            if (!isSuccessed) {
                DialogUtil.create(
                    this@AlterDialogActivity,
                    "修改订单信息失败",
                    message
                    , "重试", false
                ) { _, _ ->
                    onClickConfirm()
                }
                return@launch
            }
            // The maximum is enforced only when it is positive and only after a successful
            // estimate; the dialog just returns the driver to editing.
            if (ChargeModel.decMaxReturnFee > 0 && returnFeePrice.compareTo(
                    ChargeModel.decMaxReturnFeeBigDecimal
                ) > 0
            ) {
                DialogUtil.create(this@AlterDialogActivity, "返程费过高", "当前距离下的返程费不能多于${ChargeModel.decMaxReturnFee}元，请修改", "去修改", false
                ) { dialog: DialogInterface?, which: Int -> }
                return@launch
            }
            // compareTo ignores scale, so 5.5 and 5.50 count as equal and do not prompt.
            if (returnFeePrice.compareTo(ChargeModel.decReturnFeeBigDecimal) < 0) {
                // With capacity 1, offer from the dialog callback never waits, and receive
                // suspends this coroutine until a button is pressed: which 0 resumes with true and
                // which 1 with false.
                val channel = Channel<Boolean>(1)
                DialogUtil.create(
                    this@AlterDialogActivity,
                    "返程费提示",
                    "你当前输入的返程费为${returnFeePrice.toPlainString()}元，低于系统建议的返程费${ChargeModel.decReturnFeeStr}元，继续报单还是去修改？",
                    "继续报单", "去修改",
                    false,
                    false
                ) { dialog: DialogInterface?, which: Int ->
                    if (which == 0) {
                        channel.offer(true)
                    } else if (which == 1) {
                        channel.offer(false)
                    }
                }
                val existsReturnFee = channel.receive()
                if (!existsReturnFee) {
                    // Restoring the suggested fee fires the watcher, so returnFeePrice and the
                    // total revert before the field is selected for editing.
                    returnFeeTv.setText(ChargeModel.decReturnFeeStr)
                    returnFeeTv.selectAll()
                    returnFeeTv.requestFocus()
                    return@launch
                }
            }
            ChargeModel.updatePriceAndAllMoney(totalPrice) //更新订单金额
            ChargeModel.updateReturnFee(returnFeePrice) //更新返程费
            // Sends the re-estimation result and the edited total to listeners on the ChargeModel
            // event bus.
            ChargeModel.EVENT_BUS.post(
                ReEstimateKmEvent(
                    reCaluateOrderBean!!,
                    totalPrice
                )
            )
            // Marks the order as altered only when the submitted distance differs from the system
            // distance; a changed return fee alone does not set it.
            ChargeModel.setOrderAltered(correctedDistance != ChargeModel.decDriveDistance)
            operateNotice(
                "确认修改了公里数；" +
                        "系统计算的公里数：" + ChargeModel.decDriveDistanceStr +
                        " 修改后的公里数:" + distance +
                        "系统计算的返程费：" + ChargeModel.decReturnFeeStr +
                        " 修改后的返程费:" + returnFeePrice.toString()
            )
            finish()
        }
    }

    /**
     * Records the message in the operation log under the current order id.
     */
    fun operateNotice(str: String) {
        OrderOperationLogger.logOrderAction(
            ChargeModel.orderIdStr,
            str
        )
    }
}

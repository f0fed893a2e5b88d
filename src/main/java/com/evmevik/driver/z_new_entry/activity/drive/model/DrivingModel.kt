/*
 * Keeps the state of the current drive (phase-two drive state, wait times, distances, pay method,
 * order flags, region fence) as named cached entries, and selects and applies the billing standard
 * for fares. Charge standards move in three steps: loadBillingStandard fetches the list through
 * DrivingApi into AppCacheManager, refreshBillingStandard picks the entry whose time-of-day window
 * contains the current server time and holds it in memory, and the calculate methods pass that
 * entry with the shown distance in kilometres to ChargeCountUtil. The calculate methods therefore
 * need a prior refresh or saveBillingStandard in this process. clear resets the cached entries but
 * not the in-memory standard.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toMoneyString
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.activity.cur_order.bean.RegionFenceInfo
import com.evmevik.driver.z_new_entry.activity.cur_order.util.TimeUtil
import com.evmevik.driver.z_new_entry.activity.drive.util.ChargeCountUtil
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean
import com.evmevik.driver.z_new_entry.api.DrivingApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object DrivingModel : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Used in getBillingStandard as the top of a window that wraps past midnight, paired with 0 as
     * the bottom of the window's second half.
     */
    private const val LAST_SECOND_OF_DAY = 24 * 60 * 60 - 1 // 23:59:59 是一天的最后一秒钟
    private val TAG = "DrivingModel"

    private fun getContext() = DriverApplication.getApplication()

    //~ Public Methods ----------------------------------------------------------------------------

    fun clear() {
        clearAllCachedKey(this)
    }

    /**
     * Returns 0 when the cached order id does not parse as a Long, for example "abc".
     */
    fun getOrderId(): Long {
        val order_id = AppCacheManager.getOrderData().order_id
        return order_id.toLongOrNull() ?: 0L
    }

    fun getOrderIdString(): String = AppCacheManager.getOrderData().order_id


    /**
     * 获取是否是企业订单
     */
    fun isEnterpriseOrder(): Boolean {
        return AppCacheManager.getOrderData().eq_type == 1
    }


    //~ 第二阶段司机行驶状态 -----------------------------------------------------------------------------------

    private val phase2DriveState = WrappedCachedValue(AppConstant.DRIVE_STATE, { 1 })


    /**
     * Stored values 1, 2 and 3 match DriveState.DRIVING, WAITING and FINISHED; an unset state
     * reads as 1, driving.
     */
    fun setPhase2StateWaiting() {
        phase2DriveState.set(2)
    }


    fun setPhase2StateDriving() {
        phase2DriveState.set(1)
    }

    
    fun setPhase2StateFinished() {
        phase2DriveState.set(3)
    }


    //1 表示行驶中 2 表示等待中 3 表示已结束； 默认为1
    fun getPhase2DriveState(): Int {
        return phase2DriveState.get()
    }

    /**
     * After deletion getPhase2DriveState reads the default 1 again, not DriveState.UNDEFINED.
     */
    fun deletePhase2DriveState() {
        phase2DriveState.delete()
    }

    //~ 等待计费 --------------------------------------------------------------------------------------
    
    private val phase1WaitTime = WrappedCachedValue(AppConstant.WAIT_TIME, { 0 })
    /**
     * Both wait times read 0 when unset; phase-one saves, reads and deletes are logged, while for
     * phase two only saves are.
     */
    private val phase2WaitTime = WrappedCachedValue(AppConstant.WAIT_TIME_S, { 0 })


    //保存第一阶段等待计费的时间
    fun savePhase1WaitTime(value: Int) {
        LogUtil.loge(TAG, "保存一阶段等待时间:$value")
        phase1WaitTime.set(value)
    }


    fun getPhase1WaitTime(): Int {
        val phase1WaitTime = this.phase1WaitTime.get()
        LogUtil.loge(TAG, "读取一阶段等待时间:$phase1WaitTime")
        return phase1WaitTime
    }


    fun deletePhase1WaitTime() {
        LogUtil.loge(TAG, "删除一阶段等待时间")
        phase1WaitTime.delete()
    }


    /**
     * Both wait start values read 0 when unset; phase two is stored under the CHARGE_START_TIME
     * key and phase one under CUR_CHARGE_START_TIME.
     */
    private val phase2BeginWaitTime = WrappedCachedValue(AppConstant.CHARGE_START_TIME, { 0 })
    private val phase1StartWaitTime = WrappedCachedValue(AppConstant.CUR_CHARGE_START_TIME, { 0 })


    fun  savePhase1StartWaitTime(value: Int) {
        phase1StartWaitTime.set(value)
    }


    fun getPhase1StartWaitTime(): Int {
        return phase1StartWaitTime.get()
    }


    fun deletePhase1StartWaitTime() {
        phase1StartWaitTime.delete()
    }


    //保存准备行驶 第二阶段等待时间
    fun savePhase2WaitTime(value: Int) {
        LogUtil.loge(TAG, "保存第二阶段等待时间:$value")
        phase2WaitTime.set(value)
    }


   //获取准备行驶 第二阶段等待时间
    fun getPhase2WaitTime(): Int {
        return phase2WaitTime.get()
    }


    fun getPhase2WaitTimeFormatted(): String {
        return TimeUtil.count2Time(getPhase2WaitTime())
    }


    fun deletePhase2WaitTime() {
        phase2WaitTime.delete()
    }


    fun savePhase2BeginWaitTime(value: Int) {
        phase2BeginWaitTime.set(value)
    }

    fun getPhase2BeginWaitTime(): Int {
        return phase2BeginWaitTime.get()
    }

    fun deletePhase2BeginWaitTime() {
        phase2BeginWaitTime.delete()
    }

    // ~ 显示公里数 ----------------------------------------------------------------------------------------------

    private val showKm = WrappedCachedValue(AppConstant.SHOW_KM, { 0.0 })//准备行驶 显示公里数
    /**
     * Locale.US fixes the decimal separator to a dot whatever the device locale, and the pattern
     * always shows two decimals.
     */
    private val DISTANCE_FORMAT = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))

    fun getShowKM(): Double {
        return showKm.get()
    }

    fun getShowKMDisplayString(): String {
        // The stored distance is divided by 1000 before formatting, so 1500.0 gives "1.50" and 0.0
        // gives "0.00".
        return DISTANCE_FORMAT.format(getShowKM() / 1000)
    }

    fun deleteShowKM() {
        showKm.delete()
    }

    fun saveShowKM(value: Double) {
        showKm.set(value)
    }
    
    
    // ~ 第二阶段的其它数据 -----------------------------------------------------------------------------------
    
    private val phase2EndDriveTime = WrappedCachedValue(AppConstant.END_TIME, { 0 })

  
    fun savePhase2EndDriveTime(value: Int) {
        phase2EndDriveTime.set(value)
    }

    
    fun getPhase2EndDriveTime(): Int {
        return phase2EndDriveTime.get()
    }

    
    fun deletePhase2EndDriveTime() {
        phase2EndDriveTime.delete()
    }
    
    
    // ~ 是否自建订单 ----------------------------------------------------------------------------------------
    
    private val hasSysOrder = WrappedCachedValue(AppConstant.HAS_SYS_ORDER, { 0 })
    /**
     * Reads 0 when unset, the same value as PreOrderState.NOT_ARRIVE_YET.
     */
    private val preOrderState = WrappedCachedValue(AppConstant.ORDER_STATE, { 0 })


    /**
     * 1 marks a pushed system order and 2 a self-created one; while unset the value is 0, and both
     * isSelfCreateOrder and isSystemPushOrder return false.
     */
    fun setSelfCreateOrder() {
        hasSysOrder.set(2)
    }


    fun setSystemPushOrder() {
        hasSysOrder.set(1)
    }

    
    // 1 系统单  2 自建单

    fun isSelfCreateOrder(): Boolean {
        return hasSysOrder.get() == 2
    }

    
    fun isSystemPushOrder(): Boolean {
        return hasSysOrder.get() == 1
    }

    
    fun deleteHasSysOrder() {
        hasSysOrder.delete()
    }

    
    fun deletePreOrderState() {
        preOrderState.delete()
    }


    fun savePreOrderState(value: Int) {
        preOrderState.set(value)
    }


    fun getPreOrderState(): Int {
        return preOrderState.get()
    }

    
    // ~ 起始地址 ----------------------------------------------------------------------------------------
    
    private val startAddress = WrappedCachedString(AppConstant.START_ADDRESS)

    
    fun saveOrderStartAddress(value: String) {
        startAddress.set(value)
    }
    
    
    // 获取订单起始地
    fun getOrderStartAddress(): String {
        return startAddress.get()
    }


    // 删除订单起始地
    fun deleteOrderStartAddress() {
        startAddress.delete()
    }
    
    
    //~ 实际开始驾驶时间 --------------------------------------------------------------------------------------
    
    private val startDriveTime = WrappedCachedValue(AppConstant.START_DRIVE_TIME, { 0 })

    
    fun saveStartDriveTime(value: Int) {
        startDriveTime.set(value)
    }
    

    fun deleteStartDriveTime() {
        startDriveTime.delete()
    }

    
    fun getStartDriveTime(): Int {
        return startDriveTime.get()
    }

    
    // ~ 累计公里数 --------------------------------------------------------------------------------------
    
    private val addupDistance = WrappedCachedValue(AppConstant.B_DISTANCE_KEY, { 0.0 })

    
    fun saveAddupDistance(value: Double) {
        addupDistance.set(value)
    }

    
    fun getAddupDistance(): Double {
        return addupDistance.get()
    }

    
    fun deleteAddupDistance() {
        addupDistance.delete()
    }
    
    
    // ~ 计费时间 ---------------------------------------------------------------------------------------------
    
    
    private val billingTime = WrappedCachedValue(AppConstant.BILLING_TIME, { 0 })


    /**
     * getBillingStandard also writes this value every time it runs, overwriting anything saved
     * here.
     */
    fun saveBillingTime(value: Int) {
        billingTime.set(value)
    }


    //计费标准适用时间
   fun getBillingTime(): Int {
        return billingTime.get()
    }

    
    fun deleteBillingTime() {
        billingTime.delete()
    }
    
    
    // ~ 加单 -------------------------------------------------------------------------------------------------
    
    private val appendedOrder = WrappedCachedValue(AppConstant.IS_CACHE_MANUAL_ORDER, { false })


    // 是否加单 true 表示加单 false未加单
    fun hasAppendedOrder(): Boolean {
        return appendedOrder.get()
    }


    fun setHasAppendedOrder() {
        appendedOrder.set(true)
    }


    fun deleteHasAppendedOrder() {
        appendedOrder.delete()
    }
    
    
    // ~ 有活动单 -------------------------------------------------------------------------------------------------

    private val hasActiveOrder = WrappedCachedValue(AppConstant.HAS_RECEIVE_ORDER, { false })

 
    fun hasActiveOrder(): Boolean {
        return hasActiveOrder.get()
    }


    fun setHasActiveOrder() {
        hasActiveOrder.set(true)
    }

    
    fun deleteHasActiveOrder() {
        hasActiveOrder.delete()
    }


    /**
     * Set with an explicit Boolean and, apart from clear(), never deleted; it reads false when
     * unset.
     */
    private val needCheckOrder = WrappedCachedValue(AppConstant.NEED_CHECK_HAS_ORDER, { false })

   
    fun needCheckHasOrder(): Boolean {
        return needCheckOrder.get()
    }

   
    fun setNeedCheckHasOrder(value: Boolean) {
        needCheckOrder.set(value)
    }
    
    
    // ~ 支付方式 ----------------------------------------------------------------------------------------

    private val payMethod = WrappedCachedValue(AppConstant.PAY_METHOD, { 0 })

    
    /**
     * Codes 1, 2 and 4 match PayMethod.CASH, WECHAT and QR_CODE; an unset method reads as 0, which
     * matches none of them.
     */
    fun setPayMethodCash() {
        payMethod.set(1)
    }

  
    fun setPayMethodWechat() {
        payMethod.set(2)
    }

   
    fun setPayMethodQRCode() {
        payMethod.set(4)
    }

    
    //支付方式：1现金，2微信，4二维码
    fun getPayMethod(): Int {
        return payMethod.get()
    }

    
    fun deletePayMethod() {
        payMethod.delete()
    }
    
    
    // ~ 电子围栏 ----------------------------------------------------------------------------------------
    
    private val regionFenceInfo = WrappedCachedValue("RegionFenceInfo", { RegionFenceInfo() })

    
    /**
     * When nothing is stored, the fallback builds a new RegionFenceInfo rather than returning
     * null.
     */
    fun getRegionFenceInfo(): RegionFenceInfo {
        return regionFenceInfo.get()
    }

  
    fun setRegionFenceInfo(value: RegionFenceInfo) {
        regionFenceInfo.set(value)
    }

    
    fun deleteRegionFenceInfo() {
        regionFenceInfo.delete()
    }
    
    
    // ~ checkOnDrive / ensureRegionFence --------------------------------------------------------

    
    suspend fun checkOnDrive(view: BaseAppActivity) {
        // Order matters: loadChargeStandard suspends until a standard is loaded and the current
        // one selected, retrying through dialogs, and only then is the region fence loaded.
        ChargeStandardLoader.loadChargeStandard(view)
        ensureRegionFence(view)
    }


    suspend fun ensureRegionFence(view: BaseAppActivity) {
        RegionFenceLoader.loadRegionFence(view)
    }

    // ~ 收费标准相关逻辑 ----------------------------------------------------------------------------------------

    //缺点: 加载显示了BaseAppActivity的依赖, 解决方法: 添加callback
    suspend fun loadBillingStandard(view: BaseAppActivity?): Boolean {
        // Progress is shown before and dismissed after the API call; a null view just skips this
        // UI, and a false result lets ChargeStandardLoader offer a retry.
        view?.showLoadingProgress("正在加载收费标准...")
        val standardBeans = DrivingApi.loadChargeStandard()
        view?.dismissLoadingProgress()
        return if (standardBeans.isSuccess) {
            try {
                val chargeStandard = JSONObject.parseArray(standardBeans.result, StandardBean::class.java)

                // An empty list is rejected: it is reported, toasted and returns false without
                // replacing the cached standards.
                if (chargeStandard != null && chargeStandard.isEmpty()) {
                    val exception = RuntimeException("收费标准为空")
                    reportException(exception)
                    toastError("收费标准为空，请稍后重试")
                    return false
                }

                // Stores the whole list; the entry for the current time is chosen later by
                // getBillingStandard.
                AppCacheManager.setChargeStandard(chargeStandard)
                true
            } catch (e: Exception) {
                val runtimeException = RuntimeException("加载收费标准失败", e)
                reportException(runtimeException)
                LogUtil.loge(TAG, "加载收费标准失败", e)
                toastError("加载收费标准失败")
                false
            }
        } else {
            // On a failed response its message is logged and shown, and nothing is cached.
            LogUtil.loge(TAG, "加载收费标准失败," + standardBeans.msg)
            toastError("加载收费标准失败:" + standardBeans.msg)
            false
        }
    }


    fun refreshBillingStandard(): StandardBean {
        // Uses the server clock rather than the device clock to choose the time window.
        val localTimestampSeconds = ServerTimeService.instance.serverTimeSeconds
        val billingStandard = getBillingStandard(localTimestampSeconds)
        saveBillingStandard(billingStandard)
        return billingStandard
    }


    fun getBillingStandard(localTimestampSecond: Int): StandardBean {
        // The 1000L factor widens to Long so seconds-to-milliseconds cannot overflow Int;
        // SimpleDateFormat renders the wall-clock time in the device's default time zone.
        val timeString = SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(localTimestampSecond * 1000L))
        // The HH:mm:ss text becomes a count that is compared below with begin_time, end_time and
        // LAST_SECOND_OF_DAY.
        val currentTime = TimeUtil.time2Count(timeString)
        // Cached before matching, so it is updated even when no window matches and the method
        // throws.
        billingTime.set(currentTime)
        val chargeStandards = AppCacheManager.getChargeStandard()

        // Windows are scanned in stored order and the first match wins, so overlapping windows
        // resolve to the earlier entry.
        for (i in 0 until chargeStandards.size) {
            val chargeStandard = chargeStandards[i]

            // begin_time greater than end_time marks a window crossing midnight, split into
            // begin_time..LAST_SECOND_OF_DAY and 0..end_time; with begin 79200 and end 21600,
            // currentTime 80000 matches the first part, 3600 the second and 50000 neither.
            if (chargeStandard.begin_time > chargeStandard.end_time) {
                if (chargeStandard.begin_time <= currentTime && currentTime <= LAST_SECOND_OF_DAY) {
                    return chargeStandard
                } else if (currentTime in 0..chargeStandard.end_time) {
                    return chargeStandard
                }
            } else if (currentTime in chargeStandard.begin_time..chargeStandard.end_time) {
                return chargeStandard
            }
        }
        // Reached when no window matches, including when the cached list is empty; the error is
        // shown, logged and reported, then thrown to the caller, and refreshBillingStandard does
        // not catch it.
        val message = "收费标准匹配失败"
        toastError(message)
        LogUtil.loge(TAG, "Could not find valid billing standard.")
        val throwable = RuntimeException(message + " 当前时间:" + localTimestampSecond + " 收费时间段数量:" + chargeStandards.size)
        reportException(throwable)
        throw throwable
    }


    // 计费标准缓存

    private var billingStandard: StandardBean ? = null

    /**
     * Held only in memory: null until refreshBillingStandard or saveBillingStandard runs in this
     * process, untouched by clear(), which resets only wrapped cache fields, and reset only by
     * clearBillingStandard.
     */
    fun getCurrentBillingStandard(): StandardBean? {
        return this.billingStandard
    }

    fun saveBillingStandard(value: StandardBean) {
        this.billingStandard = value
    }

    fun clearBillingStandard() {
        this.billingStandard = null
    }

    /**
     * 计算总计费不包含返程费
     */
    fun calculateTotalPriceExceptReturnFee(waitTime: Int, travelTime: Int) =
            ChargeCountUtil.getTotalMoneyExceptReturnFee(billingStandard!!, getShowKM() / 1000.00, travelTime, waitTime)

    /**
     * 计算订单总价格
     * 返回所有费用之和
     */
    fun calculateTotalPrice(waitTime: Int, travelTime: Int) =
            ChargeCountUtil.getTotalMoney(billingStandard!!, getShowKM() / 1000.00, travelTime, waitTime)

    /**
     * 计算总计费，并返回"元"格式的字符串
     */
    fun calculateAndGetTotalPriceString(waitTime: Int, travelTime: Int) =
            calculateTotalPrice(waitTime, travelTime).toMoneyString()


    /**
     * 计算不包含返程费的总计费，并返回"元"格式的字符串
     */
    fun calculateAndGetTotalPriceExceptReturnFeeString(waitTime: Int, travelTime: Int) =
            calculateTotalPriceExceptReturnFee(waitTime, travelTime).toMoneyString()


    /**
     * 计算等待费
     */
    private fun calculateWaitTimeFee(waitTime: Int) =
            ChargeCountUtil.getWaitingTimeFee(billingStandard!!, waitTime)


    /**
     * 计算等待费，并返回"元"格式的字符串
     */
    fun calculateWaitTimeFeeAndGetString(waitTime: Int) =
            calculateWaitTimeFee(waitTime).toMoneyString()


    /**
     * 计算返程费，并返回"元"格式的字符串
     */
    fun calculateBackTripFeeAndGetString(totalDistance: Double, serviceTimeSeconds: Int): String {
        // The taxi fee is computed only as an input to getReturnFee; unlike the other fare
        // methods, totalDistance is passed through as given rather than derived from getShowKM() /
        // 1000, and like them this needs billingStandard set or the !! throws.
        val taxiFee = ChargeCountUtil.getTaxiFee(billingStandard!!, totalDistance, serviceTimeSeconds)
        val returnFee = ChargeCountUtil.getReturnFee(billingStandard!!, totalDistance, taxiFee)
        return returnFee.toMoneyString()
    }
}

/**
 * 反射清理所有缓存
 */
internal fun clearAllCachedKey(model: Any) {
    // Reads every field declared on the object's own class, private ones included via
    // isAccessible, and deletes those whose value implements AbstractWrappedCache; plain fields
    // such as DrivingModel.billingStandard are skipped.
    val objectClass = model.javaClass
    LogUtil.loge("来清缓存啦，class:${model.javaClass.canonicalName}")
    objectClass.declaredFields.forEach {
        try {
            it.isAccessible = true
            val field = it.get(model)
            if (field is AbstractWrappedCache) {
                LogUtil.loge("清除缓存, class:${model.javaClass.canonicalName} field:${it.name}")
                field.delete()
            }
        } catch (e: Exception) {
            // A failing field is logged and reported, and the loop carries on with the remaining
            // fields.
            LogUtil.loge("MODEL", "反射错误", e)
            reportException(RuntimeException("清理Model缓存错误", e))
        }
    }
}

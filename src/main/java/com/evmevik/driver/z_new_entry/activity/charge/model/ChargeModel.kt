/*
 * ChargeModel is a singleton that works out the fare for the current order and keeps the cached
 * order beans from AppCacheManager in step with what the server returns. prepareForCharge must run
 * first, because it sets the lateinit billing standard that the tier, waiting-fee and return-fee
 * getters read. Most getters parse string fields of the cached DecOrderBean and fall back to zero
 * or "0.0". getOrderInfoAwait and estimateKmAwait copy server results into the beans and flush
 * them. The getModify_* functions then split the payable amount across experience card, coupon,
 * activity money, wallet and the remaining cash.
 */
package com.evmevik.driver.z_new_entry.activity.charge.model

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.TimeUtils
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.activity.charge.bean.PriceInfoBean
import com.evmevik.driver.z_new_entry.activity.cur_order.util.TimeUtil
import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean
import com.evmevik.driver.z_new_entry.activity.drive.bean.EstimateKmBean
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean
import com.evmevik.driver.z_new_entry.api.OrderApi
import com.evmevik.driver.z_new_entry.formatted
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import com.evmevik.driver.z_new_entry.toMoneyString
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.Date

/**
 * 收费计算逻辑
 */
@Suppress("MemberVisibilityCanBePrivate")
object ChargeModel {
  const private val TAG = "ChargeModel"
  /**
   * A separate EventBus instance, so subscribers registered only on EventBus.getDefault() do not
   * receive events posted here.
   */
  val EVENT_BUS = EventBus()
  
  /**
   * Re-read from AppCacheManager on every access rather than held in a field, so each read or
   * write goes to whatever bean the cache returns at that moment.
   */
  private val decOrderBean: DecOrderBean get() = AppCacheManager.getDecOrderBean()
  private val orderBean: OrderBean get() = AppCacheManager.getOrderData()
  /**
   * Set only by prepareForCharge; any getter that reads it (chargeType, firstKmCharge, waitingFee,
   * returnFee and the others) throws UninitializedPropertyAccessException if called before then.
   */
  lateinit private var standardBean: StandardBean
  
  /**
   * Picks the billing standard, seeds the order bean's identity and payment fields, and returns
   * the starting total: the price if it is positive, else money if positive, else zero. For
   * example, price "0" with money "35.5" returns 35.5.
   */
  fun prepareForCharge(): BigDecimal {
    val curStandardBean = DrivingModel.getCurrentBillingStandard()
    if(curStandardBean == null) {
      // A start drive time of zero or less means no usable start time, so the server's current
      // time in seconds picks the standard instead.
      val billingTime = if (DrivingModel.getStartDriveTime() > 0)
        DrivingModel.getStartDriveTime()
      else
        ServerTimeService.instance.serverTimeSeconds
      standardBean = DrivingModel.getBillingStandard(billingTime)
      // The standard found is saved so that a later call gets it from getCurrentBillingStandard
      // and does not look it up again.
      DrivingModel.saveBillingStandard(standardBean)
    } else {
      standardBean = curStandardBean
    }
    
    val allMoney =  when {
      decPriceDouble > 0.0 -> decPriceBigDecimal
      decMoneyDouble > 0.0 -> decMoneyBigDecimal
      else -> BigDecimal.ZERO
    }
    // Written to the bean as a Float, while the caller gets the BigDecimal.
    decOrderBean.all_money = allMoney.toFloat()
    decOrderBean._id = orderBean.order_id
    decOrderBean.userPhone = orderBean.user_phone
    decOrderBean.pay_method = 1
    // The measured drive distance is the first value for the submitted distance; onReloadOrder and
    // onEstimateKm overwrite it later.
    decOrderBean.submitDistance = decOrderBean.driveDistance
    decOrderBean.appointTime = orderBean.yuyue_time
    return allMoney
  }
  
  val orderIdStr get() = decOrderBean._id ?: "0"
  
  val chargeType get() = standardBean.charge_type
  val startupPrice get() = firstKmCharge + additionalCharge
  val additionalChargeBigDecimal get() = BigDecimal(additionalCharge.toString())
  val additionalCharge get() = orderBean.additional_charge
  
  /**
   * In each BigDecimal/Double/Str group, a null or unparseable string gives zero, and the Str
   * variant returns the raw text or "0.0".
   */
  val decPriceBigDecimal get() = decOrderBean.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO
  val decPriceDouble get() = decOrderBean.price?.toDoubleOrNull() ?: 0.0
  val decPriceStr get() = decOrderBean.price ?: "0.0"
  
  val decMoneyBigDecimal get() = decOrderBean.money?.toBigDecimalOrNull() ?: BigDecimal.ZERO
  val decMoneyDouble get() = decOrderBean.money?.toDoubleOrNull() ?: 0.0
  val decMoneyStr get() = decOrderBean.money ?: "0.0"
  
  val decCouponMoney get() = decOrderBean.coupon_money?.toBigDecimalOrNull() ?: BigDecimal.ZERO
  val decActivityMoney get() = decOrderBean.activity_money?.toBigDecimalOrNull() ?: BigDecimal.ZERO
  
  val decDriveDistance get() = decOrderBean.driveDistance.toDouble()
  val decDriveDistanceStr get() = decOrderBean.driveDistance ?: "0.0"
  
  val decSubmitDistance get() = decOrderBean.submitDistance.toDouble()
  val decSubmitDistanceStr get() = decOrderBean.submitDistance ?: "0.0"
  
  /**
   * waitingFee reads this value as seconds, since it compares it with start_wait_min * 60.
   */
  val decWaitTimeInt get() = decOrderBean.waitTime.toInt()
  val decWaitTimeFormatted: String get() = TimeUtil.count2Time(decWaitTimeInt)
  
  val decUserMoney get() = decOrderBean.user_money?.toBigDecimalOrNull() ?: BigDecimal.ZERO
  
  val decUserAddMoneyBigDecimal: BigDecimal get() = BigDecimal.valueOf(decOrderBean.userAddMoney.toDouble())
  val decUserAddMoneyStr get() = decOrderBean.userAddMoney.toString()
  
  val decAddMoney: BigDecimal get() = BigDecimal.valueOf(decOrderBean.add_money.toLong())
  
  val decOverCharge get() = decOrderBean.over_charge?.toDoubleOrNull() ?: 0.0
  val decOverChargeStr get() = decOrderBean.over_charge ?: "0.0"
  val decOverChargeDescribeStr get() = standardBean.describe ?: "0.0"
  
  val decExperienceCardId get() = decOrderBean.experience_card_id ?: ""
  // 体验卡及金额
  val decExperienceCardMoney get() = decOrderBean.experience_card_money.toBigDecimal()
  val decExperienceCardMoneyStr  get() = decOrderBean.experience_card_money.toString()
  
  val decReturnFeeStr get() = decOrderBean.returnFree ?: "0.0"
  val decReturnFeeBigDecimal get() = decOrderBean.returnFree.toBigDecimalOrNull() ?: BigDecimal.ZERO
  val decMaxReturnFee get() = decOrderBean.max_backmoney_money?.toDoubleOrNull() ?: 0.0
  val decMaxReturnFeeBigDecimal get() = decOrderBean.max_backmoney_money?.toBigDecimalOrNull() ?: BigDecimal.ZERO
  
  val decWaitMoneyStr get() = decOrderBean.waitMoney ?: "0.0"
  
  val firstKmCharge get() = standardBean.first_km_charging
  val decStartTimeFormatted get() = Date(
    decOrderBean.startTime.toLong() * 1000).formatted()
  val decEndTimeFormatted get() = decOrderBean.endTime ?: ""
  
  /**
   * Uses the kilometre fee from the server when it is positive, otherwise the first-tier charge;
   * for example, "0" gives firstKmCharge.
   */
  val kilometerFee get() = decOrderBean.kilometer_free.toDouble().let {
    when {
      it > 0 -> it
      else -> firstKmCharge.toDouble()
    }
  }
  
  /**
   * 计算总价格：里程费（或计时费）+ 等候费 + 加价 + 返程费 + 用户加价 + 附加费
   */
  fun calculateTotalPriceForAlterDialog(correctedDistance: Double, returnFeePrice: BigDecimal): BigDecimal {
    val distanceFeeInner: BigDecimal
    if (standardBean.charge_type == 1) {
      //按照里程计算
      distanceFeeInner = getDistanceFeeInner(correctedDistance)
      LogUtil.loge(TAG, "按里程计程费==${distanceFeeInner}")
    } else {
      //计时收费
      LogUtil.loge(TAG, "开始时:${decOrderBean.startTime} 结束时:${decOrderBean.endTime}")
      // startTime is read as epoch seconds, while endTime is a date string parsed to milliseconds
      // and divided by 1000, so both sides are in seconds before subtracting; for example, 1800
      // seconds becomes 30 minutes.
      val int = decOrderBean.startTime.toInt()
      val date = TimeUtils.strToLongDate(decOrderBean.endTime)
      distanceFeeInner = getChargeByTimeFee((date.getTime() / 1000 - int).toInt())
      LogUtil.loge(TAG, "按分钟计程费==${distanceFeeInner}")
    }
    
    // waitingFee is recomputed from the cached waitTime, so it reflects whatever onReloadOrder or
    // onEstimateKm last stored.
    var totalPrice = distanceFeeInner.add(waitingFee)
    totalPrice = totalPrice.add(decAddMoney)
    totalPrice = totalPrice.add(returnFeePrice)
    totalPrice = totalPrice.add(decUserAddMoneyBigDecimal)
    totalPrice = totalPrice.add(additionalChargeBigDecimal)
    
    LogUtil.loge(TAG, "里程费:$distanceFeeInner 等候费:$waitingFee 返程费:$returnFeePrice add_money:$decAddMoney user_add_money:$decUserAddMoneyBigDecimal additionalCharge:$additionalChargeBigDecimal 总价格:$totalPrice")
    return totalPrice
  }
  
  // 按照用时费用
  fun getChargeByTimeFee(serviceTimeSeconds: Int): BigDecimal {
    // The minutes go into the kilometre tiers unchanged, so under time billing first_km, second_km
    // and third_to_end_km act as minute thresholds.
    val costTimeAaa = (serviceTimeSeconds / 60.0).toDouble()
    return getDistanceFeeInner(costTimeAaa)
  }
  
  val distanceFee: BigDecimal get() = getDistanceFeeInner(decDriveDistance)
  /**
   * 按里程计里程费
   */
  private fun getDistanceFeeInner(curKiloMeter: Double): BigDecimal {
    val firstKiloMeter = standardBean.first_km
    val secondKiloMeter = standardBean.second_km
    
    val firstKmCharging = BigDecimal.valueOf(standardBean.first_km_charging.toDouble())
    val secondKmCharging = BigDecimal.valueOf(standardBean.second_km_charging.toDouble())
    
    // 处理[0, firstKm]
    if (curKiloMeter <= firstKiloMeter.toDouble()) {
      //第一阶段 起步价
      LogUtil.loge(TAG, "第一阶段 curKm:" + curKiloMeter + " firstKm:" + firstKiloMeter + " firstKmCharging:" + firstKmCharging)
      return firstKmCharging
    }
    
    // 处理(firstKm, secondKm +firstKm]
    if (curKiloMeter > firstKiloMeter &&
      curKiloMeter <= firstKiloMeter + secondKiloMeter) {
      // 第二阶段按固定价格 根据参数
      LogUtil.loge(TAG, "第二阶段 " +
        "curKm:" + curKiloMeter +
        " firstKm:" + firstKiloMeter +
        " firstKmCharging:" + firstKmCharging +
        " second:" + secondKiloMeter +
        " secondKmCharging:" + secondKmCharging)
      return firstKmCharging.add(secondKmCharging)
    }
    
    // 处理 (secondKm +firstKm, ∞]
    // 多少个第三阶段
    val thirdKiloMeterStageCount = Math.ceil((curKiloMeter - firstKiloMeter - secondKiloMeter) / standardBean.third_to_end_km)
    // The block count and the block price are multiplied as doubles before conversion to
    // BigDecimal.
    val thirdKiloMeterSumCharging = BigDecimal.valueOf(thirdKiloMeterStageCount * standardBean.third_to_end_km_charging)
    
    
    LogUtil.loge(TAG, "第二阶段 " +
      "curKm:" + curKiloMeter +
      " firstKm:" + firstKiloMeter +
      " firstKmCharging:" + firstKmCharging +
      " second:" + secondKiloMeter +
      " secondKmCharging:" + secondKmCharging +
      " thirdKmCharging:" + standardBean.third_to_end_km_charging)
    
    return firstKmCharging + secondKmCharging + thirdKiloMeterSumCharging
  }
  
  // 等候费
  val waitingFee: BigDecimal get() {
    val waitTime = decWaitTimeInt
    return when {
      standardBean.every_wait_min > 0 -> {
        val start = standardBean.start_wait_min * 60f
        val current = waitTime.toFloat()
        
        if (current < start) BigDecimal.ZERO else {
          val perTime = standardBean.every_wait_min * 60.0
          BigDecimal.valueOf(standardBean.every_wait_money.toDouble()) *
            BigDecimal.valueOf(Math.ceil((current - start) / perTime))
        }
      }
      else -> BigDecimal.ZERO
    }
  }
  
  /**
   * 根据返程费用策略计算返程费，按照公里数
   */
  val returnFee get() = when {
    decDriveDistance > standardBean.backmoney_km -> {
      // 超过一定公里数后需要算回程公里数
      if (standardBean.backmoney_every_km > 0) {
        val back = decDriveDistance - standardBean.backmoney_km
        BigDecimal.valueOf(Math.ceil(back / standardBean.backmoney_every_km)) *
          BigDecimal.valueOf(standardBean.backmoney_every_money.toDouble())
      } else BigDecimal.ZERO
    }
    else -> BigDecimal.ZERO
  }
  
  /**
   * On success the JSON is parsed into PriceInfoBean and written into the cache by onReloadOrder.
   * Any exception during parsing or that update is reported and turned into a failed result. A
   * failed response carries the server message.
   */
  suspend fun getOrderInfoAwait(orderId: Long): OrderInfoResult {
    val response = OrderApi.getOrderInfo(orderId)
    
    return if (response.isSuccess) {
      try {
        val jsonStr = response.result
        val bean = JSONObject.parseObject(jsonStr, PriceInfoBean::class.java)
        onReloadOrder(bean)
        
        OrderInfoResult(true, "", bean)
      } catch (e: Exception) {
        reportException(
          RuntimeException("解析获取订单信息JSON失败", e)
        )
        LogUtil.loge(TAG, "获取订单收费信息失败", e)
        OrderInfoResult(false, "解析订单收费信息失败")
      }
    } else OrderInfoResult(false, "获取订单收费信息失败:${response.msg}")
  }
  
  
  /**
   * Sends both addresses, the cached wait time, the phase-two end time, the distance formatted by
   * toMoneyString, the location and the order id. On success onEstimateKm stores the result in the
   * cache.
   */
  suspend fun estimateKmAwait(
    submitDistance: Double
    , currentLocation: UniversalLocation): EstimateKmResult {
    val response = OrderApi.estimateKM(
      decOrderBean.startAddress,
      decOrderBean.arrivalAddress,
      decOrderBean.waitTime.toInt(),
      DrivingModel.getPhase2EndDriveTime(),
      submitDistance.toMoneyString(),
      currentLocation,
      orderBean.order_id.toLong()
    )
    
    return if (response.isSuccess) {
      try {
        val bean = EstimateKmBean.parse(response.result)
        onEstimateKm(submitDistance, bean)
        
        EstimateKmResult(true, "", bean)
      } catch (e: Exception) {
        reportException(RuntimeException("解析预报单JSON失败", e))
        LogUtil.loge(TAG, "估算公里数失败", e)
        EstimateKmResult(false, "估算公里数失败")
      }
    } else {
      // A stateCode of -2 is the only failure that sets the fourth result argument to true; the
      // caller tells it apart from other failures that way.
      if (response.stateCode==-2) {
        EstimateKmResult(false, response.msg, null,true)
      }else {
        EstimateKmResult(false, response.msg, null)
      }
    }
  }
  
  /**
   * This setter and the three below change only the cached DecOrderBean and do not call flush(),
   * unlike onReloadOrder and onEstimateKm.
   */
  fun updateNeedPay(value: BigDecimal) {
    decOrderBean.needPayMoney = value.toFloat()
  }
  
  fun updateExperienceCard(id: String, money: Int) {
    decOrderBean.experience_card_id = id
    decOrderBean.experience_card_money = money
  }
  
  fun updateReturnFee(value: BigDecimal) {
    decOrderBean.returnFree = value.toPlainString()
  }
  
  fun setOrderAltered(value: Boolean) {
    decOrderBean.is_alter = if (value) 1 else 0
  }
  
  /**
   * Flushes the order data first, then the DecOrderBean.
   */
  fun flush() {
    AppCacheManager.flushOrderData()
    AppCacheManager.flushDecOrderBean()
  }
  
  /**
   * 优惠券部分需要支付（抵扣）的钱
   */
  private fun getCouponsNeedPay(money: BigDecimal):BigDecimal {
    // [体验卡 + 现金券] - [实际支付]
    val remain = (decExperienceCardMoney + decCouponMoney) - money
    // If card plus coupon cover money, the coupon part is |money - card|; otherwise it is the
    // whole coupon. With card 10 and coupon 20: money 25 gives 15, money 40 gives 20.
    return if (remain >= BigDecimal.ZERO) {
      (money - decExperienceCardMoney).abs()
    }else decCouponMoney
  }
  
  /**
   * 扣除现金券、钱包、体验卡和活动金额后还需要支付的钱
   */
  fun getModify_NeedPay(money: BigDecimal): BigDecimal {
    // Adds coupon, wallet share, card and activity money, and returns zero if they cover money,
    // otherwise the shortfall. With card 0, coupon 20, activity 5 and wallet 50: money 100 gives
    // 100 - 75 = 25, and money 60 gives 0.
    val grandTotal = decCouponMoney + getModify_DigitalWalletNeedPay(money) +
      decExperienceCardMoney + decActivityMoney
    val remain = grandTotal - money
    return if (remain >= BigDecimal.ZERO) BigDecimal.ZERO else {
      (money - grandTotal).abs()
    }
  }
  
  /**
   * The wallet pays what card, coupon share and activity money leave uncovered, capped at the
   * wallet balance. With card 0, coupon 20, activity 5 and wallet 50: money 100 gives 50, and
   * money 60 gives 60 - 25 = 35.
   */
  fun getModify_DigitalWalletNeedPay(money: BigDecimal):BigDecimal {
    val sum = decExperienceCardMoney + getCouponsNeedPay(money) + decActivityMoney
    val remain = sum - money
    
    // The check is strict: when the sum equals money exactly, the code goes on and returns |money
    // - sum|, which is zero.
    if (remain > BigDecimal.ZERO) return BigDecimal.ZERO
    val remainDecUserMoney = sum + decUserMoney - money
    return if (remainDecUserMoney >= BigDecimal.ZERO) (money - sum).abs() else decUserMoney
  }
  
  /**
   * Keeps all_money and price in step, with price stored as a plain string with no exponent.
   */
  fun updatePriceAndAllMoney(value: BigDecimal) {
    decOrderBean.all_money = value.toFloat()
    decOrderBean.price = value.toPlainString()
  }
  
  /**
   * 用订单收费信息更新缓存的订单数据
   */
  private fun onReloadOrder(bean: PriceInfoBean) {
    // 只支付现金
    if (orderBean.getOnly_pay_by_cash() == "0") {
      // "0" sets is_use_money to 1 and "1" sets it to 0; any other value leaves the field
      // unchanged.
      decOrderBean.is_use_money = 1
    } else if (orderBean.getOnly_pay_by_cash() == "1") {
      decOrderBean.is_use_money = 0
    }
    decOrderBean.additional_charge = orderBean.additional_charge
    
    // waitTime and waitMoney are assigned again below, and the waitTime that remains is
    // bean.waitTimeSeconds.
    decOrderBean.waitTime = (bean.wait_time)
    decOrderBean.waitMoney = (bean.wait_money)
    decOrderBean.submitDistance = (bean.kilometres)
    decOrderBean.kilometer_free = (bean.kilometer_free)
    decOrderBean.over_charge = (bean.over_charge)
    
    // 现金券
    decOrderBean.coupon_id = (bean.coupon_id)
    decOrderBean.coupon_money = (bean.coupon_money)
    // endTime is stored as a converted date string, which calculateTotalPriceForAlterDialog later
    // parses back to seconds under time billing.
    decOrderBean.endTime = TimeUtils.convertAll(bean.arrive_time)
    decOrderBean.waitTime = bean.waitTimeSeconds.toString()
    decOrderBean.waitMoney = (bean.wait_money)
    decOrderBean.price = (bean.price)
    // all_money follows the server price and becomes 0 if the price is null or unparseable.
    decOrderBean.all_money = bean.price?.toFloatOrNull() ?: 0f
    decOrderBean.returnFree = (bean.return_fee)
    decOrderBean.max_backmoney_money = (bean.max_backmoney_money)
    
    //抵扣金额
    decOrderBean.coupon_id = bean.coupon_id
    decOrderBean.coupon_money = bean.coupon_money
    // Activity money is written to OrderBean as a Double and to DecOrderBean as the server value.
    orderBean.activity_money = bean.give_money.toDouble()
    decOrderBean.activity_money = bean.give_money
    decOrderBean.user_money = bean.user_money
    decOrderBean.kilometer_free = bean.kilometer_free.toString()
    // A single flush after all the fields are written, so both beans are saved together.
    flush()
  }
  
  
  private fun onEstimateKm(correctedDistance: Double, bean: EstimateKmBean) {
    // 只支付现金
    if (orderBean.getOnly_pay_by_cash() == "0") {
      decOrderBean.is_use_money = 1
    } else if ((orderBean.getOnly_pay_by_cash() == "1")) {
      decOrderBean.is_use_money = 0
    }
    
    decOrderBean.additional_charge = (orderBean.additional_charge)
    decOrderBean.waitTime = (bean.wait_time.toString())
    decOrderBean.waitMoney = (bean.wait_money.toPlainString())
    decOrderBean.max_backmoney_money = (bean.max_backmoney_money.toPlainString())
    decOrderBean.kilometer_free = (bean.kilometer_free.toPlainString())
    decOrderBean.returnFree = (bean.return_fee.toPlainString())
    
    LogUtil.loge(TAG, "预报单成功" + " 价格:" + bean.price + " 距离:" + bean.settlement_ok)
    operateNotice("获取预报单订单数据成功，" +
      "\n返回公里数: " + bean.kilometres + "km" +
      "\n等候时间是" + bean.wait_time + "秒" +
      "\n等候费用：" + bean.wait_money +
      "\n价格:" + bean.price +
      "\nsettlement_ok:" + bean.settlement_ok +
      "\n原来公里数:" + decOrderBean.submitDistance +
      "\n提交公里数:" + correctedDistance)
    
    // The submitted distance becomes the corrected distance sent to the server, not the kilometres
    // the server returned.
    decOrderBean.submitDistance = (correctedDistance.toString())
    decOrderBean.kilometer_free = (bean.kilometer_free.toPlainString())
    LogUtil.loge(TAG, "公里数价格" + bean.kilometer_free)
    decOrderBean.over_charge = (bean.over_charge.toPlainString())
    
    orderBean.activity_money = bean.give_money.toDouble()
    decOrderBean.activity_money = bean.give_money.toPlainString()
    
    decOrderBean.coupon_id = (bean.coupon_id)
    decOrderBean.coupon_money = (bean.coupon_money.toPlainString())
    decOrderBean.user_money = (bean.user_money.toPlainString())
    flush()
  }
  
  /**
   * The flush flag chooses the logger variants that flush at once; the only caller here uses the
   * default false.
   */
  private fun operateNotice(notice: String, flush: Boolean = false) {
    if (flush) {
      OrderOperationLogger.logOrderActionAndFlush(orderBean.order_id, notice)
      DriverOperationLogger.logDriverActionAndFlush(notice, true)
    }else {
      OrderOperationLogger.logOrderAction(orderBean.order_id, notice)
      DriverOperationLogger.logDriverAction(notice, true)
    }
  }
}

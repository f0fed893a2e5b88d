/*
 * Computes fare parts as BigDecimal from a StandardBean tariff: a base fee by distance or by time,
 * a waiting fee, and a return fee. getTaxiFee picks the base method from charge_type; time
 * charging reuses the distance tiers, counting minutes instead of kilometres. The type 2 return
 * fee is a share of the base fee, so the totals compute taxiFee first and pass it into
 * getReturnFee. Both totals also add additional_charge from the order cached in AppCacheManager,
 * so a cached order must be present before they are called.
 */
package com.evmevik.driver.z_new_entry.activity.drive.util

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean
import java.math.BigDecimal

/**
 * 计费工具类
 **/
object ChargeCountUtil {

    private val TAG = "ChargeCountUtil"

    /**
     * 计算等待时间费用
     * @param standardBean 计费标准
     * @param waitTimeSecond 等待时间 秒
     */
    fun getWaitingTimeFee(standardBean: StandardBean, waitTimeSecond: Int): BigDecimal {
        var waitTimeFee = BigDecimal.ZERO
        // The fee is charged only when every_wait_min is positive, which also keeps the interval
        // divisor below from being zero. Waiting shorter than the free start_wait_min costs
        // nothing.
        if (standardBean.every_wait_min > 0) {
            val startWaitSecond = standardBean.start_wait_min * 60
            if (waitTimeSecond < startWaitSecond) {
                waitTimeFee = BigDecimal.ZERO
            } else {
                val everyWaitSecond: Double = standardBean.every_wait_min * 60.0
                val everyMoney = BigDecimal.valueOf(standardBean.every_wait_money.toDouble())
                // Partial intervals round up. Example: start 10 min, every 5 min at 2, wait 1230 s
                // gives 630 / 300 = 2.1, which rounds up to 3 intervals, so the fee is 6. A wait
                // equal to the free time gives ceil(0) = 0.
                val everyCount =
                        BigDecimal.valueOf(Math.ceil((waitTimeSecond - startWaitSecond) / everyWaitSecond))
                waitTimeFee = everyMoney.multiply(everyCount)
            }
        }
        return waitTimeFee
    }

    /**
     * Convenience overload: it computes the base fee itself and delegates to the overload that
     * takes taxiFee.
     */
    fun getReturnFee(standardBean: StandardBean, curKm: Double, serviceTimeSeconds: Int): BigDecimal {
        val taxiFee = getTaxiFee(standardBean, curKm, serviceTimeSeconds)
        val returnFee = getReturnFee(standardBean, curKm, taxiFee)
        return returnFee
    }

    /**
     *与里程相关的计费项
     * //回程费满足的基础条件，若司机自定义的回程里程、以及回程费里公里数>0
     * // 1.指定里程数后按里程固定计费
     * // 2.超过指定里程按比例收取
     * // 3.固定回程费
     */
    fun getReturnFee(standardBean: StandardBean, curKm: Double, taxiFee: BigDecimal): BigDecimal {
        // backmoney_type selects the rule; any value other than 1, 2 or 3 yields zero.
        return when (standardBean.backmoney_type) {
            1 //每公里收费 里程超过 “xx”公里后，每 “xx“公里收取 ”xxxx“费用
            -> {
                if (standardBean.backmoney_km > 0 && standardBean.backmoney_every_km > 0) {
                    // The distance beyond backmoney_km is floored at 0 and counted in whole units
                    // rounded up. Example: km 20, every_km 5, every_money 10, curKm 32 gives 12 /
                    // 5 = 2.4, rounded up to 3, so 30. A positive max_backmoney_money caps this
                    // amount.
                    var returnMoney =
                            Math.ceil(Math.max(curKm - standardBean.backmoney_km, 0.0) / standardBean.backmoney_every_km) * standardBean.backmoney_every_money
                    if (standardBean.max_backmoney_money > 0) {
                        // 取较小值，不能超过封顶值
                        returnMoney = Math.min(standardBean.max_backmoney_money, returnMoney)
                    }
                    BigDecimal(returnMoney.toString())
                } else BigDecimal.ZERO
            }
            2 -> {
                // The distance must strictly exceed backmoney_km; the result is
                // backmoney_money_scale times the base fee. Example: scale 0.2 with taxiFee 100
                // gives 20.
                if (curKm > standardBean.backmoney_km) {
                    val radioValue = standardBean.backmoney_money_scale
                    BigDecimal(radioValue.toString()).multiply(taxiFee)
                } else {
                    BigDecimal.ZERO
                }
            }
            3 -> {
                // A fixed amount is charged whatever the distance.
                BigDecimal(standardBean.backmoney_money_fixed.toString())
            }
            else -> BigDecimal.ZERO
        }
    }

    /**
     * 计算基础费用
     * @param serviceTimeSeconds 单位：秒
     */
    fun getTaxiFee(standardBean: StandardBean, curKm: Double, serviceTimeSeconds: Int): BigDecimal {
        // charge_type 1 charges by distance, 0 charges by service time, and any other value gives
        // zero.
        return when (standardBean.charge_type) {
            // 按距离收费
            1 -> getDistanceFee(standardBean, curKm)
            // 按时间收费
            0 -> getChargeByTimeFee(standardBean, serviceTimeSeconds)
            else -> BigDecimal.ZERO
        }
    }

    /**
     * 按照时间计算服务费
     * @param serviceTimeSeconds 单位 秒
     */
    private fun getChargeByTimeFee(standardBean: StandardBean, serviceTimeSeconds: Int): BigDecimal {
        // Seconds become fractional minutes, so 90 s is 1.5, and these are priced with the
        // distance tiers. first_km and the other tier lengths are then read as minutes.
        val serviceTimeMinute = serviceTimeSeconds / 60.0
        return getDistanceFee(standardBean, serviceTimeMinute)
    }

    /**
     * 计算距离服务费
     */
    private fun getDistanceFee(standardBean: StandardBean, curKm: Double): BigDecimal {
        val firstKm = standardBean.first_km
        val secondKm = standardBean.second_km
        val firstKmCharging = BigDecimal.valueOf(standardBean.first_km_charging.toDouble())
        val secondKmCharging = BigDecimal.valueOf(standardBean.second_km_charging.toDouble())
        // Tiers are cumulative flat fees. Up to first_km, including the boundary, only the first
        // charge applies. Up to first_km + second_km, the second charge is added. Beyond that,
        // each started third_to_end_km unit adds its own charge. Example: 3 at 10, 2 at 5, unit 1
        // at 2, curKm 7.3 gives 10 + 5 + ceil(2.3) × 2 = 21.
        return when {
            curKm <= firstKm -> {
                LogUtil.loge("ChargeCountUtil", "第一阶段 curKm:$curKm firstKm:$firstKm firstKmCharging:$firstKmCharging")
                firstKmCharging
            }
            curKm > firstKm && curKm <= firstKm + secondKm -> {
                LogUtil.loge("ChargeCountUtil",
                        "第二阶段 curKm:$curKm firstKm:$firstKm firstKmCharging:$firstKmCharging" +
                                " second:$secondKm secondKmCharging:$secondKmCharging")
                firstKmCharging.add(secondKmCharging)
            }
            else -> {
                val thirdValue = curKm - firstKm - secondKm
                val thirdKmCharging =
                        BigDecimal.valueOf(Math.ceil(thirdValue / standardBean.third_to_end_km) * standardBean.third_to_end_km_charging)
                LogUtil.loge("ChargeCountUtil",
                        "第二阶段 curKm:$curKm firstKm:$firstKm firstKmCharging:$firstKmCharging" + " second:$secondKm secondKmCharging:$secondKmCharging" + " thirdKmCharging:${standardBean.third_to_end_km_charging}")
                firstKmCharging.add(secondKmCharging).add(thirdKmCharging)
            }
        }
    }

    /**
     * 获取总费用
     */
    fun getTotalMoney(standardBean: StandardBean,
                      curKm: Double,
                      serviceTimeSeconds: Int,
                      waitTimeSecond: Int): BigDecimal {
        // The total is the waiting fee + additional_charge + return fee + base fee, all from the
        // same distance and time inputs.
        val orderBean = AppCacheManager.getOrderData()
        val taxiFee = ChargeCountUtil.getTaxiFee(standardBean, curKm, serviceTimeSeconds)
        val waitingTimeFee = ChargeCountUtil.getWaitingTimeFee(standardBean, waitTimeSecond)
        val returnFee = ChargeCountUtil.getReturnFee(standardBean, curKm, taxiFee)
        val additionalCharge = BigDecimal.valueOf(orderBean.additional_charge.toDouble())
        // 基础代驾费用
        val basicFee = waitingTimeFee.add(additionalCharge)
        return basicFee.add(returnFee).add(taxiFee)
    }

    /**
     * This is the same sum as getTotalMoney without the return fee, with each component logged.
     */
    fun getTotalMoneyExceptReturnFee(standardBean: StandardBean,
                                     curKm: Double,
                                     serviceTimeSeconds: Int,
                                     waitTimeSecond: Int): BigDecimal {
        val orderBean = AppCacheManager.getOrderData()
        val taxiFee = ChargeCountUtil.getTaxiFee(standardBean, curKm, serviceTimeSeconds)
        val waitingTimeFee = ChargeCountUtil.getWaitingTimeFee(standardBean, waitTimeSecond)
        val additionalCharge = BigDecimal.valueOf(orderBean.additional_charge.toDouble())
        // 基础代驾费用
        val basicFee = waitingTimeFee.add(additionalCharge)
        LogUtil.loge(TAG, "taxiFee:$taxiFee waitTimeFee:$waitingTimeFee additionalCharge:$additionalCharge basicFee:$basicFee")
        return basicFee.add(taxiFee)
    }
}

/*
 * Suspends a caller until charge standards load, retrying through a dialog for as long as loading
 * fails. loadChargeStandard makes a one-slot channel and starts doLoad on the main dispatcher.
 * Each attempt calls DrivingModel.loadBillingStandard, and a failure shows a dialog whose retry
 * button starts another attempt on the same channel. On success the attempt selects and caches the
 * current standard via refreshBillingStandard, logs it, and sends true, which resumes the
 * suspended receive.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

import android.content.DialogInterface
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Launched attempts run on Dispatchers.Main, so the dialogs and progress UI they trigger are shown
 * on the main thread.
 */
object ChargeStandardLoader : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * 加载收费标准，失败时弹出重试对话框，加载成功后才会返回
     */
    suspend fun loadChargeStandard(view: BaseAppActivity) {
        val result = Channel<Boolean>(1)
        doLoad(view, result)
        // Nothing here sends false or closes the channel, so the caller stays suspended until some
        // attempt succeeds.
        result.receive()
    }

    private fun doLoad(view: BaseAppActivity, channel: Channel<Boolean>) {
        launch {
            val success = DrivingModel.loadBillingStandard(view)
            if (!success) {
                // Pressing retry starts a new attempt with the same channel, so repeated failures
                // still end by resuming the one waiting receive.
                DialogUtil.create(view, "提示", "网络不给力，加载收费标准失败，请重试", "重试", false, DialogInterface.OnClickListener { _, _ ->
                    doLoad(view, channel)
                })
            } else {
                val chargeStandardBean = DrivingModel.refreshBillingStandard()
                onLoadChargeStandardSuccess(chargeStandardBean)
                // offer does not suspend; with capacity 1 and a single success per load, the slot
                // is free when this runs.
                channel.offer(true)
            }
        }
    }

    /**
     * Writes a one-line summary of the chosen standard's fields to the driver log and, through
     * logCurrentOrderActionIfAny, to the current order's log.
     */
    private fun onLoadChargeStandardSuccess(standardBean: StandardBean) {
        var sb = StringBuilder("当前使用的收费标准为：")
        sb.append("计费类型:")
        sb.append(standardBean.charge_type)
        sb.append("开始时间:")
        sb.append(standardBean.begin_time)
        sb.append("结束时间:")
        sb.append(standardBean.end_time)
        sb.append("额外收费:")
        sb.append(standardBean.user_add_money)
        sb.append("服务费:")
        sb.append(standardBean.describe)
        sb.append("第一阶段收费:")
        sb.append(standardBean.first_km_charging)
        sb.append(" ")
        sb.append(standardBean.first_km)
        sb.append(" km第二阶段收费:")
        sb.append(standardBean.second_km_charging)
        sb.append(" ")
        sb.append(standardBean.second_km)
        sb.append(" km第三阶段收费:")
        sb.append(standardBean.third_to_end_km_charging)
        sb.append(" ")
        sb.append(standardBean.third_to_end_km)
        sb.append(" km免费等候时间:")
        sb.append(standardBean.start_wait_min)
        sb.append("分钟等候收费，每")
        sb.append(standardBean.every_wait_min)
        sb.append("分钟收费")
        sb.append(standardBean.every_wait_money)
        sb.append("元返程超过")
        sb.append(standardBean.backmoney_km)
        sb.append(" km后，每")
        sb.append(standardBean.backmoney_every_km)
        sb.append("km收费")
        sb.append(standardBean.backmoney_every_money)
        DriverOperationLogger.logDriverAction(sb.toString(), true)
        OrderOperationLogger.logCurrentOrderActionIfAny(sb.toString())
    }

}

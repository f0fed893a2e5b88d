/*
 * Ends a trip: it sends the trip data to OrderApi.endDrive from a coroutine and reports the
 * billing estimate or a failure back to DriveActivity. The activity's loading dialog is shown
 * before the request and hidden as soon as it returns. A successful response is parsed with
 * fastjson into EstimateKmBean and passed to onEstimateKm. A parse error or an unsuccessful
 * response ends in onEstimateKmFailed. A stateCode of -2 also resets the cached order and driving
 * state and opens MainActivity before the error is shown.
 */
package com.evmevik.driver.z_new_entry.activity.drive.presenter

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.activity.drive.DriveActivity
import com.evmevik.driver.z_new_entry.activity.drive.bean.EstimateKmBean
import com.evmevik.driver.z_new_entry.activity.drive.manager.BaiduAddupDistance
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.api.OrderApi
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastError
import com.callerex.oklib.util.SPUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DrivePresenter(private val view: DriveActivity) : CoroutineScope {
    /**
     * The context holds only Dispatchers.Main, so each launched block runs on the UI thread and
     * can touch the activity's views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * 结束行程
     */
    fun endDrive(startAddress: String,
                 destination: String,
                 waitTime: Int,
                 arriveTimestamp: Int,
                 countKm: String,
                 destLocation: UniversalLocation,
                 orderId: Long) {
        launch {
            view.showLoadingProgress("正在获取计费信息...")
            val estimateKmResponse = OrderApi.endDrive(startAddress = startAddress,
                    destination = destination,
                    waitTime = waitTime,
                    arriveTimestamp = arriveTimestamp,
                    countKm = countKm,
                    destLocation = destLocation,
                    orderId = orderId)
            // The dialog is dismissed before the result is checked, so every branch below runs
            // with it hidden; the second dismiss in the catch block repeats this.
            view.dismissLoadingProgress()
            if (estimateKmResponse.isSuccess) {
                try {
                    val estimateKmBean =
                            JSONObject.parseObject(estimateKmResponse.result, EstimateKmBean::class.java)
                    view.onEstimateKm(estimateKmBean)
                } catch (e: Exception) {
                    reportException(e)
                    view.dismissLoadingProgress()
                    LogUtil.loge(TAG, "预报单失败", e)
                    toastError("预报单失败")
                    view.onEstimateKmFailed()
                }
            } else {
                // For stateCode -2 the cached order process state is cleared, LOCAL_ONLINE_STATE
                // is stored as 2, BaiduAddupDistance state is cleared and MainActivity is opened,
                // in that order. The toast and onEstimateKmFailed below still run afterwards, as
                // for any other failure code.
                if (estimateKmResponse.stateCode == -2) {
                    AppCacheManager.clearOrderProcessState()
                    SPUtils.put(view, AppConstant.LOCAL_ONLINE_STATE, 2)
                    BaiduAddupDistance.clearState()
                    MainActivity.openMainActivity(null)
                }
                toastError(estimateKmResponse.msg)
                view.onEstimateKmFailed()
            }
        }
    }

    companion object {
        /**
         * Tag for the failure log written when the estimate cannot be parsed.
         */
        private val TAG = DrivePresenter::class.java.simpleName
    }
}

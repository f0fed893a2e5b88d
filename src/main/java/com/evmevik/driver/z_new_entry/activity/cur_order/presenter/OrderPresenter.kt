/*
 * Calls DrivingApi for the current-order screen and reports each result back to CurOrderActivity.
 * The scope's context is only Dispatchers.Main, so launched bodies run on the main thread and can
 * touch the view directly. Each launched action follows one pattern: show loading, await the API,
 * dismiss loading, then branch on isSuccess.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.presenter

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.activity.cur_order.CurOrderActivity
import com.evmevik.driver.z_new_entry.activity.cur_order.bean.OrderChangeBean
import com.evmevik.driver.z_new_entry.api.DrivingApi
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderPresenter(private val view: CurOrderActivity) : CoroutineScope {
    private val TAG = this::class.java.simpleName
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Suspends in the caller's coroutine and shows no loading indicator. On failure it logs and
     * flushes the order action before toasting the server message.
     */
    suspend fun submitArrivePosition(order_id: String, latitude: Double, longitude: Double) {
        val res = DrivingApi.submitArrivePosition(order_id, latitude, longitude)
        if (res.isSuccess) {
            view.onSubmitArriveSuccess(res.result)
        } else {
            OrderOperationLogger.logOrderActionAndFlush(order_id,"调用arrive_position接口失败:${res.msg}")
            view.showToast(res.msg)
        }
    }

    fun startDrive(order_id: String) {
        launch {
            view.showLoadingProgress()
            val res = DrivingApi.startDrive(order_id)
            // Dismissed before branching, so both the success path and the failure path clear the
            // indicator.
            view.dismissLoadingProgress()
            if (res.isSuccess) {
                // A result that cannot be parsed for begion_time is treated like a server failure:
                // onStartDriveFailed runs and the server message is toasted.
                val begion_time: Long = try {
                    JSONObject.parseObject(res.result).getLong("begion_time")
                } catch (e: Exception) {
                    LogUtil.loge(TAG, "请求开车失败", e)
                    view.onStartDriveFailed()
                    toastError(res.msg)
                    // Leaves the coroutine so onStartDriveSuccess is not called with a missing
                    // time.
                    return@launch
                }
                LogUtil.loge(TAG, "后台返回的开车时间${begion_time}")
                view.onStartDriveSuccess(begion_time)
            } else {
                view.onStartDriveFailed()
                toastError(res.msg)
            }
        }
    }

    fun changeDriver(order_id: String) {
        launch {
            view.showLoadingProgress()
            val res = DrivingApi.changeDriver(order_id)
            view.dismissLoadingProgress()
            if (res.isSuccess) {
                // A parse error and an exception thrown by view.changeDriver are caught alike,
                // reported, and shown as a generic toast.
                try {
                    val data =
                        JSONObject.parseObject(res.result, OrderChangeBean::class.java)
                    view.changeDriver(data)
                } catch (e: Exception) {
                    reportException(e)
                    LogUtil.loge(TAG, "转单失败", e)
                    toastError("转单失败")
                }
            } else {
                LogUtil.loge(TAG, "转单失败:${res.msg}")
                toastError("转单失败:${res.msg}")
            }
        }
    }

    /**
     * Requests a virtual number for the phone and passes the result string to the view without
     * parsing it.
     */
    fun dianxinPhoneSend(phone: String) {
        launch {
            view.showLoadingProgress()
            val res = DrivingApi.virtualNumber(phone)
            view.dismissLoadingProgress()
            if (res.isSuccess) {
                view.onGetVirtualNumber(res.result)
            } else {
                LogUtil.loge(TAG, "获取虚拟号失败:${res.msg}")
                toastError("获取虚拟号失败:${res.msg}")
            }
        }
    }
}

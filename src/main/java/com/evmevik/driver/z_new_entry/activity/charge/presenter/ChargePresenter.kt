/*
 * Submits an order for ChargeActivity on the main-thread dispatcher. submitOrder shows a loading
 * indicator and calls OrderApi.submitOrder. On failure it shows a toast and writes the backend
 * message to the order and driver operation logs; otherwise it calls onSubmitOrder.
 */
package com.evmevik.driver.z_new_entry.activity.charge.presenter

import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity
import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean
import com.evmevik.driver.z_new_entry.api.OrderApi
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.evmevik.driver.z_new_entry.toastError

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChargePresenter(private val view: ChargeActivity) : CoroutineScope {
    private val TAG = ChargePresenter::class.java.simpleName

    /**
     * The context holds only Dispatchers.Main, so the view calls in launch run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * 提交订单
     */
    fun submitOrder(decOrderBean : DecOrderBean){
        launch {
            try {
                view.showLoadingProgress("正在报单...")
                val r = OrderApi.submitOrder(decOrderBean)
                // A stateCode of -2 counts as success even when isSuccess is false, so
                // onSubmitOrder runs for it too.
                if (! r.isSuccess && r.stateCode != -2) {
                    toastError("报单失败：${r.msg}")
                    OrderOperationLogger.logOrderAction(decOrderBean._id, "报单失败，后台返回 ${r.msg}")
                    DriverOperationLogger.logDriverAction("报单失败，后台返回 ${r.msg}", true)
                } else {
                    view.onSubmitOrder()
                }
            }finally {
                // The finally block hides the loading indicator even when the API call throws.
                view.dismissLoadingProgress()
            }
        }
    }

}

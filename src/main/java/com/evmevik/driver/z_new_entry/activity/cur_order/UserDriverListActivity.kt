/*
 * Lists the drivers near the cached current order and lets the user transfer the order to one of
 * them. On start and on each swipe, triggerRefresh cancels any pending refresh coroutine and
 * launches a new one that waits a second and then calls getRechargeRecordList. That method fills
 * both the adapter and the shared data list. Tapping an item child opens a transfer dialog, and
 * the dialog's string result goes with the tapped position into changeDriver. changeDriver takes
 * the driver id from data, calls the transfer API and reacts to the returned result code.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.activity.R
import com.evmevik.driver.interfaces.IDialogListener
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.toastSuccess
import com.evmevik.driver.z_new_entry.activity.cur_order.adapter.UserDriverListAdapter
import com.evmevik.driver.z_new_entry.activity.cur_order.bean.OrderChangeBean
import com.evmevik.driver.z_new_entry.activity.cur_order.bean.UserDriverListBean
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.api.OrderApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.callerex.oklib.view.CommonToolBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 附近代驾司机列表
 */
class UserDriverListActivity : BaseAppActivity(), CoroutineScope {
    /**
     * Coroutines launched in this activity run on the main dispatcher, so code after each suspend
     * API call can update views directly.
     */
    override val coroutineContext = Dispatchers.Main
    /**
     * Id of the order being transferred; it stays 0 until initVariable reads it from the cache,
     * and every request and log entry here uses it.
     */
    private var orderId = 0L
    /**
     * Keeps the latest refresh coroutine so that a new refresh or onDestroy can cancel it.
     */
    private var refreshJob: Job? = null

    lateinit var tbToolbar: CommonToolBar

    lateinit var rechargeSf: SwipeRefreshLayout

    lateinit var rechargeRr: RecyclerView

    lateinit var emptyView: RelativeLayout

    lateinit var emptyViewIv: ImageView

    lateinit var emptyViewTv: TextView

    override fun initLayoutId(): Int = R.layout.activity_new_recharge_record

    override fun initVariable() {
        super.initVariable()
        orderId = AppCacheManager.getOrderData().order_id.toLong()
    }

    override fun initView() {
        tbToolbar.setImmerseState(this@UserDriverListActivity, true)
            .setNavIcon(R.drawable.icon_new_back).setNavigationListener(View.OnClickListener {
            finish()
        }).setCenterTitle("转单列表", 20, com.ysr.citypicker.R.color.white)
        initAdapter()
        // The first load is not a gesture, so the swipe indicator is not touched when it finishes.
        triggerRefresh(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending or running refresh so it does not touch views of a destroyed activity.
        refreshJob?.cancel()
    }

    private val adapter = UserDriverListAdapter(R.layout.item_user_driver_list)

    /**
     * Last successfully parsed driver list; changeDriver indexes into it by adapter position, so
     * it must match what the adapter shows.
     */
    private var data: List<UserDriverListBean> = emptyList()

    private fun initAdapter() {
        rechargeRr.adapter = adapter
        rechargeRr.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rechargeSf.setOnRefreshListener {
            triggerRefresh(true)
        }

        // i is the adapter position of the tapped row; only the dialog's two-argument callback
        // acts, passing its string on with that position.
        adapter.setOnItemChildClickListener { _, _, i ->
            DialogUtil.createOpenTransferOrderDialog(context, object : IDialogListener {
                override fun onClick(which: Int) {
                }

                override fun onClick(which: Int, str: String) {
                    changeDriver(str, i)
                }
            })
        }

    }

    private fun triggerRefresh(isFromGesture: Boolean) {
        // Debounces refreshes: three swipes within one second cancel the first two delayed jobs,
        // so only one request is sent.
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        refreshJob = launch {
            delay(1000)
            // 避免在Activity销毁后继续执行
            if (hasUnbind || isDestroyed) return@launch
            // Checked again after the request because the activity may have been destroyed while
            // it was suspended.
            getRechargeRecordList()
            if (isDestroyed || hasUnbind) {
                return@launch
            }
            //只处理手动触发的刷新
            if (isFromGesture) {
                // Only a swipe started the indicator, so only a swipe-triggered refresh turns it
                // off.
                rechargeSf.isRefreshing = false
            }
        }
    }

    fun changeDriver(str: String, position: Int) {
        // For example, tapping the third row reads data[2].driver_id.
        val driverId = data[position].driver_id.toLong()
        OrderOperationLogger.logOrderAction(orderId.toString(), "用户选择了另一个司机并点击了转单按钮，目标司机id:$driverId")
        DriverOperationLogger.logDriverAction("用户选择了另一个司机并点击了转单按钮，目标司机id:$driverId", true)
        launch {
            // The dialog covers the request and is dismissed before the response is inspected.
            showLoadingProgress()
            val response = OrderApi.transferOrder(driverId, str, orderId)
            dismissLoadingProgress()
            when (response.isSuccess) {
                true -> {
                    val changebean = try {
                        JSONObject.parseObject(response.result, OrderChangeBean::class.java)!!
                    } catch (e: Exception) {
                        reportException(e)
                        LogUtil.loge(TAG, "解析转单结果错误", e)
                        toastError("解析转单结果错误")
                        return@launch
                    }
                    // -1 means no nearby driver and -2 means contact support; both are logged and
                    // flushed as failures. 1 is success, and any other code ends without a
                    // message.
                    when (changebean.result) {
                        -1 -> {
                            toastError("附近没有司机无法转单")
                            SpeechUtils.getInstance().speakText("转单失败")
                            OrderOperationLogger.logOrderActionAndFlush(
                                orderId.toString(),
                                "转单失败，服务器返回${changebean.result}，目标司机id:$driverId"
                            )
                        }
                        -2 -> {
                            toastError("如需转单，请联系客服")
                            SpeechUtils.getInstance().speakText("转单失败")
                            OrderOperationLogger.logOrderActionAndFlush(
                                orderId.toString(),
                                "转单失败，服务器返回${changebean.result}，目标司机id:$driverId"
                            )
                        }
                        1 -> {
                            toastSuccess("转单成功")
                            SpeechUtils.getInstance().speakText("转单成功")
                            OrderOperationLogger.logOrderActionAndFlush(
                                orderId.toString(),
                                "用户转单成功，目标司机id:$driverId"
                            )
                            // After success, the driver is marked as expected offline, the main
                            // screen is reset and brought forward, and this screen closes.
                            DriverModel.setExpectOffline()
                            MainActivity.resetAndBringToFront()
                            this@UserDriverListActivity.finish()
                        }
                    }
                }
                else -> {
                    // A failed request shows the server's message and is logged separately from
                    // failure result codes.
                    toastError("转单失败:" + response.msg)
                    SpeechUtils.getInstance().speakText("转单失败")
                    OrderOperationLogger.logOrderActionAndFlush(
                        orderId.toString(),
                        "转单失败，请求接口失败，目标司机id:$driverId"
                    )
                }
            }
        }
    }

    /**
     * 获取附近司机列表
     */
    suspend fun getRechargeRecordList() {
        showLoadingProgress()
        val response = DriverApi.getNearbyDriverList(orderId)
        dismissLoadingProgress()
        when (response.isSuccess) {
            true -> {
                // A null parse result becomes an empty list, which then leads to the empty view
                // below.
                data = try {
                    JSONObject.parseArray(response.result, UserDriverListBean::class.java)
                        ?: emptyList()
                } catch (e: Exception) {
                    reportException(e)
                    toastError("解析附近司机信息错误")
                    // On a parse error, data and the adapter keep their previous contents.
                    return
                }
                adapter.setNewData(data)
                // The whole list arrives in one response, so load-more is ended right after
                // setting it.
                adapter.disableLoadMoreIfNotFullPage(rechargeRr)
                adapter.loadMoreEnd()
                // itemCount is used instead of data.size, so any extra adapter rows would keep the
                // empty view hidden.
                if (adapter.itemCount == 0) {
                    emptyView.visibility = View.VISIBLE
                }
            }
            else -> {
                // On request failure, data is left unchanged and the adapter shows its load-more
                // failure state.
                adapter.loadMoreFail()
                toastError(response.msg)
            }
        }
    }
}

/*
 * Shows the driver's order records as a paged list, fetched with DriverApi.sellerOrderLog using
 * the driver id and the page number. onResume and pull-to-refresh both reset pageNo to 1 and
 * replace the list. The adapter's load-more callback increments pageNo and appends. All three
 * paths end in loadData, which runs the request in a coroutine and tells the adapter whether more
 * pages remain, so pageNo is the state they share.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.activity.R
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.main_map.adapter.ScanOrderRecordAdapter
import com.evmevik.driver.z_new_entry.activity.main_map.bean.ScanCodeOrderRecordBean
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.callerex.oklib.view.CommonToolBar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanOrderRecordActivity : BaseAppActivity() ,CoroutineScope {

    private val adapter = ScanOrderRecordAdapter(R.layout.item_scan_code_order_record)
    private var driverId = ""
    private var pageNo = 1

    /**
     * Coroutines started with launch run on the main thread, so the adapter is updated there once
     * the request returns.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun initVariable() {
        super.initVariable()
        // Read once at startup and sent with every page request.
        driverId = DriverModel.getDriverId()
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<CommonToolBar>(R.id.tb_toolbar)!!.setImmerseState(this,true)
                .setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener(View.OnClickListener { finish() })
                .setCenterTitle("下单记录 ", 20, com.ysr.citypicker.R.color.white)
    }

    override fun initView() {
        super.initView()
        initAdapter()
    }


    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, starting again from page 1.
        pageNo = 1
        loadData()
    }


    private fun loadData() {
        launch {
            val response = DriverApi.sellerOrderLog(driverId,pageNo.toString())
            if (response.isSuccess){
                // A blank result or a literal "{}" counts as no data, and the adapter and its
                // load-more state are left unchanged.
                if (!(response.result.isNullOrBlank() || "{}" == response.result)){
                    try {
                        val list = JSONObject.parseArray(response.result,ScanCodeOrderRecordBean::class.java)
                        // Page 1 replaces the whole list; any later page is appended to it.
                        if (pageNo == 1) adapter.setNewData(list) else adapter.addData(list)
                        // fewer than a full page means there is nothing more to load
                        if (list.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                    }catch (e:Exception){
                        reportException(e)
                        toastError("解析扫码下单记录信息错误")
                    }
                }
            }else{
                // Undoes the increment made in loadMore, so the next attempt asks for the same
                // page. For example, if page 3 fails, pageNo drops back to 2 and the next
                // load-more requests page 3 again.
                if (pageNo > 1) pageNo -= 1
                adapter.loadMoreFail()
                toastError(response.msg)
            }
        }
    }

    private fun initAdapter() {
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)!!
        recyclerview.adapter = adapter
        recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val emptyView = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false)
        adapter.emptyView = emptyView
        adapter.disableLoadMoreIfNotFullPage(recyclerview)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_list)!!.setOnRefreshListener {
            // While refreshing, load-more is switched off and the list is cleared, so a pending
            // load-more cannot append onto the page 1 reload. refreshData switches it back on.
            adapter.setEnableLoadMore(false)
            adapter.setNewData(null)
            refreshData()
        }
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadMore()
        })

    }
    private fun loadMore() {
        // Waits 1000 ms before moving to the next page and requesting it.
        findViewById<RecyclerView>(R.id.recyclerview)!!.postDelayed({
            pageNo += 1
            loadData()
        }, 1000)

    }

    private fun refreshData() {

        // After 1000 ms, load-more is re-enabled and the spinner is hidden before the request is
        // issued, so it does not wait for the response.
        Handler().postDelayed({
            adapter.setEnableLoadMore(true)
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_list)!!.isRefreshing = false
            pageNo = 1
            loadData()
        }, 1000)
    }

    override fun initLayoutId(): Int = R.layout.activity_scan_code_order_record_layout

}

/*
 * A seller-ordering screen that reads a "sid" from the launching intent, fetches that seller's
 * info and shows its shop address and phone. The user picks a destination in
 * ScanOrderDataAddressActivity, which comes back through onActivityResult and fills the end*
 * fields. The call_driver button sends the shop details, the destination and the typed phone to
 * sellerMakeOrder, then shows the result in a dialog. All requests run as coroutines on the main
 * thread under one Job that onDestroy cancels.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.activity.main_map.bean.ScanCodeOrderBean
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastError
import com.callerex.oklib.view.CommonToolBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ScanCodeOrderActivity : BaseAppActivity(), CoroutineScope {
    /**
     * Assigned only after a successful getSellerInfo response, so it stays uninitialized if the
     * sid is blank or the request fails.
     */
    lateinit var bean: ScanCodeOrderBean
    /**
     * The end* fields start empty and are filled by onActivityResult; an order placed before a
     * destination is picked sends these empty strings.
     */
    var endLatitude = ""
    var endLongitude = ""
    private var endName = ""
    var endAddress = ""
    private var city = ""

    /**
     * Read from the "sid" intent extra in initVariable before any request uses it.
     */
    lateinit var sid : String

    /**
     * Parent of every launched coroutine, so cancelling it stops any in-flight request.
     */
    private val job = Job()

    /**
     * Launched blocks run on the main thread, so they can update views directly after each API
     * call returns. onDestroy cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun initTitle() {
        super.initTitle()
        findViewById<CommonToolBar>(R.id.tb_toolbar)!!
            .setImmerseState(this, true)
            .setNavIcon(R.drawable.icon_new_back)
            .setNavigationListener { finish() }
            .setCenterTitle("扫码下单", 20, com.ysr.citypicker.R.color.white)
            .setRightTitle("下单记录", 18, com.ysr.citypicker.R.color.white)
            .setRightTitleListener {
                toActivity(ScanOrderRecordActivity::class.java,null)
            }
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_scan_code_order_layout
    }

    override fun initVariable() {
        super.initVariable()
        // The !! throws if the extra is missing; a blank sid skips the fetch entirely.
        sid = intent.getStringExtra("sid")!!
        if (sid.isNotBlank()){
            launch {
                try {
                    val httpResponse = DriverApi.getSellerInfo(sid)
                    // A non-success response leaves the views and bean untouched with no message
                    // to the user.
                    if (httpResponse.isSuccess){
                        bean = JSONObject.parseObject(httpResponse.result, ScanCodeOrderBean::class.java)
                        findViewById<TextView>(R.id.order_start_address)!!.text = bean.shop_address
                        findViewById<TextView>(R.id.order_merchant)!!.text = bean.phone
                    }
                } catch (e: Exception) {
                    // Network and parse failures are only reported, not shown to the user.
                    reportException(RuntimeException("扫码下单 获取商户信息失败", e))
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // The picked destination comes back in onActivityResult with request code 128
        findViewById<TextView>(R.id.order_end_address)!!.setOnClickListener {
            val intent = Intent(this, ScanOrderDataAddressActivity::class.java)
            startActivityForResult(intent, 128)
        }
        findViewById<Button>(R.id.call_driver)!!.setOnClickListener {
            launch {
                try {
                    // The shop address and coordinates are passed twice, before and after the
                    // destination triple, in the order the API takes them.
                    val httpResponse = DriverApi.sellerMakeOrder(
                        sid,
                        bean.phone,
                        bean.shop_address,
                        bean.shop_lat,
                        bean.shop_long,
                        endAddress,
                        endLatitude,
                        endLongitude,
                        bean.shop_address,
                        bean.shop_lat,
                        bean.shop_long,
                        findViewById<EditText>(R.id.order_phone)!!.text.toString().trim()
                    )
                    // The server message is logged whether or not the order succeeded.
                    DriverOperationLogger.logDriverActionAndFlush("扫码下单" + httpResponse.msg, false)
                    DialogUtil.create(
                        context,
                        "温馨提示",
                        if (httpResponse.stateCode == 1) "下单成功" else httpResponse.msg,
                        "我知道了", false,
                        DialogInterface.OnClickListener { _, _ -> })
                } catch (e: Exception) {
                    // This also catches the error thrown when bean was never loaded, so tapping
                    // before the seller info arrives ends here.
                    reportException(RuntimeException("扫码下单呼叫司机接口失败", e))
                    toastError("扫码下单呼叫司机接口失败")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked, so any non-null data is processed.
        if (data == null) {
            return
        }
        if (requestCode == 128) {
            LogUtil.loge(TAG, "onActivityResult:::$data")
            // Each extra is read with !!, so a result missing any key throws here.
            endLatitude = data.getStringExtra("latitude")!!
            endLongitude = data.getStringExtra("longitude")!!
            endName = data.getStringExtra("name")!!
            endAddress = data.getStringExtra("address")!!
            city = data.getStringExtra("city")!!
            // Only the name is displayed; the separate address is what sellerMakeOrder receives.
            findViewById<TextView>(R.id.order_end_address)!!.text =
                endName
        }
    }
}

/*
 * Shows the police-alarm screen. initView reads the recent location from MainLocationService; if
 * it is not valid, it shows a dialog whose button closes the activity. Otherwise it shows the
 * address, optionally the driver row with real_name and DriverModel's SN, and wires the button to
 * a confirmation dialog. Choosing to call dials 110, then a main-thread coroutine reports the
 * location and sends an SMS with the cached order id.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setVisible
import com.callerex.oklib.view.CommonToolBar
import com.util.lib.http.UrlConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmCenterActivity2 : BaseAppActivity() , CoroutineScope {

    /**
     * Because this getter returns the main dispatcher, the launch in initView starts its work on
     * the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun initTitle() {
        super.initTitle()
        findViewById<CommonToolBar>(R.id.tb_toolbar)!!
                .setImmerseState(this,true)
                .setNavIcon(R.drawable.icon_new_back)
                .setCenterTitle("110报警中心",20,com.ysr.citypicker.R.color.white)
                .setNavigationListener{finish()}
                .setRightTitle("功能说明",16,com.ysr.citypicker.R.color.white)
                .setRightTitleListener{
                    startActivity(Intent(context, WebViewActivity::class.java).putExtra("title", "110报警功能说明").putExtra("url", UrlConfig.GET_POLICE_CHARGE))
                }
    }

    override fun initView() {
        super.initView()
        val currentLoc = MainLocationService.getRecentLocation()
        if (currentLoc.notValid) {
            DialogUtil.create(this, "温馨提示", "当前信号弱，请稍后再进", "我知道了", false, DialogInterface.OnClickListener { _, _ -> finish() })
        } else {
            findViewById<TextView>(R.id.current_location_tv)!!.text = currentLoc.address
            // The driver info row is shown only when the launching intent sets isShow to true; a
            // missing extra counts as false and hides it.
            if (intent.getBooleanExtra("isShow",false)) {
                findViewById<LinearLayout>(R.id.drive_info_rl)!!.setVisible()
            } else {
                findViewById<LinearLayout>(R.id.drive_info_rl)!!.setGone()
            }
            findViewById<TextView>(R.id.drive_info_tv)!!.text = AppCacheManager.getDriverData().real_name + "  " + DriverModel.getDriverSN()
            findViewById<Button>(R.id.recheck_btn)!!.setOnClickListener { DialogUtil.create(this, "温馨提示", "是否拨打110报警？", "取消", "拨打", false, DialogInterface.OnClickListener { _, v ->
                if(v==1){
                    PhoneUtil.callPhoneNum(context, "110")

                    // 上报报警位置，再发送带订单id的报警短信
                    launch{
                        DriverApi.sendPolice(DriverModel.getDriverId(), currentLoc.longitude, currentLoc.latitude, currentLoc.address)
                        val orderId = AppCacheManager.getOrderData().order_id
                        DriverApi.policeSendSms(DriverModel.getDriverId(),orderId,currentLoc.address)
                    }
                }
            }) }
        }
    }

    override fun initLayoutId(): Int = R.layout.activity_alarm_center
}

package com.evmevik.driver.z_new_entry.activity.main_map

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.AppUtil
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.UpdateHandler
import com.evmevik.driver.util.UpdateManager
import com.evmevik.driver.widget.ChooseDialog
import com.evmevik.driver.z_new_entry.LazyValue
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.EnterprisePushOrderDialogFactory
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.OrderDialogFactory
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.PushOrderDialog
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.SystemPushOrderDialogFactory
import com.evmevik.driver.z_new_entry.activity.main_map.manager.MainMapHelper
import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.UpDataBeanData
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.base.CheckNoticeInfo
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.evmevik.driver.z_new_entry.weather.WeatherService
import com.callerex.oklib.util.FastJsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class MainActivity : BaseAppActivity(), CoroutineScope by MainScope(), UniversalLocationListener {
    companion object {
        private const val REQUEST_CODE_LOCATION = 100
        private const val REQUEST_CODE_YOUDOU = 200
    }

    private var driverBean: DriverBean? = null
    private var isLoadDriverInfo = false
    lateinit var lvNearDriverList: ListView
    lateinit var mDriverListIv: ImageView
    lateinit var mDriverUpOrDownIv: ImageView
    lateinit var mDriverYoudouNumTv: TextView
    lateinit var mRefresh: ImageView
    lateinit var mScanQrcodeIv: ImageView
    lateinit var newHomeMapAddressTv: TextView
    private var onlineTime: Long = 0
    private var sysOrderDialog: PushOrderDialog? = null
    private val presenter = MainPresenter()
    private val updateHandler = UpdateHandler(this)
    private val backButtonHandler = BackButtonHandler()
    private val locationService = MainLocationService(this)
    // true while the map is shown, false while the nearby driver list is shown
    private var mapOrList = true
    private var isGonggao = false
    private var forceLogin = 0
    private var isFirstLocation = true
    /**
     * The error dialog is built on first use and the same instance is shown on later errors.
     */
    private var networkErrorDialog: LazyValue<NetworkErrorDialog> = LazyValue { NetworkErrorDialog(this) }
    private val mainMapHelper = MainMapHelper(this)

    private fun showJpushOrderDialog(orderBean: OrderBean, isEnterpriseOrder: Boolean) {
        // Any open order dialog is closed first, so at most one order dialog is tracked in
        // sysOrderDialog.
        closeSysOrderDialog()
        // The sound and vibration play even when the activity is destroyed or finishing. In that
        // case no dialog is shown and only a log line is written.
        SoundEffectService.playSomeoneNeedDriverNearbyAndVibrate()
        if (!isDestroyed && !isFinishing) {
            bringToFrontInner()
            val dialog = if (isEnterpriseOrder) {
                DriverOperationLogger.logDriverAction("企业单接单窗口弹出，订单id:" + orderBean.order_id)
                EnterprisePushOrderDialogFactory.show(this, orderBean, ::onAcceptOrder)
            } else {
                DriverOperationLogger.logDriverAction("普通单接单窗口弹出，订单id:" + orderBean.order_id)
                SystemPushOrderDialogFactory.show(this, orderBean, ::onAcceptOrder)
            }
            sysOrderDialog = dialog
            return
        }
        LogUtil.loge(TAG, "MainActivity已销毁，接单弹框延迟")
    }

    private suspend fun onAcceptOrder(orderId: String, accept: Boolean, isAuto: Boolean): Boolean {
        val operator = if (isAuto) "超时自动" else "司机主动"
        if (accept) {
            val recentAddress = locationService.recentAddress
            DriverOperationLogger.logDriverAction("接单了，当前订单号:" + orderId + "，操作人：" + operator
                    + "，司机编号为:" + driverBean?.driver_sn + "当前位置;" + recentAddress + ";" + isDriverInOwnRegion())
        } else {
            DriverOperationLogger.logDriverAction("点击拒单按钮，当前订单号:" + orderId + "，操作人：" + operator)
        }
        // The push-order notification is removed on both accept and reject, before the server
        // call.
        MyNotificationManager.removePushOrderNotify()
        // The caller receives the presenter's result for this order.
        return presenter.sureOrder(orderId, accept)
    }

    private fun isDriverInOwnRegion(): String {
        return locationService.isDriverInOwnRegionStr()
    }

    fun onUseYouDouSuccess() {
        showToast("使用优豆成功")
        DriverOperationLogger.logDriverAction("使用优豆成功")
        var greatNums = driverBean!!.great_nums
        // The shown count is lowered locally right away, then driver info is reloaded from the
        // server. A count already at 0 is shown as 0 with no reload.
        if (greatNums > 0) {
            greatNums--
            mDriverYoudouNumTv.text = "优豆 *" + greatNums
            presenter.loadDriverInfo()
        } else {
            mDriverYoudouNumTv.text = "优豆*0"
        }
    }

    fun closeSysOrderDialog() {
        // The call does nothing when no dialog is open, and the reference is always cleared.
        sysOrderDialog?.close()
        sysOrderDialog = null
    }

    fun checkAgentUpdateData(result: String?) {
        val data = FastJsonUtil.json2Bean(result, UpDataBeanData::class.java)
        // An update starts only when need_update is exactly 1.
        if (1 == data.need_update) {
            UpdateManager(context, updateHandler, true).checkUpdateInfo(data.url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // back from the driver list returns to the map first
        if (!mapOrList) {
            showMap()
            return true
        }
        // When the handler consumes back, it is not passed to the default handling.
        if (backButtonHandler.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showMap() {
        // Hides the list, shows the map controls, and switches the toggle icon to the list icon.
        mapOrList = true
        setGone(lvNearDriverList)
        setVisible(mDriverUpOrDownIv)
        setVisible(mRefresh)
        setVisible(mScanQrcodeIv)
        mDriverListIv.setImageResource(R.drawable.list_driver)
    }

    private fun showList() {
        // Mirror of showMap. The refresh, scan and up/down controls are hidden while the list is
        // shown.
        mapOrList = false
        setVisible(lvNearDriverList)
        setGone(mDriverUpOrDownIv)
        setGone(mRefresh)
        setGone(mScanQrcodeIv)
        mDriverListIv.setImageResource(R.drawable.icon_new_home_list_map)
    }

    private fun continueOrderForPassiveUpdate() {
        if (AppUtil.instance.isAppOnForeground) {
            // The pending-order check flag is cleared before continueOrder in both branches.
            DrivingModel.needCheckHasOrder = false
            presenter.continueOrder()
        } else {
            // resume the order once the app is back in the foreground
            addDelayJob(Runnable {
                DrivingModel.needCheckHasOrder = false
                presenter.continueOrder()
            })
        }
    }

    override fun onReceiveLocation(location: UniversalLocation) {
        mainMapHelper.onLocationUpdate(location)
        // Weather is checked only on the first location fix of this activity.
        if (isFirstLocation) {
            isFirstLocation = false
            WeatherService.checkWeather()
        }
        // The login position is logged once per flagged login. It waits until driverBean is
        // loaded, then clears the flag so later fixes skip this.
        if (driverBean != null && DriverModel.isNeedUploadLoginPosition) {
            DriverModel.deleteNeedUploadLoginPosition()
            DriverOperationLogger.logDriverAction("登录了，当前位置;" + location.address + ";是否在司机所属区域：" + isDriverInOwnRegion())
        }
        newHomeMapAddressTv.text = location.address
        // This is a one-shot request: nearby drivers load with the next fix after the flag is set,
        // then the flag is cleared.
        if (isLoadDriverInfo) {
            isLoadDriverInfo = false
            presenter.loadNearbyDriver(location)
        }
        // The notice fetch is also one-shot and waits for a location fix.
        if (isGonggao) {
            presenter.getDianxinGonggao()
            isGonggao = false
        }
    }

    fun dianxinGonggao(noiceList: List<CheckNoticeInfo>) {
        // An empty notice list shows no dialog.
        if (!noiceList.isEmpty()) {
            OrderDialogFactory.createNoticeDialog(this, noiceList, windowManager.defaultDisplay.width)
        }
    }

    fun loadInfoError() {
        networkErrorDialog.get().show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                if (PhoneUtil.verifyPermissions(grantResults)) {
                    val curTime = System.currentTimeMillis()
                    // Location grants within 4000 ms of the last accepted one are ignored, so
                    // repeated results cannot start a second online animation and state change.
                    if (curTime - onlineTime < 4000) {
                        return
                    }
                    onlineTime = curTime
                    showOnlineAnimation()
                    // The driver is marked free 3000 ms after the animation starts. The first call
                    // passes the current forceLogin (0 unless changed elsewhere), and every later
                    // call passes 2.
                    Handler().postDelayed({
                        dismissLoadingProgress()
                        presenter.markDriverStateFree(forceLogin, true)
                        forceLogin = 2
                    }, 3000)
                } else {
                    dismissLoadingProgress()
                    PhoneUtil.showLocationDialog(this@MainActivity)
                }
            }

            REQUEST_CODE_YOUDOU -> {
                if (PhoneUtil.verifyPermissions(grantResults)) {
                    openYoudouData()
                } else {
                    PhoneUtil.showLocationDialog(this@MainActivity)
                }
            }
        }
    }

    private fun openYoudouData() {
        // GPS must be on before any Youdou dialog is shown. Otherwise only the settings prompt
        // appears.
        if (!PhoneUtil.openGPSSettingsm(this)) {
            object : ChooseDialog(this, "已开启", "去设置", "GPS未开启") {
                override fun onLeftButton() {

                }

                override fun onSureButton() {

                }

                override fun onRightButton() {
                    val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    (context as Activity).startActivityForResult(intent, 0x01)
                }
            }.show()
        } else {
            // A zero balance only shows a notice and offers no way to use Youdou.
            if (driverBean!!.great_nums == 0) {
                DialogUtil.create(this, "温馨提示",
                        "您暂时没有优豆", " ", " ", false, "我知道了", DialogInterface.OnClickListener { _, _ -> })
            } else {
                DialogUtil.create(this, "温馨提示",
                        "确定使用优豆？", "取消", "确定", false, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (which == 1) {
                            presenter.useYouDou()
                        }
                    }
                })
            }
        }
    }

}

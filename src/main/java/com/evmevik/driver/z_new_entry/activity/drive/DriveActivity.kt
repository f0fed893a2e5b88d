/*
 * Runs the screen shown while an order is being driven: it restores the billing standard, wait
 * time and drive/wait state from DrivingModel, then keeps distance, price and timers on screen as
 * location fixes arrive. Each accepted fix goes from onReceiveLocation into BaiduAddupDistance,
 * which returns the running distance and whether the car left the waiting state. updateKmValue
 * then recomputes the price and refills decOrderBean. Ending the trip runs from the confirm dialog
 * through destroyTaxKm, and onEstimateKm or onEstimateKmFailed later settles isInEstimateKm.
 * initVariable registers EventBus, the location listener and the screen receiver, and onDestroy
 * undoes them.
 */
package com.evmevik.driver.z_new_entry.activity.drive

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.AppUtil
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.MediaRecorderUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setViewGone
import com.evmevik.driver.z_new_entry.setViewVisible
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.toMoneyString
import com.evmevik.driver.z_new_entry.toastInfo
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity
import com.evmevik.driver.z_new_entry.activity.cur_order.util.TimeUtil
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean
import com.evmevik.driver.z_new_entry.activity.drive.bean.EstimateKmBean
import com.evmevik.driver.z_new_entry.activity.drive.manager.BaiduAddupDistance
import com.evmevik.driver.z_new_entry.activity.drive.manager.CarNaviHelper
import com.evmevik.driver.z_new_entry.activity.drive.manager.DriveMapHelper
import com.evmevik.driver.z_new_entry.activity.drive.manager.DriveMapSearchNavHelper
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.drive.presenter.DrivePresenter
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.activity.main_map.UniversalLocationListener
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean
import com.evmevik.driver.z_new_entry.activity.sidebar.AlarmCenterActivity2
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.FenceUpdateEvent
import com.evmevik.driver.z_new_entry.events.WeatherUpdatedEvent
import com.evmevik.driver.z_new_entry.location.LocationCacheService
import com.evmevik.driver.z_new_entry.location.LocationDataSource
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.evmevik.driver.z_new_entry.power.PowerService
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.evmevik.driver.z_new_entry.weather.WeatherService
import com.baidu.baidunavis.baseline.BNOuterMapViewManager
import com.baidu.mapapi.map.MapView
import com.bumptech.glide.Glide
import com.callerex.oklib.view.CommonToolBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.youth.xframe.widget.XToast

import java.math.BigDecimal
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The coroutine scope uses Dispatchers.Main as its whole context, so every bare launch in this
 * class runs on the UI thread and may touch views directly.
 */
class DriveActivity : BaseAppActivity(), CoroutineScope, UniversalLocationListener {


    private val doubleClickPreventer = DoubleClickPreventer()
    /**
     * Counts waiting seconds. mlCount is read as seconds, formatted by count2Time and persisted as
     * the phase-2 wait time. setLastCount seeds it, start resumes it and pause freezes it.
     */
    private val waitTimer = TimeUtil()

    /**
     * Stays true until the first accepted fix, which centres the map and fills the city label
     * once.
     */
    private var isFirstLoc = true
    /**
     * Set from the saved distance each time waiting starts. In this class it is read only by the
     * auto-drive log line.
     */
    private var waitBeginDistance: Double = 0.toDouble()//等待时的第一个采样点距离

    /**
     * Only logged by updateKmValue, divided by 1000 to show kilometres.
     */
    private var traceDistance: Double = 0.0//鹰眼轨迹距离

    /**
     * Set in endDrive and cleared in onEstimateKmFailed. While it is true, onReceiveLocation drops
     * every fix, so the distance, price and arrival address stop changing during the end-of-trip
     * request.
     */
    @Volatile
    private var isInEstimateKm: Boolean = false
    /**
     * When true, dispatchTouchEvent swallows every touch. It is toggled only through
     * disableAllClick() and enableAllClick().
     */
    @Volatile
    private var disableAllClick: Boolean = false

    /**
     * Both ids are read once when the activity is constructed. orderIdString tags log entries, and
     * orderId keys the location cache and the end-drive request.
     */
    internal val orderIdString = DrivingModel.getOrderIdString()
    internal val orderId = DrivingModel.getOrderId()

    private val driveViewModel = DriveViewModel()
    /**
     * Nullable so onDestroy can drop the reference after unregistering it.
     */
    private var screenOnOffBroadcastReceiver: ScreenOnOffBroadcastReceiver? = ScreenOnOffBroadcastReceiver()
    /**
     * Only printed in the updateKmValue log string.
     */
    private var endDriveTime: Long = 0//结束计时时间
    private var tickSecondJob: Job? = null

    /**
     * The draft order that updateOrderData refills on every distance update. onEstimateKm
     * overwrites it with server values before it may be cached for the charge screen.
     */
    private val decOrderBean = DecOrderBean()
    /**
     * Replaced in initVariable by the cached or looked-up billing standard. Later it supplies the
     * first-km charge and the user's extra service fee.
     */
    private var standardBean = StandardBean()
    private val driverData = AppCacheManager.getDriverData()
    private val presenter = DrivePresenter(this)

    /**
     * Set to true once the trip has ended, so that the onStop after finish() skips the background
     * warning sound.
     */
    private var warningTone: Boolean = false
    private val bean = AppCacheManager.getOrderData()
    private val carNaviHelper = CarNaviHelper()
    private val driveMapHelper = DriveMapHelper()
    private val searchNavHelper = DriveMapSearchNavHelper()

    /**
     * Created inside the initVariable coroutine. beginNavi and onDestroy use it, so it must exist
     * before either runs.
     */
    private lateinit var guideBarComponent: GuideBarComponent

    override fun initLayoutId(): Int {
        // Keeps the display on while this window is visible. The wake lock taken in onResume
        // covers the CPU separately.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.activity_drive
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    lateinit var mMapView: MapView
    lateinit var mainContainer: RelativeLayout
    lateinit var naviContainer: RelativeLayout

    // 每秒刷新等候时间和服务时间
    private fun startTickSecondJob() {
        // The first tick waits one second. Each loop shows the wait timer and the service time,
        // computed as server seconds minus the stored start. For example, a start of 1000 and a
        // server time of 1125 show 125 seconds. The isActive check ends the loop once
        // stopTickSecondJob cancels the job.
        tickSecondJob = launch {
            if (!isActive)
                return@launch
            delay(1000)
            while (true) {
                val totalWaitTime = waitTimer.mlCount
                vwaitTime.text = TimeUtil.count2Time(totalWaitTime)

                val startDriveTime = DrivingModel.getStartDriveTime()
                val serverTime = ServerTimeService.instance.serverTimeSeconds
                val totalDriveTime = serverTime - startDriveTime
                serviceTime.text = TimeUtil.count2Time(totalDriveTime)

                if (!isActive) {
                    return@launch
                }

                delay(1000)
            }
        }
    }

    private fun stopTickSecondJob() {
        tickSecondJob?.cancel()
    }

    //禁用所有页面操作，包括点击和触摸
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true reports the event as consumed without passing it to any child view, so
        // taps and scrolls are ignored while disabled.
        return if (disableAllClick)
            true
        else
            super.dispatchTouchEvent(ev)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        DriverOperationLogger.logDriverAction("开车中界面从崩溃中恢复")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DriverOperationLogger.logDriverAction("开车中界面被系统强制回收")
    }

    override fun initTitle() {
        super.initTitle()

        // The flush flag writes this entry to both the order log and the driver log immediately.
        operateNotice("进入了“代驾中”页面", true)
        commonToolBar.setImmerseState(this)
                .setNavIcon(R.color.zhusediao)
                .setCenterTitle("行驶中", 20, R.color.white)
    }

    /**
     * All set-up runs in order inside one main-thread coroutine. The map is initialised before the
     * guide bar that draws on it. The listener and receiver are registered before the state is
     * restored, and the per-second ticker starts only after the labels hold their first values.
     */
    override fun initVariable() {
        launch {
            EventBus.getDefault().register(this@DriveActivity)
            guideBarComponent = GuideBarComponent(
                    destTipsView,
                    maskView,
                    daohangList,
                    daohangText,
                    cancelDaohangTv,
                    citySelvcet,
                    driveViewModel,
                    this@DriveActivity,
                    mMapView,
                    searchNavHelper,
                    bean.dis_latitude,
                    bean.dis_longitude,
                    bean.dis_address
            )
            driveMapHelper.initMap(mMapView)
            guideBarComponent.initGuideBarAndMapView()

            DrivingModel.checkOnDrive(this@DriveActivity)

            MainLocationService.init()
            MainLocationService.registerListener(this@DriveActivity)
            registerReceiver(screenOnOffBroadcastReceiver, screenOnOffBroadcastReceiver?.filter)

            // Read before restoreWaitTime, which uses it to decide whether the wait timer must
            // resume counting.
            var serverPhase2State = DrivingModel.getPhase2DriveState()
            val tempStartDriveTime = DrivingModel.getStartDriveTime()
            //若有记录，就用，若没有，那就取当前时间
            val startDriveTime = if (tempStartDriveTime > 0) tempStartDriveTime else ServerTimeService.instance.serverTimeSeconds
            // A cached standard is preferred, and otherwise one is looked up for the start time.
            // Saving it makes later re-entries bill with the same standard.
            standardBean = DrivingModel.getCurrentBillingStandard()
                    ?: DrivingModel.getBillingStandard(startDriveTime)
            DrivingModel.saveBillingStandard(standardBean)

            restoreWaitTime(serverPhase2State)

            // The existing comments name 1 as driving and 2 as waiting. Any other stored state
            // starts ending the trip at once with the latest location.
            when (serverPhase2State) {
                1 -> {
                    //开车
                    toDriveState()
                }

                2 -> {
                    //等候
                    toWaitState(true)
                }
                else -> {
                    destroyTaxKm(MainLocationService.getRecentLocation(), false)
                }
            }

            // The helper receives both containers so it can swap between the map layout and the
            // navigation layout.
            carNaviHelper.init(this@DriveActivity, mainContainer, naviContainer)

            draverTv.text = "司机" + driverData.getDriver_sn() + "正在服务中..."
            versionTv.text = PhoneUtil.getVersionName(this@DriveActivity)
            serviceTv.text = "(另加" + standardBean.user_add_money + "元服务费)"
            vwaitTime.text = TimeUtil.count2Time(waitTimer.mlCount)

            startTickSecondJob()

            // Draws the saved distance and price immediately, before the first location fix
            // arrives.
            updateKmValue(DrivingModel.getShowKM())
            SoundEffectService.playDrive5MinNotify()
        }

    }

    lateinit var vwaitTime: TextView
    /**
     * The order-source row is hidden when the source name is null or empty. The source logo is
     * loaded by Glide into its image view.
     */
    override fun initView() {
        super.initView()
        val orderFrom = findViewById<LinearLayout>(R.id.order_from)!!
        orderFrom.setVisible(!bean.order_from_name.isNullOrEmpty())
        val orderFromTv = findViewById<TextView>(R.id.order_from_tv)!!
        orderFromTv.text = bean.order_from_name
        Glide.with(this)
                .load(bean.order_from_url1)
                .into(findViewById<ImageView>(R.id.order_from_img)!!)
    }

    /**
     * The phase-2 wait time wins when positive; otherwise the phase-1 value carries over, and the
     * result is saved as phase 2. In the waiting state, the seconds since the wait began are added
     * and the timer runs. For example, 300 stored, a begin time of 1000 and a server time of 1060
     * give 360. Otherwise the timer is only seeded and stays paused.
     */
    private fun restoreWaitTime(driveState: Int) {
        var phase1WaitTime = DrivingModel.getPhase1WaitTime()
        val phase2WaitTime = DrivingModel.getPhase2WaitTime()
        if (phase2WaitTime > 0)
            phase1WaitTime = phase2WaitTime
        DrivingModel.savePhase2WaitTime(phase1WaitTime)

        // 判断等待计时器是否需要重新开始计时
        if (driveState == 2) {
            // 如果需要重新开始，那么加上本次等待开始以来的时间
            val waitBeginTime = DrivingModel.getPhase2BeginWaitTime()
            val lastWaitTime = if (waitBeginTime > 0)
                ServerTimeService.instance.serverTimeSeconds - waitBeginTime
            else
                0
            waitTimer.setLastCount(phase1WaitTime + lastWaitTime)
            waitTimer.start()
        } else {
            waitTimer.setLastCount(phase1WaitTime)
        }
    }

    /**
     * Errors from detaching the navigation map view are ignored so the rest of the teardown still
     * runs.
     */
    override fun onDestroy() {
        try {
            // The navigation map view belongs to a shared manager instance, so it is removed from
            // its parent here to release this layout's container.
            val outerMapViewManager = BNOuterMapViewManager.getInstance()
            val mapView = outerMapViewManager.mapView
            (mapView?.parent as ViewGroup?)?.removeAllViews()

        } catch (t: Throwable) {
        }

        super.onDestroy()
        dismissLoadingProgress()
        MainLocationService.unregisterListener(this)

        try {
            unregisterReceiver(screenOnOffBroadcastReceiver)
        } catch (t: Throwable) {

        }
        // Dropping the receiver and the dialog listener releases their references to this
        // activity.
        screenOnOffBroadcastReceiver = null
        onClickEndDriveListener = null
        stopTickSecondJob()
        LogUtil.loge(TAG, "onDestroy")
        // The wake lock is released here as well as in onStop, since onStop releases it only when
        // the whole app is in the background.
        PowerService.instance.wakeLockOff()
        waitTimer.pause()
        guideBarComponent.onDestroy()
        carNaviHelper.onDestroy()
        driveMapHelper.onDestroy()
        SoundEffectService.stopDrive5MinNotify()

        EasyFloat.dismiss(EASY_FLOAT_TAG, true)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each return to the foreground retakes the wake lock and resumes navigation. When
     * DrivingModel reports no active order, it schedules the main screen to be brought back.
     */
    override fun onResume() {
        super.onResume()
        driveViewModel.isItemClick = false
        operateNotice("开车中页面回到前台")
        PowerService.instance.wakeLockOn()
        carNaviHelper.onResume()
        if (!DrivingModel.hasActiveOrder()) {
            launch {
                bringMainToFrontAfterDelay()
            }
        }

        // With recorder permission, a simulated toolbar click one second later reaches
        // onViewClicked, which maps tb_toolbar to showActivityFloat.
        if (MediaRecorderUtil.recorderPermission(context)) {
            launch {
                delay(1000)
                this@DriveActivity.findViewById<CommonToolBar>(R.id.tb_toolbar)!!
                        .performClick()
            }
        }
        MediaRecorderUtil.isStartRecorder(context)
        checkShowBadWeather()
    }

    override fun onPause() {
        super.onPause()
        // A pending upload-trajectory countdown is cancelled when the screen leaves the
        // foreground. The log records that ending the trip was aborted, and the field is cleared.
        uploadTrajectoryDialog?.apply {
            dismiss()
            OrderOperationLogger.logOrderAction(orderIdString, "上传轨迹倒计时弹框被退到后台，结束计程操作中止")
            uploadTrajectoryDialog = null
        }
        carNaviHelper.onPause()
        hideBadWeather()
    }

    override fun onStop() {
        super.onStop()
        // Runs only when the whole app, not just this screen, has gone to the background: it logs,
        // releases the wake lock and plays the warning unless the trip already ended.
        if (!AppUtil.instance.isAppOnForeground) {
            operateNotice("开车中页面退到后台")
            PowerService.instance.wakeLockOff()
            warningTone()
        }
        carNaviHelper.onStop()

    }

    lateinit var destTipsView: ViewGroup
    lateinit var maskView: View
    lateinit var daohangList: ListView
    /**
     * A city-picker result updates the city label only on RESULT_OK. A result for any other
     * request code finishes this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.loge("123" + requestCode + "resultCode:" + resultCode + "data:" + data)
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == Activity.RESULT_OK) {
                val cityName = data?.getStringExtra("picked_city")
                citySelvcet.text = cityName
            }
        } else {
            finish()
        }
    }

    lateinit var serviceTime: TextView
    lateinit var totalPriceText: TextView
    lateinit var totalDistanceText: TextView
    lateinit var commonToolBar: CommonToolBar
    lateinit var versionTv: TextView
    lateinit var serviceTv: TextView
    lateinit var draverTv: TextView
    lateinit var flagLl: LinearLayout
    lateinit var countWait: Button
    lateinit var waitTv: TextView
    lateinit var cancelDaohangTv: TextView
    lateinit var citySelvcet: TextView
    lateinit var btnHideNavi: Button
    lateinit var btnResumeNavi: Button
    lateinit var daohangText: EditText

    /**
     * The floating window is tagged with EASY_FLOAT_TAG so onDestroy can dismiss it.
     */
    private fun showActivityFloat() {
        EasyFloat.with(this)
                .setTag(EASY_FLOAT_TAG)
                .setGravity(3, 0, 1000)
                .setLayout(R.layout.float_custom)
                .setSidePattern(SidePattern.RESULT_LEFT)
                .show()
    }

    /**
     * The timer is paused before its count is saved, so the stored wait time is final.
     * BaiduAddupDistance is told that waiting ended, and the button returns to its "start waiting"
     * look with isSelected false.
     */
    private fun toDriveState() {
        waitTimer.pause()
        DrivingModel.savePhase2WaitTime(waitTimer.mlCount)
        DrivingModel.setPhase2StateDriving()
        //开车
        BaiduAddupDistance.setEndWait()
        waitTv.setGone()
        flagLl.setVisible()
        countWait.setBackgroundResource(R.drawable.shape_btn_zhusediao)
        countWait.isSelected = false
        countWait.text = "开始等候"

    }

    /**
     * With isRestore true, the stored begin time is kept so the elapsed-time sum in
     * restoreWaitTime stays correct. A new wait stamps the current server time. isSelected marks
     * the button as being in the waiting state.
     */
    private fun toWaitState(isRestore: Boolean) {
        //等候
        DrivingModel.setPhase2StateWaiting()
        BaiduAddupDistance.setBeginWait()
        waitTv.setVisible()
        countWait.setBackgroundResource(R.drawable.shape_btn_yellow)
        countWait.isSelected = true
        countWait.text = "结束等候"
        waitBeginDistance = DrivingModel.getShowKM()
        if (!isRestore) {
            DrivingModel.savePhase2BeginWaitTime(ServerTimeService.instance.serverTimeSeconds)
        }
        waitTimer.start()
    }

    /**
     * Fills the draft order from one price computation: distance arrives in kilometres, and both
     * wait figures are in seconds. The wait fee and return-trip fee come from DrivingModel, and
     * the first-km charge and extra fee come from the active billing standard.
     */
    private fun updateOrderData(totalPrice: BigDecimal, totalDistance_km: Double, serviceTimeSeconds: Int, waitTime: Int) {
        decOrderBean.money = totalPrice.toMoneyString()
        decOrderBean.setDriveDistance(totalDistance_km.toMoneyString())
        decOrderBean.setMlCount(waitTime)
        decOrderBean.waitTime = waitTime.toString()

        decOrderBean.waitMoney = DrivingModel.calculateWaitTimeFeeAndGetString(waitTime)
        decOrderBean.returnFree = DrivingModel.calculateBackTripFeeAndGetString(totalDistance_km, serviceTimeSeconds)

        decOrderBean.setCharge(standardBean.first_km_charging.toString())
        decOrderBean.setUserAddMoney(standardBean.user_add_money)
        decOrderBean.startAddress = DrivingModel.getOrderStartAddress()
        decOrderBean.startTime = DrivingModel.getStartDriveTime().toString()
    }

    fun onEstimateKmFailed() {
        isInEstimateKm = false
    }

    /**
     * Replaces the locally estimated figures with the server's values. The draft is cached only
     * when the cached bean's money is zero or less, so a draft already holding a positive amount
     * stays. The method then marks phase 2 finished, deletes the wait time, stamps the end time,
     * logs everything with flush and moves to the charge screen.
     */
    fun onEstimateKm(data: EstimateKmBean) {
        decOrderBean.setDriveDistance(data.kilometres.toMoneyString())
        decOrderBean.setSubmitDistance(data.kilometres.toMoneyString())
        decOrderBean.returnFree = data.return_fee.toPlainString()
        decOrderBean.coupon_id = data.coupon_id
        decOrderBean.user_money = data.user_money.toPlainString()
        decOrderBean.coupon_money = data.coupon_money.toPlainString()
        decOrderBean.setPrice(data.price.toPlainString())

        decOrderBean.maximum = data.maximum.toString()
        decOrderBean.waitTime = data.wait_time.toString()

        val tempBean = AppCacheManager.getDecOrderBean()
        val money = tempBean.money
        if (money.toDouble() <= 0) {
            AppCacheManager.setDecOrderBean(decOrderBean)
        }

        DrivingModel.savePreOrderState(5)
        DrivingModel.setPhase2StateFinished()
        DrivingModel.deletePhase2WaitTime()
        DrivingModel.savePhase2EndDriveTime(ServerTimeService.instance.serverTimeSeconds)

        SoundEffectService.playDriveEndNotify()

        operateNotice(
                "结束计程调用成功，获取预报单订单信息成功; 订单信息来源于服务器\n" +
                        "是否企业单:${DrivingModel.isEnterpriseOrder()}\n" +
                        "后端返回公里数:${data.kilometres}\n" +
                        "返程费:${data.return_fee}\n" +
                        "优惠券id:${data.coupon_id}\n" +
                        "客户电子钱包余额:${data.user_money.toPlainString()}\n" +
                        "优惠券优惠金额:${data.coupon_money.toPlainString()}\n" +
                        "总价格:${data.price}\n" +
                        "公里数极大值:${data.maximum}\n" +
                        "等待时间:${data.wait_time}\n" +
                        "等待费用:${data.wait_money.toPlainString()}",
                true)

        // Set before finish() so the onStop that follows does not sound the background warning.
        warningTone = true
        showLoadingProgress("正在跳转到报单界面")
        ChargeActivity.openChargesActivity(null)
        finish()
    }

    /**
     * onPause dismisses and clears this dialog, and endDrive clears it too.
     */
    internal var uploadTrajectoryDialog: UploadTrajectoryDialog? = null


    /**
     * Launches destroyTaxKmCoroutine on the main scope; note that its two arguments are passed in
     * the reverse order.
     */
    fun destroyTaxKm(destLocation: UniversalLocation, isRetry: Boolean = false) {
        launch { destroyTaxKmCoroutine(isRetry, destLocation) }
    }

    /**
     * Kilometres are sent as the text currently shown, i.e. the formatted value from
     * getShowKMDisplayString. isInEstimateKm is set before the presenter call, so location updates
     * freeze for the whole request.
     */
    fun endDrive(destLocation: UniversalLocation) {
        val recentServerTime: Int = ServerTimeService.instance.serverTimeSeconds
        val waitTime = DrivingModel.getPhase2WaitTime()
        val orderStartAddress = DrivingModel.getOrderStartAddress()
        val destAddress = destLocation.address
        val kilometers = this.totalDistanceText.getText().toString()
        isInEstimateKm = true
        presenter.endDrive(orderStartAddress, destAddress, waitTime, recentServerTime, kilometers, destLocation, orderId)
        uploadTrajectoryDialog = null
    }

    private fun warningTone() {
        if (!warningTone)
            SoundEffectService.playWarningForRunningInBackground()
    }


    /**
     * Each call writes to both the order log and the driver log. The order id is re-read from
     * DrivingModel on every call instead of using the cached field.
     */
    fun operateNotice(str: String, flush: Boolean = false) {
        if (flush) {
            OrderOperationLogger.logOrderActionAndFlush(DrivingModel.getOrderIdString(), str)
            DriverOperationLogger.logDriverActionAndFlush(str, true)
        } else {
            OrderOperationLogger.logOrderAction(DrivingModel.getOrderIdString(), str)
            DriverOperationLogger.logDriverAction(str, true)

        }
    }

    /**
     * Display and price use DrivingModel's saved distance in metres, while the argument only feeds
     * the log. Dividing by 1000 gives kilometres, for example 12345 m becomes 12.345 km. The
     * return fee is left out of the price shown here.
     */
    private fun updateKmValue(currentDistance: Double) {
        decOrderBean.mileage_calculation_method = 2
        totalDistanceText.text = DrivingModel.getShowKMDisplayString()
        val startDriveTime = DrivingModel.getStartDriveTime()
        val recentServerTime = ServerTimeService.instance.serverTimeSeconds
        val totalDriveTime = recentServerTime - startDriveTime
        serviceTime.text = TimeUtil.count2Time(totalDriveTime)
        //不算返程费
        val totalPrice = DrivingModel.calculateTotalPriceExceptReturnFee(waitTimer.mlCount, totalDriveTime)
        totalPriceText.text = totalPrice.toMoneyString()
        updateOrderData(totalPrice, DrivingModel.getShowKM() / 1000, totalDriveTime, waitTimer.mlCount)

        val logString = """
                鹰眼距离：${traceDistance / 1000}
                累加距离：${currentDistance / 1000}
                开始时间：$startDriveTime
                结束时间：$endDriveTime
                """.trimIndent()
        // The serial is lower-cased with Locale.ROOT, and a null serial becomes an empty string
        // that is not in the list. Only listed serials see the toast.
        if ((driverData.driver_sn?.toLowerCase(Locale.ROOT) ?: "") in TEST_DRIVER_SN) {
            XToast.normal(logString)
        }
        Log.d(TAG, logString)
    }


    /**
     * Fixes with a CELL data source are ignored, and so are all fixes while the end-of-trip
     * estimate is running. Each remaining fix updates the arrival address and the map, is cached
     * under the current server second, and is added to the running distance.
     */
    override fun onReceiveLocation(location: UniversalLocation) {

        if (location.dataSource==LocationDataSource.CELL){
            LogUtil.loge(TAG,"基站定位点，忽略")
            return
        }

        if (isInEstimateKm) {
            LogUtil.loge(TAG, "结束计程进行中，停止更新")
            return
        }

        if (isFirstLoc) {
            isFirstLoc = false
            driveMapHelper.setFirstLocation(location)
            citySelvcet.text = location.city
            OrderOperationLogger.logOrderAction(orderIdString, "开车界面，首次定位地址:${location.address}")
        }
        decOrderBean.setArrivalAddress(location.address)

        driveMapHelper.onLocationUpdate(location)

        //按点缓存定位记录
        val recentServerTimeSeconds = ServerTimeService.instance.serverTimeSeconds
        LocationCacheService.instance.appendLocation(orderId,recentServerTimeSeconds,location)

        // The triple holds whether the point counted, whether the drive/wait status changed, and
        // the accumulated distance. The distance is saved before redrawing, because updateKmValue
        // reads the saved value.
        val (isValidPoint, statusChange, currentDistance) = BaiduAddupDistance.putLatLngAndGetDistance(location)

        DrivingModel.saveShowKM(currentDistance)
        updateKmValue(currentDistance)

        LogUtil.loge(TAG, "检查是否需要自动开车: isDriver:${BaiduAddupDistance.isDriving},isValidPoint:$isValidPoint statusChange:$statusChange currentDistance:$currentDistance  waitBeginDistance:${waitBeginDistance}")
        // The automatic switch back to driving needs both a valid point and a reported status
        // change. The log wording ties that change to moving more than 200 metres while waiting.
        if (isValidPoint && statusChange) {
            LogUtil.loge(TAG, "等候时汽车移动距离超过200米，自动转入开车状态")
            operateNotice("等候时汽车移动距离超过200米，自动转入开车状态")
            toDriveState()
        }
    }

    /**
     * The animation shows only while the screen is visible and WeatherService reports bad weather;
     * in every other case it is hidden and stopped.
     */
    private fun checkShowBadWeather() {

        if (hasUnbind) return

        if (isVisible() && WeatherService.isBadWeather()) {
            showBadWeather()
        } else {
            hideBadWeather()
        }
    }

    lateinit var weather_anim: ImageView

    /**
     * Assumes weather_anim's drawable is an AnimationDrawable; starting it is what animates the
     * image.
     */
    private fun showBadWeather() {
        setViewVisible(weather_anim)
        (weather_anim.drawable as AnimationDrawable).start()
    }

    private fun hideBadWeather() {
        setViewGone(weather_anim)
        (weather_anim.drawable as AnimationDrawable).stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherUpdatedEvent(event: WeatherUpdatedEvent) {
        checkShowBadWeather()
    }

    /**
     * POSTING delivers the event on the poster's thread. The work is then launched on
     * Dispatchers.IO, so fence updating never runs in the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onFenceUpdateEvent(event: FenceUpdateEvent) {
        launch(Dispatchers.IO) {
            driveMapHelper.updateFence()
        }
    }

    /**
     * Navigation needs a non-blank destination text and a valid recent location. The chosen POI is
     * the selected search result, falling back to the guide bar's first suggestion. If neither
     * exists, a notice dialog is shown and nothing else happens.
     */
    fun beginNavi() {
        operateNotice("点击开始导航")
        val endName = daohangText.text
        if (endName.isBlank()) {
            toastInfo("请先设定导航目的地")
            return
        }

        if (MainLocationService.getRecentLocation().notValid) {
            toastInfo("GPS信号弱，请稍后再试")
            return
        }

        if (searchNavHelper.getSelectPoiInfo() == null) {
            if (guideBarComponent.firstItem == null) {
                DialogUtil.create(
                        this,
                        "温馨提示",
                        "暂时找不到您输入的地址。重新输入有效地址或请检查网络设置",
                        "我知道了", false, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {

                    }
                })
                return
            }
        }

        if (searchNavHelper.getSelectPoiInfo() == null) {
            searchNavHelper.setSelectPoiInfo(guideBarComponent.firstItem)
        }
        val targetName = searchNavHelper.getSelectPoiInfo().name
        operateNotice("点击了“导航”页面，导航到:$targetName 地址:${searchNavHelper.getSelectPoiInfo().address}")
        val pointLocationList = searchNavHelper.getBNRoutePlanNodeList(MainLocationService.getRecentLocation())
        carNaviHelper.beginToNavi(pointLocationList, targetName)


    }

    /**
     * Repeated taps are filtered first, so each branch runs at most once per accepted click.
     */
    fun onViewClicked(view: View) {
        if (doubleClickPreventer.checkInvalidClick(view)) {
            return
        }
        when (view.id) {
            R.id.cancel_daohang_btn -> daohangText.setText("")
            R.id.city_selvcet -> ARouter.getInstance().build("/lib/CityPickerActivity").navigation(this, REQUEST_CODE_PICK_CITY)
            R.id.daohang_btn -> beginNavi()
            // Without network it calls NewNetWork(); with network, the end-trip confirmation is
            // handled by onClickEndDriveListener.
            R.id.count_start -> {
                operateNotice("点击了结束计程按钮")
                if (!PhoneUtil.isNetworkAvailable(this@DriveActivity)) {
                    NewNetWork()
                } else {
                    DialogUtil.create(this, "温馨提示", "确定结束计程？", "取消", "确定", false, onClickEndDriveListener)
                }
            }

            R.id.resume_navi -> {
                carNaviHelper.showNaviLayer()
                PhoneUtil.hideInputKeyboard(daohangText)
            }
            R.id.hide_navi -> {
                carNaviHelper.hideNaviLayer()
            }
            // countWait.isSelected holds the current mode: selected means waiting, so a tap offers
            // to end the wait, otherwise to start one.
            R.id.count_wait ->

                if (countWait.isSelected) {
                    operateNotice("点击了“结束等候”按钮")
                    DialogUtil.create(this, "温馨提示", "是否结束等候？", "取消", "确定", false,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface, i: Int) {
                                    if (i == 1) {
                                        operateNotice("“确定”结束")
                                        toDriveState()
                                        LogUtil.loge(TAG, "结束等候=" + waitTimer.mlCount)
                                        SpeechUtils.getInstance().speakText("等候结束")
                                    } else {
                                        operateNotice("“取消”结束")
                                    }
                                }
                            })
                } else {
                    operateNotice("点击了开始等候按钮")
                    DialogUtil.create(this, "温馨提示", "确定开始等候？", "取消", "确定", false,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface, i: Int) {
                                    if (i == 1) {
                                        operateNotice("“确定”等候")
                                        SpeechUtils.getInstance().speakText("开始等候")
                                        toWaitState(false)

                                        LogUtil.loge(TAG, "开始等候=" + waitTimer.mlCount)
                                    } else {
                                        operateNotice("“取消”等候")
                                    }
                                }
                            })
                }
            R.id.tb_toolbar -> showActivityFloat()
            R.id.police_bt -> {
                //报警中心
                intent = Intent(this@DriveActivity, AlarmCenterActivity2::class.java)
                intent.putExtra("isShow", true)
                startActivity(intent)
            }
        }
    }

    // 行驶中屏蔽返回键
    override fun onBackPressed() {
    }

    /**
     * The three methods below switch between the resume-navigation and hide-navigation buttons, or
     * hide both.
     */
    fun showHideNaviButton() {
        btnResumeNavi.setGone()
        btnHideNavi.setVisible()
    }

    fun showResumeNaviButton() {
        btnResumeNavi.setVisible()
        btnHideNavi.setGone()
    }

    fun hideSwitchNaviButtons() {
        btnResumeNavi.setGone()
        btnHideNavi.setGone()
    }

    /**
     * Sets the flag that dispatchTouchEvent checks, blocking every touch until enableAllClick is
     * called.
     */
    fun disableAllClick() {
        disableAllClick = true
    }

    fun enableAllClick() {
        disableAllClick = false
    }

    /**
     * A which value of 1 takes the confirm path, and every other value is only logged as a cancel.
     * When BaiduAddupDistance is not driving, the wait is closed first so its seconds are saved
     * before the trip ends. The trip then ends at the location captured before that step.
     */
    private var onClickEndDriveListener: DialogInterface.OnClickListener? = DialogInterface.OnClickListener { _, which ->
        when (which) {
            1 -> {
                operateNotice("点击“确定”结束计程")
                val lastPoint = MainLocationService.getRecentLocation()
                val recentAddress = MainLocationService.getRecentAddress()
                val currentLo = MainLocationService.getRecentLocation()
                operateNotice("当前位置:$recentAddress 经度:${currentLo.longitude} 纬度:${currentLo.latitude} 是否在当前运营区域：${MainLocationService.isDriverInOwnRegionStr()}等候时间:${waitTimer.mlCount}秒 前端公里数:${DrivingModel.getShowKMDisplayString()}km")
                val isADJStop = !BaiduAddupDistance.isDriving
                if (isADJStop) {
                    operateNotice("自动结束等候")
                    toDriveState()
                    LogUtil.loge(TAG, "自动结束等候" + waitTimer.mlCount)
                }
                destroyTaxKm(lastPoint, false)
            }
            else -> {
                operateNotice("点击“取消”结束计程；")
            }
        }
    }

    companion object {
        /**
         * Passed to the city picker and matched in onActivityResult; any other code reaching that
         * method finishes the activity.
         */
        private const val REQUEST_CODE_PICK_CITY = 233 // 选择城市的请求标识

        /**
         * Lower-case serials compared against the driver's lower-cased serial in updateKmValue.
         */
        private val TEST_DRIVER_SN = listOf("ts002", "ts10010", "ts0010")


        /**
         * Shared by showActivityFloat and the dismiss call in onDestroy.
         */
        private const val EASY_FLOAT_TAG = "drive_activity"

        @JvmStatic
        fun openDriveActivity() {
            // Started through the application object with no extras, so the screen's state comes
            // from DrivingModel and AppCacheManager.
            DriverApplication.getApplication().startNewActivity(DriveActivity::class.java, null)
        }
    }

    /**
     * Records screen-on and screen-off events in both logs, tagged with the draft order's id.
     * Registered in initVariable and unregistered in onDestroy.
     */
    private inner class ScreenOnOffBroadcastReceiver : BroadcastReceiver() {

        private var TAG = ScreenOnOffBroadcastReceiver::class.java.simpleName

        /**
         * Each access builds a new filter for the screen-on and screen-off actions.
         */
        val filter: IntentFilter
            get() {
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                filter.addAction(Intent.ACTION_SCREEN_ON)
                return filter
            }

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_ON == action) {
                LogUtil.loge(this.TAG, "-----------------screen is on...")
                OrderOperationLogger.logOrderAction(decOrderBean.get_id(), "用户打开屏幕")
                DriverOperationLogger.logDriverAction("用户打开屏幕", true)
            } else if (Intent.ACTION_SCREEN_OFF == action) {
                LogUtil.loge(this.TAG, "----------------- screen is off...")
                OrderOperationLogger.logOrderAction(decOrderBean.get_id(), "用户关闭屏幕")
                DriverOperationLogger.logDriverAction("用户关闭屏幕", true)
            }
        }
    }


}

/*
 * Runs the current-order screen a driver works in from an accepted order until the trip starts. It
 * shows the client's masked phone, the addresses and appointment time, and a map with a bike route
 * to the client, plus buttons for arriving, waiting, calling and driving. Progress is kept in
 * DrivingModel as a pre-order state, and initView rebuilds the screen from that state so a
 * reopened order resumes where it stopped. Taps go through onViewClicked, which opens confirm
 * dialogs and calls OrderPresenter, and public handlers such as onSubmitArriveSuccess and
 * onStartDriveSuccess advance the state. A CountdownTimer counts down to the appointment while a
 * TimeUtil adds up waiting time, and a coroutine refreshes the waiting time on screen each second;
 * orderBean is lateinit, so initVariable must assign it before anything reads it.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DateUtils
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.FileUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.MediaRecorderUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.util.SharedPreferencesUtil
import com.evmevik.driver.widget.ChooseDialog
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.activity.cur_order.manager.OrderSMSHelper
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.ifNullOrEmptyUse
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setViewGone
import com.evmevik.driver.z_new_entry.setViewVisible
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.toastWarn
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity
import com.evmevik.driver.z_new_entry.activity.cur_order.bean.OrderChangeBean
import com.evmevik.driver.z_new_entry.activity.cur_order.manager.BikeNaviHelper
import com.evmevik.driver.z_new_entry.activity.cur_order.manager.GuideMapHelper
import com.evmevik.driver.z_new_entry.activity.cur_order.manager.OrderMapHelper
import com.evmevik.driver.z_new_entry.activity.cur_order.presenter.OrderPresenter
import com.evmevik.driver.z_new_entry.activity.cur_order.util.CountdownTimer
import com.evmevik.driver.z_new_entry.activity.cur_order.util.TimeUtil
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.activity.drive.DriveActivity
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.activity.main_map.UniversalLocationListener
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.BadWeatherWarningDialogFactory
import com.evmevik.driver.z_new_entry.activity.sidebar.AlarmCenterActivity2
import com.evmevik.driver.z_new_entry.activity.sidebar.SingleEliminationActivity
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.FenceUpdateEvent
import com.evmevik.driver.z_new_entry.events.WeatherUpdatedEvent
import com.evmevik.driver.z_new_entry.hotfix.HotFixInfo
import com.evmevik.driver.z_new_entry.location.LocationCacheService
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.evmevik.driver.z_new_entry.weather.WeatherService
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.callerex.oklib.util.SPUtils
import com.callerex.oklib.view.CommonToolBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.youth.xframe.widget.XToast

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

class CurOrderActivity : BaseAppActivity() , UniversalLocationListener ,CoroutineScope {

    /**
     * Holds the client-call dialog so onDestroy can dismiss it; each showCallClientPhoneDialog
     * call replaces the reference.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * View fields are lateinit, so reading one before it is bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutButtom: RelativeLayout
    lateinit var addressFather: LinearLayout
    lateinit var clientName: TextView
    lateinit var clientAddress: TextView
    lateinit var callImg: ImageView
    lateinit var mMapView: MapView
    lateinit var clientAddressTv: TextView
    lateinit var destAddressText: TextView
    lateinit var startAddressText: TextView
    lateinit var hintText: TextView
    lateinit var btnArrive: Button
    lateinit var clientStite: ImageView
    lateinit var newOrderMapRl: RelativeLayout
    lateinit var newOrderInfoOutRl: RelativeLayout
    lateinit var newOrderInfoRl: LinearLayout;
    lateinit var versionTv: TextView
    lateinit var btnYuyue: Button
    lateinit var kefu: ImageView
    lateinit var draverTv: TextView
    lateinit var naviContainer: RelativeLayout;
    lateinit var navigationImg: ImageView;
    lateinit var tbToolbar: CommonToolBar
    lateinit var startTimeText: TextView // 预约时间
    lateinit var elapsedTimeText: TextView // 点击开始等待后显示经过了多长时间
    lateinit var goingToClientText: TextView // 正在前往客户位置
    lateinit var arriveTime: TextView // 已候多少久
    lateinit var startWaitBtn: Button // 开始等待，结束等待
    lateinit var elapsedTimeLayout: LinearLayout // 点开始等待后显示出来的layout
    lateinit var startDriveBtn: Button // 开车
    lateinit var weather_anim: ImageView
    lateinit var transferOrderImg: Button//转单
    lateinit var noticeText :TextView;




    /**
     * The presenter is built with this activity at construction time, before any view is bound.
     */
    private val presenter = OrderPresenter(this)

    /**
     * Only the first location update triggers the route search in onReceiveLocation; the flag is
     * cleared on that update even when the client has no coordinates.
     */
    private var isFirstLoc: Boolean = true // 是否首次定位

    private val guideMapHelper = GuideMapHelper()
    private val bikeNaviHelper = BikeNaviHelper()

    private lateinit var orderBean: OrderBean

    /**
     * Fetched once at construction and reused for the driver number text in initView.
     */
    private final val driverData = AppCacheManager.getDriverData()

    /**
     * Kept so stopWaitTimeUpdate can cancel the refresh loop; the scope has no parent Job, so
     * nothing else cancels it.
     */
    private var waitTimeUpdateJob: Job? = null // 等待时间更新协程

    /**
     * Redraws the wait time every second from waitTimer until cancelled; the loop only displays
     * the timer's string and neither starts nor advances the timer.
     */
    private fun startWaitTimeUpdate() {
        waitTimeUpdateJob = launch {
            while (isActive) {
                delay(1000L)
                elapsedTimeText.text = waitTimer.mlCountDisplayString
            }
        }
    }

    private fun stopWaitTimeUpdate() {
        // When no job is stored the ?. call does nothing, so this can run repeatedly, as it does
        // from onDestroy.
        waitTimeUpdateJob?.cancel()
        waitTimeUpdateJob = null
    }

    /**
     * Tick callback from CountdownTimer; the remaining time shares the text field that later shows
     * the wait time.
     */
    private fun onCountdownTimerTick(bean: CountdownTimer.CountDownBean) {
        // 预约倒计时显示在 elapsedTimeText
        elapsedTimeText.text = bean.time
    }

    /**
     * Runs when the countdown reaches the appointment: zeroes the display and sets
     * hasExceededAppointedTime, which unlocks the start-wait branch in onViewClicked.
     */
    private fun onCountdownTimerComplete() {
        elapsedTimeText.text = "00:00:00"
        hasExceededAppointedTime = true
    }

    /**
     * Adds up arrival waiting across pauses; its mlCount is the value saved as the phase-1 wait
     * time.
     */
    private val waitTimer = TimeUtil()
    /**
     * Decides whether the wait button acts as start-wait or end-wait.
     */
    private var isWaiting = false
    /**
     * Both callbacks write to this activity's views and fields; onDestroy stops the timer.
     */
    private val countDownTimeUtil = CountdownTimer({ bean -> onCountdownTimerTick(bean) }, { onCountdownTimerComplete() })
    /**
     * False while the appointment is still ahead; set by startAppointmentTimeCountdown and by the
     * countdown's completion.
     */
    private var hasExceededAppointedTime = false

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // The background-recording check runs 100 ms after onStop, on the main dispatcher.
        launch {
            kotlinx.coroutines.delay(100)
            MediaRecorderUtil.stopMediaRecorderIfBackground(context)
        }
    }

    override fun onResume() {
        super.onResume()
        orderMapHelper.onResume()
        // When MediaRecorderUtil.recorderPermission returns true, the toolbar is clicked from code
        // one second later; the !! throws if the toolbar view is missing.
        if (MediaRecorderUtil.recorderPermission(context)) {
            launch {
                delay(1000L)
                findViewById<CommonToolBar>(R.id.tb_toolbar)!!.performClick()
            }
        }
        MediaRecorderUtil.isStartRecorder(context)
        // If DrivingModel reports no active order, the screen closes; finish is dispatched through
        // launch on Dispatchers.Main, so it runs after onResume returns.
        if (!DrivingModel.hasActiveOrder()) {
            // 没有进行中的订单时关闭此页面
            launch {
                finish()
            }
        }
        // Rechecked on every resume because onPause hides the weather animation.
        checkShowBadWeather()
    }

    override fun onPause() {
        super.onPause()
        orderMapHelper.onPause()
        hideBadWeather()
    }


    companion object {

        /**
         *
         * 供外部调用的方法，用于打开此页面
         *
         */
        @JvmStatic
        fun openCurrentOrderActivity(bundle: Bundle?) {
            // Opens the screen through the application, then starts a server time sync with an
            // empty callback.
            DriverApplication.getApplication().startNewActivity(CurOrderActivity::class.java, bundle)
            // 异步刷新一下服务器时间
            ServerTimeService.instance.syncServerTime { _, _ -> }
        }

        /**
         * Shared by showActivityFloat and the dismiss in onDestroy, so both address the same
         * floating window.
         */
        private const val EASY_FLOAT_TAG = "cur_order"
    }

    override fun initTitle() {
        super.initTitle()
        val versionName = PhoneUtil.getAppPackageInfo(this).versionName
        // Logs entry with the app version and patch version before the toolbar is set up; the
        // right title opens SingleEliminationActivity and logs the order id.
        operateNotice("进入“前往客户位置”界面;" + "当前版本号:" + versionName + " 补丁包:" + HotFixInfo.instance.version)
        tbToolbar.setImmerseState(this) // 设置使用透明状态栏
                .setCenterTitle("当前订单", 20, com.ysr.citypicker.R.color.white) // 设置中间标题
                .setNavIcon(R.color.zhusediao) // 设置导航图标
                .setRightTitle("销单", 16, com.ysr.citypicker.R.color.white) // 设置右边标题
                .setRightTitleListener { // 右边按钮的监听事件
                    operateNotice("点击了“销单”按钮")
                    LogUtil.loge(TAG, "点击了销单" + orderBean.order_id)
                    val intent = Intent(context, SingleEliminationActivity::class.java)
                    startActivity(intent)


                }
    }


    override fun initVariable() {
        super.initVariable()
        // Loads the order that every later method reads, then fills the static text fields from
        // it.
        orderBean = AppCacheManager.getOrderData();
        LogUtil.loge(TAG,"orderBean=="+orderBean.order_from_name)
        // Keeps the first three and last three characters of the contact phone, e.g. 13812345678
        // becomes 138*****678; a number of three characters or fewer shows the label alone.
        clientName.text = if (orderBean.link_phone.length > 3) {
            Html.fromHtml("联系电话：<font color='#202020'>" + orderBean.link_phone.substring(0, 3) + "*****" + orderBean.link_phone.substring(orderBean.link_phone.length - 3, orderBean.link_phone.length))
        } else {
            "客户电话："
        }


        //备注
        hintText.text = Html.fromHtml("备注：<font color='#fc1b1b'>" + orderBean.getRemark() + "</font>")


        // A blank appointment shows a placeholder and "0" shows the current server time. Any other
        // value is taken as seconds and turned into milliseconds by appending 000, e.g. "1000"
        // becomes 1000000 ms; a non-numeric value makes toLong throw.
        startTimeText.text = (if (orderBean.yuyue_time == null || orderBean.yuyue_time.isBlank()) {
            "暂无"
        } else {
            if (orderBean.yuyue_time == "0") {
                DateUtils.getFormatTime(ServerTimeService.instance.getServerTimeMilli(), "MM-dd HH:mm")
            } else {
                DateUtils.getFormatTime((orderBean.yuyue_time + "000").toLong(), "MM-dd HH:mm")
            }
        })


        // Started with 0 here; startAppointmentTimeCountdown restarts it with the appointment in
        // milliseconds.
        countDownTimeUtil.start(0)
        // Falls back from the order's own address to the address saved in onStartDriveSuccess,
        // then to a placeholder.
        startAddressText.text = if (!orderBean.address.isNullOrBlank()) {
            orderBean.address
        } else if (DrivingModel.getOrderStartAddress().isNotBlank()) {
            DrivingModel.getOrderStartAddress()
        } else {
            "暂无"
        }
       destAddressText.text =  orderBean.dis_address.ifNullOrEmptyUse("暂无")
    }


    override fun initView() {
        // Sets up the map helpers, then restores the arrival, wait or drive layout from the saved
        // pre-order state.
        OrderOperationLogger.logOrderAction(orderBean.order_id, "在当前订单页面上传用户操作")
        versionTv.text = PhoneUtil.getVersionName(this)
        orderMapHelper.initMap(mMapView)

        SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()


        guideMapHelper.init(this, mMapView.map)
        bikeNaviHelper.init(this)



        //已接到订单，已预约行程的司机再次打开单子，初始化到达状态
        when (DrivingModel.getPreOrderState()) {
            // Not arrived yet: the arrive button, address block and remark show, and the bottom
            // bar and elapsed-time row are hidden.
            0 -> {
                LogUtil.loge(TAG,"未到达")
                elapsedTimeLayout.setGone()
                goingToClientText.setGone();
                isWaiting = false
                setViewStateHasArrived(false)
            }
            // Arrived but not waiting: the start-wait layout shows and the appointment countdown
            // restarts. Only if the appointment has already passed is the saved wait time loaded
            // into the timer and shown, because otherwise the field holds the countdown.
            1 -> {
                LogUtil.loge(TAG,"到达未等待")
                    elapsedTimeLayout.setVisible()
                    isWaiting = false
                    setViewStateHasArrived(true)

                    arriveNoWaitState()

                    startAppointmentTimeCountdown() // 重启预约时间倒计时

                    if (hasExceededAppointedTime) {
                        val leftWaitTime: Int = DrivingModel.getPhase1WaitTime()
                        waitTimer.setLastCount(leftWaitTime)
                        elapsedTimeText.text = waitTimer.mlCountDisplayString
                    }


            }
            2 -> {
                LogUtil.loge(TAG,"到达等待中")
                // 显示在等待中
                elapsedTimeLayout.setVisible();
                setViewStateHasArrived(true)
                arriveWaitState()
                // 已等待的时间为 当前维护的已等待时间，加上 （startWaitTime > 0 ? now - startWaitTime : 0）
                val phase1WaitTime = DrivingModel.getPhase1WaitTime()
                val startWaitTime = DrivingModel.getPhase1StartWaitTime()
                val nowDiff = if (startWaitTime > 0) ServerTimeService.instance.getServerTimeSeconds() - startWaitTime else 0
                val totalWaitTime = phase1WaitTime + nowDiff
                waitTimer.setLastCount(totalWaitTime)
                waitTimer.start()
                elapsedTimeText.text = waitTimer.mlCountDisplayString
                isWaiting = true


                startWaitTimeUpdate()
            }
            // Already driving: after the arrived layout is set, the drive button goes through
            // onViewClicked, the same path a tap takes, including the double-click check.
            3 -> {
                LogUtil.loge(TAG,"到达开车中")
                setViewStateHasArrived(true)
                arriveNoWaitState()
                onViewClicked(startDriveBtn)
            }
            5 -> {
                LogUtil.loge(TAG,"到达待报单")
                // Awaiting the charge: opens the charge screen with no bundle.
                ChargeActivity.openChargesActivity(null);
            }
            else -> {
            }
        }
        val systemPushOrder = DrivingModel.isSystemPushOrder()
        LogUtil.loge(TAG, "isSystemPushOrder=$systemPushOrder")
        // The navigation icon shows only when the order has a start latitude.
        navigationImg.setVisible(!orderBean.latitude.isBlank())
        LogUtil.loge(TAG, "起点纬度=" + orderBean.latitude)
        LogUtil.loge(TAG, "起点纬度=" + orderBean.toString())


        // A system-pushed order opens the call-client dialog right away.
        if (systemPushOrder) {
            //如果是系统单，则直接弹出打电话的对话框要求拨打客户电话
            showCallClientPhoneDialog()
        }


        draverTv.text = "司机" + driverData.driver_sn + "正在服务中..."

        // Location listener and EventBus registration are paired with the unregister calls in
        // onDestroy.
        MainLocationService.init()
        MainLocationService.registerListener(this)
        EventBus.getDefault().register(this)
        //订单来源
        val orderFrom: LinearLayout = findViewById(R.id.order_from)!!
        // The order-source row hides when no source name is set; Glide loads the source logo
        // either way.
        orderFrom.setVisible(!orderBean.order_from_name.isNullOrEmpty())

        val orderFromTv: TextView = findViewById(R.id.order_from_tv)!!
        orderFromTv.text = orderBean.order_from_name
        Glide.with(this).load(orderBean.order_from_url1).into(findViewById<ImageView>(R.id.order_from_img)!!)

        // On the main dispatcher, runs DrivingModel.checkOnDrive, then shows the bad-weather
        // dialog with a 1000 ms argument if WeatherService reports bad weather.
        launch {
            DrivingModel.checkOnDrive(this@CurOrderActivity)
            if (WeatherService.isBadWeather()) {
                BadWeatherWarningDialogFactory.show(this@CurOrderActivity, 1000L)
            }
        }
    }

    private fun showActivityFloat() {
        // Shows the floating layout on the left edge at offset (0, 1000) under the shared tag, so
        // onDestroy can dismiss it.
        LogUtil.loge(TAG, "showActivityFloat" + EASY_FLOAT_TAG)
        EasyFloat.with(this).setTag(EASY_FLOAT_TAG)
                .setGravity(Gravity.LEFT, 0, 1000)
                .setLayout(R.layout.float_custom).setSidePattern(SidePattern.RESULT_LEFT)
                .show()
    }

    private fun showCallClientPhoneDialog() {
        // which == 0 is the cancel branch; any other button logs and hands the raw link phone to
        // presenter.dianxinPhoneSend.
        alertDialog = DialogUtil.create(this, "温馨提示",
                "是否拨打客户电话", "取消", "确定", false,
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == 0) {
                        operateNotice("取消拨打客户电话")
                    } else {
                        operateNotice("确认拨打客户电话")
                        presenter.dianxinPhoneSend(orderBean.link_phone);
                    }
                })
    }

    fun onSubmitArriveSuccess(result: String) {
        //进入到达客户位置界面
        val versionName = PhoneUtil.getAppPackageInfo(this).versionName
        // The log entry is written before the hasUnbind/isDestroyed guard, so it is recorded even
        // when the screen is gone and its views are left alone.
        operateNotice("进入了“到达客户位置”页面  ;" + "当前版本号:" + versionName + " 补丁包:" + HotFixInfo.instance.version)
        if (hasUnbind || isDestroyed) {
            return
        }
        // Switches to the arrived layout and saves state 1. Sends the SMS unless the SEND_SMS_ON
        // preference is false (default true), then loads the saved wait time into the timer and
        // starts the appointment countdown.
        arriveNoWaitState()
        waitTimer.stop()
        setViewStateHasArrived(true)
        DrivingModel.savePreOrderState(1)
        if (SharedPreferencesUtil.getBoolean(this, AppConstant.SEND_SMS_ON, true)) OrderSMSHelper.getInstance().sendSMS()
        val savedWaitTime = DrivingModel.getPhase1WaitTime()
        waitTimer.setLastCount(savedWaitTime)
        startAppointmentTimeCountdown() // 启动预约时间倒计时
    }

    /**
     * 启动预约时间倒计时
     * @param resetElapsedTime 是否重置已用时间显示（true=重置为00:00:00，false=保持当前显示）
     */

    private fun startAppointmentTimeCountdown(resetElapsedTime: Boolean = true) {
        // Compares the appointment, in seconds, with server time; a null, "0" or non-numeric
        // yuyue_time gives 0 and so counts as passed. Example: appointment 5000 and server time
        // 4400 leave 600 s, so the countdown runs and waiting stays locked; at 5000 or later the
        // flag is set instead.
        val appointedTimestamp = orderBean.yuyue_time?.toIntOrNull() ?: 0 // 预约时间（秒）
        val leftSeconds = appointedTimestamp - ServerTimeService.instance.getServerTimeSeconds()
        LogUtil.loge(TAG, "离预约时间还有: $leftSeconds 秒")
        if (leftSeconds > 0) {
            LogUtil.loge(TAG, "预约时间还没到")
            goingToClientText.setVisible()
            arriveTime.text = "距离预约时间还有："
            goingToClientText.text = "我已经到达客户位置"
            // Multiplying by 1000L promotes to Long, so the millisecond value cannot overflow Int.
            countDownTimeUtil.start(appointedTimestamp * 1000L)
            hasExceededAppointedTime = false
        } else {
            LogUtil.loge(TAG, "预约时间已经到了")
            // The wait button passes false so a paused wait total on screen is not overwritten.
            if (resetElapsedTime) {
                elapsedTimeText.text = "00:00:00"
            }
            hasExceededAppointedTime = true
        }
    }

    override fun onReceiveLocation(location: UniversalLocation) {
        if (isFirstLoc) {
            isFirstLoc = false
            if (!orderBean.latitude.isBlank()) {
                val st = LatLng(location.latitude, location.longitude)
                val en = LatLng(orderBean.latitude.toDouble(), orderBean.longitude.toDouble())
                guideMapHelper.bikingSearch(st, en)
            }
        }
        orderMapHelper.onLocationUpdate(location)
    }

    private fun setViewStateHasArrived(isArrive: Boolean) {
        // Arrived hides the navigation icon, arrive button, address block and remark and shows the
        // bottom bar. Not arrived does the reverse, except that the navigation icon keeps what
        // initView gave it.
        if (isArrive) {
            setViewGone(navigationImg, btnArrive, addressFather, hintText)
            setViewVisible(layoutButtom)
        } else {
            setViewGone(layoutButtom)
            setViewVisible(btnArrive, addressFather, hintText)
        }
    }

     // 设置已到达页面的等待按钮布局


    private fun arriveWaitState() {
        // Both arrival layouts set the same labels and differ only in the wait button: end-wait on
        // yellow here, start-wait on the main colour in arriveNoWaitState.
        goingToClientText.setVisible()
        elapsedTimeLayout.setVisible()
        arriveTime.text = "已候："
        goingToClientText.text = "我已经到达客户位置"
        startWaitBtn.text = "结束等待"
        startWaitBtn.setBackgroundResource(R.drawable.shape_btn_yellow)
    }

    private fun arriveNoWaitState() {
        goingToClientText.setVisible()
        elapsedTimeLayout.setVisible()
        arriveTime.text = "已候："
        goingToClientText.text = "我已经到达客户位置"
        startWaitBtn.text = "开始等待"
        startWaitBtn.setBackgroundResource(R.drawable.shape_btn_zhusediao)
    }

    override fun onDestroy() {
        // EventBus is unregistered before super.onDestroy and everything else after it. The scope
        // has no Job, so the wait refresh and countdown are stopped explicitly; location, map
        // helpers and the call dialog are then released.
        LogUtil.loge(TAG, "onDestroy")
        EasyFloat.dismiss(EASY_FLOAT_TAG, true)
        //事件监听
        EventBus.getDefault().unregister(this)
        dismissLoadingProgress()
        super.onDestroy()
        stopWaitTimeUpdate()
        countDownTimeUtil.stop()
        MainLocationService.unregisterListener(this)
        orderMapHelper.onDestroy()
        guideMapHelper.onDestroy()
        bikeNaviHelper.onDestroy()
        alertDialog?.dismiss()
    }

    /**
     * Back presses are consumed without calling super, so system back does not close this screen;
     * it leaves only through the finish calls in this class.
     */
    override fun onBackPressed() {
    }

    fun onGetVirtualNumber(phone: String) {
        // Dials the number passed in as is.
        PhoneUtil.callPhoneNum(context, phone)
    }

    /**
     * 开车失败回调
     */
    fun onStartDriveFailed() {
        // Only logs; the layout stays as it was, so the drive button can be pressed again.
        operateNotice("开车失败")
    }

    /**
     * 开车成功回调
     */
    fun onStartDriveSuccess(startDriveTime: Long) {
        // Also reached directly from the start_drive branch when a start time is already saved.
        // Saves state 3, clears cached locations, plays a sound and stores the recent address as
        // the start address if none is saved; the passed timestamp is only logged.
        DrivingModel.savePreOrderState(3)
        LocationCacheService.instance.deleteAllCachedLocation()
        SoundEffectService.playBeforeDriveNotify()

        // 记录开车时的司机位置作为起点
        if (DrivingModel.getOrderStartAddress().isBlank()) {
            val recentAddress = MainLocationService.getRecentAddress()
            if (recentAddress.isNotBlank()) {
                DrivingModel.saveOrderStartAddress(recentAddress)
            } else {
                DrivingModel.saveOrderStartAddress("暂无地址")
            }
        }
        operateNotice("后台返回开车时间戳:" + startDriveTime)
        LogUtil.loge(TAG, "开车时间$startDriveTime")
        showLoadingProgress()
        // The server time is saved as the start time unless one is already saved. The start_drive
        // branch treats any nonzero value as already started.
        if (DrivingModel.getStartDriveTime() == 0) {
            DrivingModel.saveStartDriveTime(ServerTimeService.instance.getServerTimeSeconds())
        }
        SPUtils.put(DriverApplication.getApplication(), "DRIVE_SAFETY_ALERT", false) // 重置重要提示弹窗的关闭 flag 为 false
        DriveActivity.openDriveActivity()
        // 清理对象
        countDownTimeUtil.stop()
        // The accumulated wait is saved to DrivingModel before the timer stops, since the timer
        // goes away when this activity finishes.
        DrivingModel.savePhase1WaitTime(waitTimer.mlCount)
        waitTimer.stop()
        // Clears the app's external cache directory before closing the screen.
        FileUtil.deleteDirectory(externalCacheDir.toString())
        finish()
    }

    fun changeDriver(orderChangeBean: OrderChangeBean) {
        // Result 1 is a successful transfer, -1 means no nearby driver and -2 means support must
        // be called; any other value shows nothing.
        val result = orderChangeBean.getResult()
        if (result == 1) {
            showCallClientCenterDialog(true, result, "转单成功", "我知道了")
        } else if (result == -1) {
            //没有司机可以转单
            showCallClientCenterDialog(false, result, "转单附近没有司机，无法转单成功", "我知道了")
        } else if (result == -2) {
            //需要拨打客服确定能否转单
            showCallClientCenterDialog(false, result, "如需转单，请联系客服", "拨打客服电话")
        }
    }

    private fun showCallClientCenterDialog(canChangeDrive: Boolean, result: Int, message: String, tip: String) {
        // Single-button dialog. Its callback dials the service centre for -2, and after a
        // successful transfer it closes this screen and brings MainActivity to the front; -1 only
        // dismisses.
        DialogUtil.create(this, "温馨提示", message, " ", " ", false, tip
        ) { dialog, which ->
            if (result == -2) {
                //拨打客服电话确认是否需要转单
                PhoneUtil.callPhoneNum(applicationContext, DriverModel.getServiceCenterPhone())
            }
            if (canChangeDrive && result == 1) {
                //如果需要转单成功，应该直接跳转走
                finish()
                MainActivity.resetAndBringToFront()
            }
        }
    }

    fun operateNotice(str: String, flush: Boolean = false) {
        // Writes the text to both the order log, keyed by orderBean.order_id, and the driver log;
        // flush = true selects the flushing variants, used when confirming the drive. Reading
        // orderBean makes a call before initVariable throw.
        if (flush) {
            OrderOperationLogger.logOrderActionAndFlush(orderBean.order_id, str)
            DriverOperationLogger.logDriverActionAndFlush(str, true)
        } else {
            OrderOperationLogger.logOrderAction(orderBean.order_id, str)
            DriverOperationLogger.logDriverAction(str, true)
        }
    }


    /**
     * Dispatchers.Main with no Job: launch runs on the UI thread and is not tied to the activity
     * lifecycle.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    /**
     * Declared below the methods that use them, but initialized at construction, before any
     * lifecycle callback runs.
     */
    private val doubleClickPreventer = DoubleClickPreventer()
    private val orderMapHelper = OrderMapHelper()

    /*增加双击点击事件 防抖动*/
    fun onViewClicked(view: View) {

        // Taps the preventer rejects are dropped before any branch runs.
        if (doubleClickPreventer.checkInvalidClick(view)) {
            return;
        }
        when (view.id) {
            R.id.upload_car_photo_tv -> {
                // Assigning intent calls setIntent, replacing this activity's own Intent with the
                // one being started.
                intent = Intent(this, UploadPhotosActivity2::class.java)
                startActivity(intent)
            }
            R.id.wait_time -> {
                // Rechecked on each tap without clearing the display, so the start-wait guard
                // below uses current server time.
                startAppointmentTimeCountdown(false) // 点击开启等待时，更新是否超出预定时间

                if (isWaiting) {    // 结束等待
                    operateNotice("点击了“结束等待”按钮")
                    DialogUtil.create(this@CurOrderActivity, "温馨提示", "是否结束等待",
                            "取消", "确定", false, DialogInterface.OnClickListener { dialog, which ->
                        if (which == 1) {   // 确定
                            operateNotice("“确定”结束")
                            arriveNoWaitState()
                            waitTimer.pause()
                            isWaiting = false
                            stopWaitTimeUpdate()
                            // Deleting the start time while saving the new total means a later
                            // restore counts each wait period once: state 1 uses the total alone,
                            // and state 2 adds only the time since a fresh start.
                            DrivingModel.deletePhase1StartWaitTime()
                            DrivingModel.savePhase1WaitTime(waitTimer.mlCount)
                            DrivingModel.savePreOrderState(1)
                            SpeechUtils.getInstance().speakText("等候结束")
                        } else {    // 取消
                            operateNotice("“取消”结束")
                        }
                    })
                } else {    // 开始等待
                    // Waiting cannot begin before the appointment; the flag comes from the recheck
                    // above or from the countdown completing.
                    if (!hasExceededAppointedTime) { // 预约时间没到，不允许点击开始等待按钮
                        DialogUtil.create(this@CurOrderActivity, "温馨提示", "预约时间还没到，暂时无法等候", "我知道了", false,
                                DialogInterface.OnClickListener { dialog, which -> })
                    } else {
                        operateNotice("点击了“开始等待”按钮")
                        DialogUtil.create(this@CurOrderActivity, "温馨提示", "是否开始等待",
                                "取消", "确定", false, DialogInterface.OnClickListener { dialog, which ->
                            if (which == 1) {   // 确定
                                operateNotice("“确定”等待")
                                arriveWaitState()
                                SpeechUtils.getInstance().speakText("开始等待")
                                DrivingModel.savePreOrderState(2)
                                waitTimer.start()
                                isWaiting = true
                                startWaitTimeUpdate()
                                // The saved start time lets initView add the time that passed
                                // while the screen was closed.
                                DrivingModel.savePhase1StartWaitTime(ServerTimeService.instance.getServerTimeSeconds())
                            } else {    // 取消
                                operateNotice("“取消”等待")
                            }
                        })
                    }
                }
            }
            R.id.transferOrder_img -> {
                // Only turn_status "1" opens the transfer driver list.
                if (orderBean.turn_status == "1") {
                    toActivity(UserDriverListActivity::class.java, null)
                } else {
                    toastError("该订单不能转单！")
                }
            }
            R.id.call -> {
                operateNotice("点击了拨打客户按钮")
                showCallClientPhoneDialog()
            }
            R.id.kefu -> {
                operateNotice("点击了拨打客服按钮")
                DialogUtil.create(this, "温馨提示", "是否拨打客服电话", "取消", "确定", false, DialogInterface.OnClickListener { dialog, which ->
                    if (which == 0) {
                        operateNotice("点击了取消拨打客服按钮")
                    } else {
                        PhoneUtil.callPhoneNum(applicationContext, DriverModel.getServiceCenterPhone())
                        operateNotice("确认拨打客服")
                    }
                })
            }
            R.id.btn_arrive -> {
               run {

                    // Arrival needs a valid recent location; with a weak signal the driver is
                    // warned and nothing is sent to the presenter.
                    launch {
                        val recentLocation = MainLocationService.getRecentLocation()
                        if (!recentLocation.isValid()) {
                            toastWarn("GPS信号弱，请稍后再试")
                            return@launch
                        }
                        operateNotice("点击了“已经到达客户位置”按钮")
                        presenter.submitArrivePosition(orderBean.order_id, recentLocation.latitude, recentLocation.longitude)
                    }
                }
            }
            R.id.police_bt -> {
                intent = Intent(this, AlarmCenterActivity2::class.java)
                intent.putExtra("isShow", true)
                startActivity(intent)
            }
            R.id.start_drive -> {
                // 前提判断条件
                // 1. 必须开启定位
                // 2. 调用startDrive
                val startDriveTime = DrivingModel.getStartDriveTime()
                // A saved start time means driving has already begun, so the GPS check and the
                // server call are skipped and onStartDriveSuccess runs with the saved value.
                if (startDriveTime != 0) {  // 非首次开车，直接跳转
                    operateNotice("上次已经开车过，单没结束，正常跳转到开车界面")
                    onStartDriveSuccess(startDriveTime.toLong())
                } else {    // 首次开车，会走正常开车逻辑，需要上报开车
                    // When openGPSSettingsm returns false the drive does not start; the dialog's
                    // right button opens location settings with request code 1, and the other
                    // buttons do nothing.
                    if (!PhoneUtil.openGPSSettingsm(this)) {
                        object : ChooseDialog(this, "已开启", "去设置", "GPS未开启") {
                            override fun onSureButton() {}
                            override fun onLeftButton() {}
                            override fun onRightButton() {
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                this@CurOrderActivity.startActivityForResult(intent, 1)
                            }
                        }.show()
                        return
                    }
                    operateNotice("点击了“开车”按钮")
                    DialogUtil.create(this, "温馨提示", "是否确定开车", "取消", "确定", false, DialogInterface.OnClickListener { dialog, which ->
                                if (which == 1) {
                                    // Confirming flushes the logs and asks the presenter to start
                                    // the drive with the order id.
                                    operateNotice("“确定”开车", true)
                                    presenter.startDrive(orderBean.getOrder_id())
                                } else {
                                    operateNotice("“取消”开车")
                                }
                            })
                }
            }
            R.id.navigation_img -> {
                operateNotice("点击导航")
                val recentLocation = MainLocationService.getRecentLocation()
                // Needs a non-empty client latitude and a valid current location, then starts bike
                // navigation from the driver to the client.
                if (orderBean.latitude != null && !TextUtils.equals(orderBean.latitude, "")) {
                    if (!recentLocation.isValid()) {
                        XToast.warning("当前GPS信号弱，请稍后再试")
                    } else {
                        val st = LatLng(recentLocation.latitude, recentLocation.longitude)
                        val en = LatLng(orderBean.latitude.toDouble(), orderBean.longitude.toDouble())
                        bikeNaviHelper.beginNavi(st, en)
                    }
                } else {
                    XToast.warning("暂无客户位置")
                }
            }
            // The toolbar id comes from another module's R class; this branch shows the floating
            // window.
            com.util.lib.R.id.tb_toolbar -> {
                showActivityFloat()
            }
        }
    }


    private fun checkShowBadWeather() {
        // Skipped once hasUnbind is set. Otherwise the animation shows only while isVisible and
        // WeatherService both hold, and stops in every other case.
        if (hasUnbind) {
            return
        }
        if (isVisible && WeatherService.isBadWeather()) {
            showBadWeather()
        } else {
            hideBadWeather()
        }
    }

    private fun showBadWeather() {
        // The cast needs weather_anim's drawable to be an AnimationDrawable; start and stop drive
        // that frame animation.
        setViewVisible(weather_anim)
        (weather_anim.drawable as AnimationDrawable).start()
    }

    private fun hideBadWeather() {
        setViewGone(weather_anim)
        (weather_anim.drawable as AnimationDrawable).stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherUpdatedEvent(event: WeatherUpdatedEvent) {
        // Weather updates arrive on the main thread and repeat the check that onResume runs.
        checkShowBadWeather()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onFenceUpdateEvent(event: FenceUpdateEvent) {
        // POSTING delivers on the poster's thread, so the fence refresh is moved to
        // Dispatchers.IO.
        launch(context = Dispatchers.IO) {
            orderMapHelper.updateFence()
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_new_order_new
    }
}

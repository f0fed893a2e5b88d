/*
 * Drives the driver's home screen. MainPresenter does the network work, and its results are shown
 * through setDriverData, the state methods stateWorkup, stateService and stateFree, setNoticeData
 * and onContinueOrder, which switch which views are visible and open order screens. Push intents
 * arrive in onNewIntent, wait in a ten-slot channel and are handled one at a time by sysPushOrder.
 * Work that must wait until the screen is visible goes through addDelayJob and runs in onResume.
 * The flags currentDriverStatus, isLoadDriverInfo and mapOrList are shared by the state methods,
 * the location callback and the click handler.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.support.v4.app.ActivityCompat
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.AppUtil
import com.evmevik.driver.util.CarNavigationSpeechUtils
import com.evmevik.driver.util.CircleTransformation
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.FileUtil
import com.evmevik.driver.util.KeepLiveUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.MediaUtils
import com.evmevik.driver.util.MsgMediaUtils
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.PushErrorMediaUtils
import com.evmevik.driver.util.RobMediaUtils
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.util.SubtractTimerUtil
import com.evmevik.driver.util.UpdateHandler
import com.evmevik.driver.util.UpdateManager
import com.evmevik.driver.util.WelcomeMediaUtils
import com.evmevik.driver.widget.ChooseDialog
import com.evmevik.driver.widget.CircleImageView
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.LazyValue
import com.evmevik.driver.z_new_entry.activity.apply_cash.ApplyCashActivity
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity
import com.evmevik.driver.z_new_entry.activity.charge.EnterprisOrderActivity
import com.evmevik.driver.z_new_entry.activity.cur_order.CurOrderActivity
import com.evmevik.driver.z_new_entry.activity.cur_order.NextOrderActivity
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.activity.drive.DriveActivity
import com.evmevik.driver.z_new_entry.activity.drive.manager.BaiduAddupDistance
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.drivercaptain.DriverCaptainActivity
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity
import com.evmevik.driver.z_new_entry.activity.main_map.adapter.LvNearDriverAdapter
import com.evmevik.driver.z_new_entry.activity.main_map.bean.ContinueOrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverFaceBeanData
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NoticeBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.EnterprisePushOrderDialogFactory
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.OrderDialogFactory
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.PushOrderDialog
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.SystemPushOrderDialogFactory
import com.evmevik.driver.z_new_entry.activity.main_map.manager.MainMapHelper
import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter
import com.evmevik.driver.z_new_entry.activity.notice_list.NoticeListActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.AlarmCenterActivity2
import com.evmevik.driver.z_new_entry.activity.sidebar.ChangeDriverActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.CommonProblemActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.DriverProfileReviewActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.ElectronicWorkCardActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.MoreActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.NewRechargeActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.RechargeRecordActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.NoticeDetailActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.OrderManageActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.PromoCodeActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.PromotionVIPActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.RecommendPrizeActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.SystemDetectionActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.WalletDetailsActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.UpDataBeanData
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.base.CheckNoticeInfo
import com.evmevik.driver.z_new_entry.events.DriverInfoChangedEvent
import com.evmevik.driver.z_new_entry.events.FenceUpdateEvent
import com.evmevik.driver.z_new_entry.events.HotFixFoundEvent
import com.evmevik.driver.z_new_entry.events.HotFixRelaunchEvent
import com.evmevik.driver.z_new_entry.events.MoneyCodePaySuccessEvent
import com.evmevik.driver.z_new_entry.events.WeatherUpdatedEvent
import com.evmevik.driver.z_new_entry.lazyValue
import com.evmevik.driver.z_new_entry.local_cache.LocalCache
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.orDefault
import com.evmevik.driver.z_new_entry.power.PowerService
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.service.MediaRecorderService
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setViewGone
import com.evmevik.driver.z_new_entry.setViewVisibility
import com.evmevik.driver.z_new_entry.setViewVisible
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.evmevik.driver.z_new_entry.toMoneyString
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.toastSuccess
import com.evmevik.driver.z_new_entry.weather.WeatherService
import com.alibaba.fastjson.JSONObject
import com.alibaba.ha.adapter.AliHaAdapter
import com.baidu.mapapi.map.MapView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.callerex.oklib.util.CountUtil
import com.callerex.oklib.util.FastJsonUtil
import com.callerex.oklib.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.util.lib.http.HttpUtil
import com.util.lib.http.TokenErrorEvent
import com.util.lib.util.LogCatManager
import com.youth.xframe.widget.XToast
import java.text.DecimalFormat
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.random.Random
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TIME_TYPE = 1000

private const val ANIMATION_DURATION_MILLI = 1000L * 4

/**
 * Main map screen. It acts as its own main-thread coroutine scope and receives location updates as
 * a UniversalLocationListener. It takes a location listener callback and runs coroutines for the
 * go-online flow. Every drawer and map button goes through onViewClicked. Its companion functions
 * let other code act on the live screen without holding a reference to it.
 */
class MainActivity : BaseAppActivity(), CoroutineScope, UniversalLocationListener {

    // 当前MainActivity实例
    init {
        // Set when the object is constructed, before onCreate, so the companion functions can
        // reach this screen from then on. onDestroy clears it only if no newer instance has
        // replaced it in the meantime.
        _instance = this
    }

    /**
     * Parent of every coroutine this activity launches. It must stay declared above
     * pushOrderConsumer, because that field's initializer launches a coroutine and so needs
     * coroutineContext to be ready.
     */
    private val job = Job()

    /**
     * Coroutines launched without an explicit dispatcher run on the main thread, so they may touch
     * views directly. IO work names Dispatchers.IO itself, as in resetAndBringToFront and
     * onFenceUpdateEvent.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * 驾驶员信息
     */
    private var driverBean: DriverBean? = null

    /**
     * 司机头像
     */
    lateinit var avatarImgView: ImageView

    /**
     * 司机昵称
     */
    lateinit var nameTv: TextView

    /**
     * 语音播报开关
     */
    lateinit var speakerImg: ImageView

    lateinit var loadingCar: ImageView

    //搜单动画
    lateinit var loadingAnimation: RelativeLayout

    /**
     * 我的订单
     */
    lateinit var myOrder: TextView

    /**
     * 历史订单
     */
    lateinit var historyOrder: TextView

    /**
     *  车辆等级
     */
    lateinit var levelImage: ImageView

    lateinit var levelRange: TextView

    /**
     * "未开启"下单提醒
     */
    lateinit var notice_red_tip: ImageView
    lateinit var notice_rl: RelativeLayout
    lateinit var newHomeMapWeatherTv: TextView //天气
    lateinit var newHomeMapAddressTv: TextView //地址
    lateinit var mAddressRl: RelativeLayout //地址背景
    lateinit var mWeatherRl: RelativeLayout //天气背景
    lateinit var mMapView: MapView //百度地图View
    lateinit var mScanQrcodeIv: ImageView                   //扫描2维码================  二维码

    lateinit var mDriverYoudouNumTv: TextView               //我的优豆数量===============  优豆
    lateinit var mDriverYoudouTimeTv: TextView               //我的优豆过期时间===============  优豆
    lateinit var youBeanDeatil: ImageView
    lateinit var mDriverUpOrDownIv: ImageView               //司机收缩或者展开===============  司机
    lateinit var mDriverListIv: ImageView                   //司机列表===============  司机列表
    lateinit var mRefresh: ImageView                        //刷新===============  立即刷新
    lateinit var mCenterOnlineIv: TextView
    // 中心在线layout
    lateinit var newHomeCenterLl: View

    /**
     * 司机列表
     */
    lateinit var lvNearDriverList: ListView

    lateinit var mGetOrder: ImageView

    //显示恶劣天气动画
    lateinit var weather_anim: ImageView

    lateinit var homeIncomeLayout: LinearLayout               //新首页新的上线界面
    lateinit var riderImg: ImageView               //二维码

    lateinit var mecaptainImg: ImageView
    lateinit var newHomeTopDriverInfoRlLayout: LinearLayout    //头部司机信息

    lateinit var numberingTv: TextView                         //司机后台编号

    lateinit var take_pictures: TextView                       //自主考试

    lateinit var checkDeatil: TextView                       //编号查詢

    lateinit var relativeLayout: RelativeLayout                    //跑单数据

    lateinit var todayMession: TextView                             //今日任务

    lateinit var customerService: TextView                    //在线客服

    lateinit var todayMessionCount: TextView               //今日任务统计

    lateinit var order_total: RelativeLayout

    lateinit var month_order_total_tv: TextView                    //月完单量

    lateinit var day_order_total_tv: TextView                    //列表日完单量

    lateinit var integralTv: TextView                                 //积分

    lateinit var introdcutCode: TextView                            //分享

    lateinit var kefuTv: TextView                                   //客服

    lateinit var systemDetectionTv: TextView                        //系统检测

    lateinit var settingData: TextView

    lateinit var businessData: TextView

    lateinit var driveTime: TextView

    lateinit var linearLayout: LinearLayout                   //司机资料审核

    lateinit var driver_profile_review:TextView

    lateinit var mBottomFreeOrServiceTv:TextView

    //等级提升
    lateinit var relativeLayout2: RelativeLayout             //未开启，已开启

    lateinit var examineImg: ImageView                       //判断图片

    lateinit var chongzhiLayout: LinearLayout                     //充值顶部

    lateinit var walletMoney: TextView                       //钱袋的唯一性

    lateinit var cashMoney: TextView

    lateinit var presentMoney: TextView                          //可提现钱

    lateinit var rechargeMoney: TextView                         //自主充值钱

    lateinit var rechargeLayout: LinearLayout                    //提现 充值

    lateinit var announcementLayout: LinearLayout                //公告

    lateinit var bulletinLayout: LinearLayout                    //公告信息

    lateinit var unreadTv: TextView

    lateinit var recommendPrize: TextView

    lateinit var todayMoney: TextView

    lateinit var monthIncome: TextView

    lateinit var newHomeBottomOfflineLayout: LinearLayout

    lateinit var newHomeBottomNewOrderLayout: LinearLayout

    lateinit var driverIdName: TextView

    lateinit var driverIdNumber: TextView

    lateinit var draverLayout: DrawerLayout

    lateinit var leftBtn: ImageButton                                //侧滑菜单界面取消按钮

    lateinit var drawerLayoutItem: LinearLayout               //侧滑菜单界面的前面的布局

    /**
     * Toggled by the up/down arrow and passed to setDriverUpDown. True shows the address and
     * weather bars and the larger map; false shows relativeLayout2 and a smaller map.
     */
    private var isUp: Boolean = true                                        //这个是展开的

    // 底部接单button
    lateinit var mBottomRl: RelativeLayout

    lateinit var mBottomServiceRl: RelativeLayout

    lateinit var mBottomFreeIv: ImageView                               //服务中，空闲中，的图片

    lateinit var versionTv: TextView                               //侧滑菜单版本信息

    lateinit var entry2Tv:TextView

    lateinit var entry3Tv:TextView

    lateinit var entryTv:TextView

    lateinit var newHomeDriverFaLayout:RelativeLayout                             //充值和订单

    // true while the map is shown, false while the nearby driver list is shown
    private var mapOrList = true

    lateinit var electronic_work_card: TextView                                                 //电子工牌  立即申请

    lateinit var drawerDriverHead: CircleImageView

    private var isGonggao: Boolean = true            //是否有公告信息（或许）

    /**
     * First argument of markDriverStateFree when the delayed go-online call runs. It is 0 before
     * any attempt, 1 after the driver picks the continue button in onlinePrompt, and 2 once an
     * attempt has been sent.
     */
    private var forceLogin=0

    /**
     * Time in milliseconds of the last accepted refresh tap. Refresh taps within 5000 ms of it are
     * rejected with a toast.
     */
    private var freshTime: Long = 0L

    /**
     * Time of the last accepted self-created order tap, used for the same 5000 ms throttle as
     * freshTime.
     */
    private var freshCreateTime: Long = 0L

    /**
     * Time of the last granted location-permission result that started going online. Results
     * within 4000 ms of it are ignored, so one go-online tap cannot start two attempts.
     */
    private var onlineTime: Long = 0L

    /**
     * Flipped by five taps on the avatar. True means the next five taps turn the floating logcat
     * button on; false means they turn it off.
     */
    private var isShow: Boolean = true

    /**
     * Kept so that stopOnlineAnimation cancels the same TranslateAnimation that
     * showOnlineAnimation started on loadingCar.
     */
    var animation: TranslateAnimation? = null

    //倒计时系统时间
    private var greateTime: SubtractTimerUtil = SubtractTimerUtil()                 //手动刷新工单SubtractTimer

    /**
     * Random value for each instance, passed to HttpUtil in initVariable. onTokenError acts only
     * on token errors that carry this same value.
     */
    private var version: Long = 0L

    //提示推荐抽奖链接
    private var recommendUrl:String?=null

    //当前司机状态，1：服务中；2：空闲
    private var currentDriverStatus:Int = 0

    /**
     * Starts as the launch intent's extras and is replaced by the extras of each push intent that
     * sysPushOrder handles.
     */
    private var intentBundle: Bundle? = null

    /**
     * Set only by stateFree and cleared by the other states. onReceiveLocation reads it and clears
     * it, so one nearby-driver load happens on the first fix after the driver becomes free.
     */
    private var isLoadDriverInfo: Boolean = false

    /**
     * The order dialog currently shown, if any. closeSysOrderDialog closes it and forgets it, so
     * at most one order dialog is held at a time.
     */
    private var sysOrderDialog: PushOrderDialog? = null

    /**
     * 活动ID
     */
    private var activityId = ""

    companion object {

        /**
         * The most recently constructed screen. Most companion functions only forward to it and do
         * nothing when it is null; checkAndContinueOrder instead opens a new screen, and
         * resetAndBringToFront still clears the cached order state.
         */
        private var _instance: MainActivity? = null

        /**
         * 主程序多实例检测
         * */
        private val atomicInteger = AtomicInteger()

        private const val REQUEST_CODE_LOCATION = 100
        /**
         * Equals the literal 200 used by the youdou button's permission request, so that result is
         * handled by openYoudouData.
         */
        private const val REQUEST_CODE_YOUDOU = 200

        /**
         * Has the same value as REQUEST_CODE_LOCATION, so the go-online permission request from
         * driver2Work is handled in the REQUEST_CODE_LOCATION branch of
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_ASK_PERMISSIONS = 100

        @JvmStatic
        fun openMainActivity(bundle: Bundle?) {
            // Starts the screen through the application object, so callers do not need an activity
            // context.
            DriverApplication.getApplication().startNewActivity(MainActivity::class.java, bundle)
        }

        @JvmStatic
        fun checkAndContinueOrder() {
            val hasAppendedOrder = DrivingModel.hasAppendedOrder()
            val hasActiveOrder = DrivingModel.hasActiveOrder()
            LogUtil.loge("MainActivity", "hasReceiveOrder=$hasActiveOrder" + "   hasAppendedOrder=" + hasAppendedOrder)

            // The server is asked for an order only when neither an active nor an appended order
            // is known locally. Otherwise this only stops the nearby-order sound and vibration.
            if (!hasActiveOrder && !hasAppendedOrder) {
                // In the foreground with a live screen, the order check runs now. In the
                // foreground without a screen, the flag is set and the screen is opened. In the
                // background only the flag is set, and onResume calls continueOrder when it finds
                // the flag set.
                if (AppUtil.instance.isAppOnForeground) {
                    if (_instance != null) {
                        _instance?.continueOrderForPassiveUpdate()
                    } else {
                        DrivingModel.setNeedCheckHasOrder(true)
                        openMainActivity(null)
                    }
                } else { //后台
                    DrivingModel.setNeedCheckHasOrder(true)
                }
            } else {
                SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
            }
        }

        @JvmStatic
        fun resetAndBringToFront() {
             // The order id is read before clearOrderProcessState wipes the cached order. The
             // recording is then closed on the IO dispatcher. An id of "0" skips this step, and so
             // does a missing screen.
             if(!TextUtils.equals(AppCacheManager.getOrderData().order_id, "0")){
                val orderid = AppCacheManager.getOrderData().order_id
                _instance?.launch(Dispatchers.IO) {
                    finishOrderRecorderFile(orderid)
                }
            }

            // The cached order and shared-distance state are cleared even when no screen exists.
            // Only the final UI reset needs the live instance.
            AppCacheManager.clearOrderProcessState()
            // 清除百度共享里程相关的缓存数据
            BaiduAddupDistance.clearState()

            // 停止振动
            SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()

            // 记录大pai日志
            DriverOperationLogger.logDriverActionAndFlush("回到主界面，可能收到(后台销单或报单)")

            if (_instance != null) {
                _instance?.resetAndBringToFrontInner()
            }
        }

        @JvmStatic
        fun bringToFront() {
            if (_instance != null) {
                _instance?.bringToFrontInner()
            }
        }

        @JvmStatic
        fun clearInfoOnLogout() {
            if (_instance != null) {
                _instance?.clearInfoOnLogoutInner()
            }
        }

        @JvmStatic
        fun driverMoneyChanged(driverMoney: Double) {
            // Formats to two decimals before the same path as the String overload. For example,
            // 12.5 becomes "12.50".
            val df = DecimalFormat("0.00")
            val driver_money = df.format(driverMoney)
            if (_instance != null) {
                _instance?.onMoneyChangedInner(driver_money)
            }
        }

        @JvmStatic
        fun driverMoneyChanged(driverMoney: String) {
            if (_instance != null) {
                _instance?.onMoneyChangedInner(driverMoney)
            }
        }

        /**
         * desc: 二維碼支付成功通知
         */
        @JvmStatic
        fun onQRCodePaySuccess(event: MoneyCodePaySuccessEvent) {
            if (_instance != null) {
                _instance?.onQRCodePaySuccessInner(event)
            }
        }

        /**
         * 释放司机在叫单弹窗上面的状态
         */
        fun markDriverFreeOnCancelCreateOrder() {
            DriverOperationLogger.logDriverAction("取消手动创建订单弹窗")
            // Marks the driver free with argument 1, the same call resetAndBringToFrontInner uses
            // for a working driver. Nothing happens when no screen exists.
            _instance?.presenter?.markDriverStateFree(1)
        }

        /**
         * 返现成功
         */
        fun rewardIncomeSuccess(){
            _instance?.rewardIncomeSuccess()
        }

        fun discountJPush(){
            _instance?.discountJPush()

        }

        /**
         * 司机认证通知
         */
        @JvmStatic
        fun identifyDriverSuccess(){
            // Continues the go-online flow at driver2Work. The online button opens
            // IdentifyDriverActivity instead of calling driver2Work when detectFaceRecognition
            // succeeds, so this call carries the flow on from that screen.
            _instance?.driver2Work()
        }
        /**
         * 刷新司机信息通知
         */
        @JvmStatic
        fun refreshDriverInfoNotice(){
            _instance?.refreshDriverInfo()
        }
    }

    /**
     * Takes this activity at construction. Every network action on this screen, from driver info
     * to order acceptance, goes through it.
     */
    private val presenter: MainPresenter = MainPresenter(this)

    /**
     * Backs lvNearDriverList. loadNearbyDriver replaces its contents, and item clicks read the
     * tapped driver from it.
     */
    private var lvNearDriverAdapter: LvNearDriverAdapter = LvNearDriverAdapter()

    /**
     * 版本更新
     * */
    private val updateHandler = UpdateHandler(this)

    /**
     * 处理返回按钮
     * */
    private val backButtonHandler: BackButtonHandler = BackButtonHandler(this)

    /**
     * 定位服务引用
     * */
    private val locationService: MainLocationService = MainLocationService

    /**
     * 热更新代理类
     * */
    private  val hotFixProxy: SophixHotFixProxy = SophixHotFixProxy(this)

    /**
     * 双击防止
     * */
    private val doubleClickPreventer: DoubleClickPreventer = DoubleClickPreventer()

    private var hintStr: String = "打开"

    /**
     * 是否首次定位服务
     * */
    private var isFirstLocation: Boolean = true

    /**
     * 网络错误
     * The error dialog is built on first use and the same instance is shown on later errors.
     * */
    private var networkErrorDialog: LazyValue<NetworkErrorDialog> = lazyValue {
        // The retry button calls presenter.loadDriverInfo. loadInfoError shows this dialog, and
        // onDestroy releases it with MainActivityOnDestroyDismiss.
        NetworkErrorDialog(this, presenter::loadDriverInfo)
    }

    /**
     * Runnables that wait for the screen to become visible, at most 1000, kept in arrival order.
     * offer drops a job when the queue is full, and doDelayJobs drains the queue after onResume.
     */
    private val delayJobs = ArrayBlockingQueue<Runnable>(1000, true)

    /**
     * Holds the map state and overlays. This activity forwards location fixes and its onResume,
     * onPause and onDestroy calls to it.
     */
    private val mainMapHelper: MainMapHelper = MainMapHelper()

    private fun onMoneyChangedInner(moneyStr: String) {
        // Runs on the main thread, so companion callers on any thread can update the view. The new
        // amount is shown at once, and then driver info is reloaded from the server.
        launch {
            walletMoney.text = "¥$moneyStr"
            presenter.loadDriverInfo()
        }
    }

    override fun initView() {

        // Counts live instances. It goes up here and down in onDestroy, so a value above 1 means
        // two of these screens exist at once, and a toast reports it.
        if (atomicInteger.incrementAndGet() > 1) {
            toastError(msg = "MainActivity多于一个实例！")
        }

        ImmersionBar.with(this)
                .statusBarColor(R.color.adj_torbar_color_new)
                .init()

        // Registered here and unregistered in onDestroy and on logout, so the @Subscribe methods
        // run only while this screen is alive.
        EventBus.getDefault().register(this)

        LogUtil.loge(TAG, "开始请求检测热更新")

        // 版本名更新
        versionTv.text = PhoneUtil.getVersionName(this)

        mainMapHelper.initMap(this, mMapView)

        lvNearDriverList.adapter = lvNearDriverAdapter
        lvNearDriverList.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val binder = Bundle()
                // Sends the tapped nearby driver, as a Parcelable under AppConstant.MARKER_BEAN,
                // to the marker detail screen.
                binder.putParcelable(AppConstant.MARKER_BEAN, lvNearDriverAdapter.getItem(position) as Parcelable?)
                MarkerDetailActivity.openMarkerDetailActivity(context, binder)
            }

        }
        mBottomFreeIv.setImageResource(R.drawable.wait_order_loding_aimation_list)
        // The cast requires the drawable resource to be an animation list. waitOrderAnim later
        // starts and stops this drawable.
        mAnimationDrawable = mBottomFreeIv.drawable as AnimationDrawable
    }

    /**
     * Assigned at the end of initView. waitOrderAnim must not be called before then, or the
     * lateinit access throws.
     */
    private lateinit var mAnimationDrawable: AnimationDrawable

    // 缓存订单队列
    private val pushOrderQueue = Channel<Intent>(10)

    // 缓存的获取工单跟踪工作
    private var pushOrderConsumer: Job = launch {
        while (isActive) {
            val receive = try {
                pushOrderQueue.receive()
            } catch (e: Exception) {
                break
            }
            // Makes the push intent the activity's current intent before sysPushOrder reads its
            // extras.
            setIntent(receive)
            sysPushOrder(receive)
        }
    }

    /**
     * Registered in initVariable and unregistered in onDestroy.
     */
    private val mBatInfoReceiver = ScreenOnOffBroadcastReceiver()

    /**
     * Queues the intent instead of handling it here, so a push that arrives while sysPushOrder is
     * still running waits its turn.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 最多缓存10条数据
        pushOrderQueue.offer(intent)
    }

    override fun initNet() {
        super.initNet()
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.adj_torbar_color_new)
            init()
        }

        launch {
            // For a disabled client, shows a dialog whose button exits the process, and nothing
            // else loads.
            if (presenter.checkCurrentClientDisabled()) {
                DialogUtil.create(
                    this@MainActivity,
                    "司机端版本已过期",
                    "当前司机端已过期，无法使用，请重新下载最新版本使用，谢谢。",
                    "退出", true, DialogInterface.OnClickListener { _, _ -> exitProcess(0) }
                )
                return@launch
            }
            presenter.loadUnreadNotice() //未读公告
            // An appended order takes priority. The order manage screen opens, and driver info and
            // the continue-order check are skipped on this path.
            if (DrivingModel.hasAppendedOrder()) {
                val intent = Intent(this@MainActivity, OrderManageActivity::class.java)
                startActivity(intent)
                return@launch
            }
            // Clears the pending-check flag because continueOrderAsync below does that check now,
            // so onResume does not repeat it.
            DrivingModel.setNeedCheckHasOrder(false)
            presenter.loadDriverInfoAsync()
            presenter.continueOrderAsync()
        }
    }

    override fun initVariable() {
        super.initVariable()
        // Seeded with the current time, which gives each instance its own value. onTokenError
        // compares against it.
        version = Random(System.currentTimeMillis()).nextLong()
        HttpUtil.getInstance().setVersion(version)

        intentBundle = intent.extras
        SpeechUtils.getInstance()
        CarNavigationSpeechUtils.getInstance()

        registerReceiver(mBatInfoReceiver, mBatInfoReceiver.getFilter())
        // init does nothing if the service already started or if fine-location permission is
        // missing, so this listener may get no fixes yet. registerListener ignores a listener that
        // is already registered.
        locationService.init()
        locationService.registerListener(this)
    }

    @Synchronized
    private fun clearInfoOnLogoutInner() {
        EventBus.getDefault().unregister(this)
        LocalCache.clear()
        DriverModel.clear()
        DrivingModel.clear()
        AppCacheManager.clearOrderProcessState()
        LogUtil.loge(TAG, "登录token失效")
        startActivity(Intent(this, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun resetAndBringToFrontInner() {
        launch {
            // Closes any order dialog and stops the recording service first. These two steps
            // happen even if the version check below then ends the flow.
            closeSysOrderDialog()
            context.stopService(Intent(context, MediaRecorderService::class.java))

            if (checkVersionDisabled()) {
                return@launch
            }

            // An expected work status of 0 stores 0 as the local online state and goes offline.
            // Any other value stores 2 and marks the driver free with argument 1.
            if (DriverModel.getExpectedWorkStatus() == 0) {
                SPUtils.put(DriverApplication.getApplication(), AppConstant.LOCAL_ONLINE_STATE, 0)
                presenter.markDriverOffline()
            } else {
                SPUtils.put(DriverApplication.getApplication(), AppConstant.LOCAL_ONLINE_STATE, 2)
                presenter.markDriverStateFree(1)
            }

            // Deletes the external cache directory on every reset, before keep-alive restarts and
            // the screen is brought forward.
            FileUtil.deleteDirectory(externalCacheDir.toString())
            KeepLiveUtil.beginKeepAlive()

            bringToFrontInner()

        }
    }

    private suspend fun checkVersionDisabled(): Boolean {
        // Returns false without a request while an order is active or appended, so the expiry
        // dialog never interrupts an order in progress.
        if (DrivingModel.hasActiveOrder() || DrivingModel.hasAppendedOrder()) {
            return false
        }
        val isDisabled = presenter.checkCurrentClientDisabled()
        if (isDisabled) {
            DialogUtil.create(
                this,
                "司机端版本已过期",
                "当前司机端已过期，无法使用，请重新下载最新版本使用，谢谢。",
                "退出", true, DialogInterface.OnClickListener { _, _ -> exitProcess(0) }
            )
        }
        return isDisabled
    }

    private fun bringToFrontInner() {
        // Relaunches only when the screen is not visible. NEW_TASK is needed because the start
        // comes from the application context, and CLEAR_TOP removes screens stacked above an
        // existing instance.
        if (!isVisible()) {
            val intent = Intent(DriverApplication.getApplication(), MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            DriverApplication.getApplication().applicationContext.startActivity(intent, Bundle())
        }
    }
    /*-----------------------------------队长数据-----------------------------------------*/
    private fun setDriverCaptain(bean: DriverBean) {
        // Only is_leader equal to 1 counts. In that case businessData and mecaptainImg are shown;
        // otherwise both are hidden.
        val isCaptain = bean.is_leader == 1
        setViewVisibility(isCaptain, businessData, mecaptainImg)
    }
    /*-------------------------------优豆-------------------------------------*/
    private fun hideYoudou(isHide: Boolean) {
        // Skipped once the screen is unbound. With isHide true, the countdown text is hidden and
        // the count and detail icon are shown; with false it is the reverse.
        if (!hasUnbind) {
            setViewVisibility(!isHide, mDriverYoudouTimeTv)
            setViewVisibility(isHide, mDriverYoudouNumTv, youBeanDeatil)
        }
    }
    private fun setYoudouNum(youdouNum: Int) {
        // Negative counts are shown as 0. For example, -3 gives "优豆 *0".
        mDriverYoudouNumTv.text = "优豆 *${max(youdouNum, 0)}"
    }
    /*------------------------------------公告部分--------------------------------------------*/
    fun setNoticeData(noticeList: List<NoticeBean>) {
        if(hasUnbind) return //因为异步，可能在主线程处理数据时activity被解绑

        kotlin.runCatching {
            // An empty list shows unreadTv. A non-empty list shows the red tip, announcementLayout
            // and examineImg, and fills up to three entry lines.
            if(noticeList.isEmpty()){
                unreadTv.setVisible()
            }else{
                notice_red_tip.setVisible()
                setViewVisible(announcementLayout,examineImg)
                // Two notices give "1. " plus the first title in entryTv and "2. " plus the second
                // in entry2Tv, and entry3Tv is hidden. A fourth notice is never shown.
                listOf<TextView>(entryTv,entry2Tv,entry3Tv).forEachIndexed { index, textView ->
                    val noticeBean = noticeList.getOrNull(index)
                    if(noticeBean == null){
                        textView.setGone()
                    }else{
                        textView.setVisible()
                        textView.text = "${index+1}. ${noticeBean.title}"
                    }
                }
            }
        }.onFailure {
            reportException(RuntimeException("设置未读公告失败",it))
        }
    }

    /**
     * 给控件设置值
     */
    fun setDriverData(driverBean: DriverBean) {
        // Same unbound guard as setNoticeData, because driver data can arrive after the screen has
        // been torn down.
        if (hasUnbind) {
            return
        }
        LogUtil.loge(TAG, "setDriverData")
        // Stored for onViewClicked, which rejects every click while this is null, and for the
        // youdou and order-acceptance logs.
        this.driverBean = driverBean

        //刷新城市名
        MainLocationService.updateDriverRegionName(driverBean.region_name)

        setDriverCaptain(driverBean)
        setYoudouNum(driverBean.great_nums)
        val greatTime = driverBean.great_time
        // An is_job_card value of 1 shows the profile review entry and hides the work card entry.
        // Other values leave both views as they were.
        if (driverBean.is_job_card == 1) {
            driver_profile_review.setVisible()
            electronic_work_card.setGone()
        }
        // A positive great_time starts a countdown in mDriverYoudouTimeTv. When the countdown
        // stops, the timer is ended and the count is shown again. Zero or less shows the count at
        // once.
        if (driverBean.great_time > 0) {
            hideYoudou(false)
            greateTime.setMlcount(greatTime)
            greateTime.startTime(mDriverYoudouTimeTv)
            greateTime.setListener(object : SubtractTimerUtil.stopListener {
                override fun stop() {
                    greateTime.stopTime()
                    greateTime.onDestory()
                    hideYoudou(true)
                }

                override fun onComplete() {

                }
            })
        } else {
            hideYoudou(true)
        }
        nameTv.text = driverBean.real_name           // 姓名
        numberingTv.text = driverBean.driver_sn              //编号
        driveTime.text = driverBean.designated_count             //接驾
        todayMoney.text = "¥" + driverBean.today_money.toMoneyString()       //今日收益
        monthIncome.text = "¥" + driverBean.month_money.toMoneyString()     //月收益
        integralTv.text = driverBean.integral               //积分

        driverIdNumber.text = driverBean.driver_sn
        driverIdName.text = driverBean.real_name
        walletMoney.text = "¥" + driverBean.driver_money           //钱包
        presentMoney.text = "¥" + driverBean.give_money          //现金券

        mDriverYoudouNumTv.text = "优豆*" + (driverBean.great_nums)

        // Both avatar views use the same options: a circle crop anchored at the top, with the logo
        // as placeholder while the image loads.
        val requestOptions = RequestOptions().transform(CircleTransformation(mContext, CircleTransformation.CropType.TOP)).placeholder(R.drawable.logo)

        Glide.with(mContext).load(driverBean.portrait).apply(requestOptions).into(drawerDriverHead)
        Glide.with(mContext).load(driverBean.portrait).apply(requestOptions).into(avatarImgView)
        levelRange.text = "LV " + driverBean.driver_level
        // Only is_star_driver equal to 1 loads the star driver image; any other value hides
        // riderImg.
        if (driverBean.is_star_driver == 1) {
            Glide.with(this@MainActivity).load(driverBean.star_driver_img).into(riderImg)   //领航员
        } else {
            riderImg.setGone()
        }
        day_order_total_tv.text = driverBean.day_order_total        //今日订单量
        month_order_total_tv.text = driverBean.month_order_total       //本月订单量

        val driverLevel = driverBean.driver_level
        // A non-numeric level leaves the image unchanged. Level "7" fails the first check (7 > 5),
        // matches "it <= 10" and gets grade 2; "16" gets max_alter.
        driverLevel.toIntOrNull()?.let {
            val levelImageResource = when {
                it <= 5 -> R.drawable.icon_driver_grade_1
                it <= 10 -> R.drawable.icon_driver_grade_2
                it <= 15 -> R.drawable.icon_driver_grade_3
                else -> R.drawable.max_alter
            }
            levelImage.setBackgroundResource(levelImageResource)
        }

        // The share-code entry is shown only when is_menu_qrcode is 1.
        introdcutCode.setVisible(driverBean.is_menu_qrcode == 1)
        AliHaAdapter.getInstance().updateUserNick(driverBean.driver_sn.toUpperCase())

        // Posted after every view is filled, so subscribers get the same bean that is now on
        // screen.
        EventBus.getDefault().post(DriverInfoChangedEvent(driverBean))

        // 检查APP是否需要激活热更新
        hotFixProxy.checkUpdate(driverBean)
    }

    /**
     * 显示上班模式
     */
    fun stateWorkup() {
        if (hasUnbind) {
            return
        }
        // Sets 0, which is neither the service value 1 nor the free value 2. The scan-to-order
        // button and checkShowBadWeather both treat it as not free.
        currentDriverStatus = 0
        // Cleared so that location fixes do not load nearby drivers while the driver is off work.
        isLoadDriverInfo = false
        setViewVisible(mCenterOnlineIv, order_total, relativeLayout2, linearLayout, mBottomFreeIv, newHomeCenterLl)
        // In this state the map view itself is hidden, and the center online button is shown in
        // its place.
        setViewGone(mBottomServiceRl, mBottomRl, mDriverListIv, mScanQrcodeIv, mRefresh, mAddressRl, mWeatherRl, newHomeDriverFaLayout, mMapView)
        // Passing false hides the up/down arrow.
        setDriverInfoLayoutAnimAfterHandler(false)
        // 隐藏标尺图
        mMapView.showScaleControl(false)
        // 隐藏缩放控件
        mMapView.showZoomControls(false)
        checkShowBadWeather()
    }

    /**
     * 服务中
     */
    fun stateService() {

        if (hasUnbind) {
            return
        }
        // Keep-alive starts on both the service and free states, but not on the off-work state.
        KeepLiveUtil.beginKeepAlive()
        currentDriverStatus = 1
        isLoadDriverInfo = false

        mBottomFreeOrServiceTv.text = "服务中"

        setViewGone(mBottomFreeIv, mCenterOnlineIv, mBottomServiceRl,
                newHomeCenterLl, relativeLayout2, linearLayout)

        setViewVisible(mBottomServiceRl, mBottomRl, mDriverListIv, mScanQrcodeIv, mRefresh,
                mAddressRl, mWeatherRl, newHomeDriverFaLayout, mDriverUpOrDownIv)
        mDriverUpOrDownIv.setImageResource(R.drawable.down_arrow)

        setDriverInfoLayoutAnimAfterHandler(true)// 设置动画

        // Enlarges the map. showMap then hides the driver list, so each entry into this state
        // starts in map mode.
        setDriverUpDown(true)
        showMap()
        mMapView.setVisible()
        mMapView.showScaleControl(false)
        mMapView.showZoomControls(false)

        checkShowBadWeather()
    }

    /**
     * 空闲
     */
    fun stateFree() {
        if (hasUnbind) {
            return
        }
        KeepLiveUtil.beginKeepAlive()
        currentDriverStatus = 2
        // Lets the next location fix trigger one nearby-driver load through onReceiveLocation.
        isLoadDriverInfo = true
        mBottomFreeOrServiceTv.text = "等单中"

        setViewGone(mCenterOnlineIv, mBottomServiceRl,
                newHomeCenterLl, relativeLayout2, linearLayout)

        setViewVisible(mBottomFreeIv, mBottomRl, mDriverListIv, mScanQrcodeIv, mRefresh, mAddressRl, mWeatherRl,
                newHomeDriverFaLayout, mDriverUpOrDownIv)
        mDriverUpOrDownIv.setImageResource(R.drawable.down_arrow)

        setDriverInfoLayoutAnimAfterHandler(true)// 设置动画
        setDriverUpDown(true)

        showMap()

        mMapView.setVisible()
        mMapView.showScaleControl(false)
        mMapView.showZoomControls(false)

        checkShowBadWeather()
    }

    /**
     * 上下切换动画
     *
     * @param isUp 是否点击向上按钮
     */
    private fun setDriverInfoLayoutAnimAfterHandler(isUp: Boolean) {
        // Only the true case shows the arrow; false hides it. The icon is set for both cases.
        mDriverUpOrDownIv.setVisible(isUp)
        val resource: Int
        if (isUp) {
            resource = R.drawable.up_arrow
        } else {
            resource = R.drawable.down_arrow
        }
        mDriverUpOrDownIv.setImageResource(resource)
    }

    /**
     * 切换上方布局的显示
     *
     * @param isUpOrDownClick
     * 点击的是否是上拉按钮
     */
    private fun setDriverUpDown(isUpOrDownClick: Boolean) {
        val map_layout_color: Int
        // True shows the address and weather bars and hides relativeLayout2; false does the
        // reverse. Both cases then resize the map through setBigMapAlphaAnim.
        if (isUpOrDownClick) {
            setViewGone(order_total, lvNearDriverList,
                    relativeLayout2, linearLayout)
            setViewVisible(mAddressRl, mWeatherRl)
            map_layout_color = resources.getColor(R.color.adj_torbar_color_new)
        } else {
            setViewGone(order_total, lvNearDriverList, mAddressRl, mWeatherRl
                    , linearLayout)

            setViewVisible(relativeLayout2)
            map_layout_color = resources.getColor(R.color.adj_torbar_color_new)
        }
        setBigMapAlphaAnim(isUpOrDownClick)
        mDriverUpOrDownIv.setBackgroundColor(map_layout_color)
    }

    suspend fun sysPushOrder(intent: Intent) {
        // Pushes without extras are ignored. A handled push's extras become intentBundle.
        val bundle = intent.extras ?: return
        intentBundle = bundle

        val pushType = bundle.getString(AppConstant.PUSH_ORDER_TYPE)

        // The pending-check flag is cleared first, because this call decides on the order itself.
        DrivingModel.setNeedCheckHasOrder(false)
        // Only JP and SMS pushes go down the order path. A push that arrives while an order is
        // active is only logged.
        if (AppConstant.JP == pushType || AppConstant.SMS == pushType) {
            val hasActive = DrivingModel.hasActiveOrder()
            if (hasActive) {
                LogUtil.loge(TAG, "收到订单推送，但是目前已经有订单进行中了，所以忽略")
                DriverOperationLogger.logDriverAction("收到订单推送，但是目前已经有订单进行中了，所以忽略", false)
                return
            }

            LogUtil.loge(TAG, "收到订单推送：" + intentBundle)
            DrivingModel.setSystemPushOrder()
            DriverOperationLogger.logDriverAction("收到订单推送，推送渠道:" + pushType)
            LogUtil.loge(TAG, "有推送单")

            // The active flag is set before the request, so a second push meanwhile is ignored. If
            // continueOrderAsync returns null, the elvis branch removes the flag again.
            DrivingModel.setHasActiveOrder()

            presenter.continueOrderAsync()?:DrivingModel.deleteHasActiveOrder();
            return
        } else {
            // Other push types open the order manager when an appended order exists; otherwise
            // they reload driver info.
            if (DrivingModel.hasAppendedOrder()) {
                val orderManager = Intent(this@MainActivity, OrderManageActivity::class.java)
                startActivity(orderManager)
                return
            }
            presenter.loadDriverInfo()
        }
    }

    fun showOnlineAnimation() {
        // The button label is cleared while the car slides; stopOnlineAnimation puts "上线" back.
        mCenterOnlineIv.setText("")
        loadingAnimation.setVisible()
        val width = PhoneUtil.getScreenWidth(this)
        // A factory sized to the current screen width is passed to orDefault. The result is kept
        // in animation so that stopOnlineAnimation cancels the same object.
        val ani = animation.orDefault(MainActivityShowOnlineAnimationAni(width))
        animation = ani
        loadingCar.animation = ani
        ani.startNow()

    }

    fun stopOnlineAnimation() {
        if (hasUnbind) {
            return
        }
        mCenterOnlineIv.setText("上线")
        loadingAnimation.setGone()
        animation?.cancel()
    }

    fun waitOrderAnim(isAnim: Boolean) {
        if (hasUnbind) {
            return
        }
        if (isAnim) {
            mAnimationDrawable.start()
        } else {
            mAnimationDrawable.stop()
        }
    }

    fun loadNearbyDriver(nearDriverList: List<NearDriverBean>) {
       // Ignores results that arrive after the screen started finishing or was destroyed.
       if (isDestroyed || isFinishing) {
            return

        }
        mainMapHelper.addMapOverlay(nearDriverList)
        // Replaces the list instead of appending, so the map overlay and the list always show the
        // same drivers.
        lvNearDriverAdapter.dataList.clear()
        lvNearDriverAdapter.addDataList(nearDriverList)
    }

    private fun setBigMapAlphaAnim(isBig: Boolean) {
        val src = if (isBig) R.drawable.down_arrow else R.drawable.up_arrow
        mDriverUpOrDownIv.setImageResource(src)

        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // If relativeLayout measures 200 px and the arrow is not measured yet (0), the big map
        // gets a top margin of 200 + 46 = 246 px. The small map adds relativeLayout2's height as
        // well.
        val topMargin =
                if (isBig) {
                    relativeLayout.measuredHeight + if (mDriverUpOrDownIv.measuredHeight == 0) 46 else mDriverUpOrDownIv.measuredHeight
                } else {
                    relativeLayout2.measuredHeight + relativeLayout.measuredHeight + mDriverUpOrDownIv.measuredHeight
                }
        // Only the small-map case slides bulletinLayout from -topMargin to 0 over 1000 ms. Both
        // cases move the map below topMargin.
        if (!isBig) {
            val animator = ObjectAnimator.ofFloat(bulletinLayout, "translationY", -topMargin.toFloat(), 0f)
            animator.duration = 1000
            animator.start()
            animator.addListener(BigMapAlphaAnimListener())
        }
        layoutParams.setMargins(0, topMargin, 0, 0)
        mMapView.layoutParams = layoutParams
    }
    fun clearOrderCacheIfOrderChanged(orderId: String) {
        val orderData = AppCacheManager.getOrderData()
        // The cached order process state is dropped only when a different order id arrives; the
        // same id keeps it.
        if (orderId != orderData.order_id) {
            AppCacheManager.clearOrderProcessState()
        }
    }

    fun onContinueOrder(continueOrderBean: ContinueOrderBean) {
        DrivingModel.setNeedCheckHasOrder(false)
        val orderInfo = continueOrderBean.order_info
        val has_order = continueOrderBean.has_order
        LogUtil.loge(TAG, "继续订单数据，hasOrder:" + has_order)
        // With has_order 0 and a self-created order pending, NextOrderActivity opens, and the
        // nearby-order sound stops either way. has_order values other than 0 and 1 change nothing.
        if (has_order == 0) {
            if (DrivingModel.isSelfCreateOrder()) {
                toActivity(NextOrderActivity::class.java, null)
            }
            SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
        } else if (has_order == 1) {
                // Marks the order active and closes every NextOrderActivity before deciding which
                // screen or dialog to show.
                DrivingModel.setHasActiveOrder()
                NextOrderActivity.closeAll()

            // An eq_type of 1 selects the enterprise dialog and enterprise screens.
            val isEnterpriseOrder = continueOrderBean.order_info.eq_type == 1
            LogUtil.loge(TAG, "后台有活动订单 是否企业订单:$isEnterpriseOrder 是否已接单:" + orderInfo.sure_order + " ")
            // A sure_order of 0 shows the accept dialog again. Any other value resumes the flow
            // from the stored pre-order state.
            if (orderInfo.sure_order == 0) {
                LogUtil.loge(TAG,"弹出 接单弹窗")
                showJpushOrderDialog(orderInfo, isEnterpriseOrder)
            } else {
                val state = DrivingModel.getPreOrderState()
                SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
                if (isEnterpriseOrder) {
                    // Pre-order state 6: the enterprise order has already been taken
                    if (state == 6) {
                        LogUtil.loge(TAG, "继续订单数据，企业订单已经接取，打开企业单开车界面")
                        AppCacheManager.setOrderData(orderInfo)
                        EnterprisOrderActivity.openEnterprisOrderActivity(null)
                    } else {
                        LogUtil.loge(TAG, "继续订单数据，企业订单未接取，打开企业单接单界面")
                        // An enterprise order in any state other than 6 gets the enterprise accept
                        // dialog again.
                        showJpushOrderDialog(orderInfo, true)
                    }
                } else {
                    // A non-enterprise order is written to AppCacheManager before any of the three
                    // screens opens.
                    AppCacheManager.setOrderData(orderInfo)
                    LogUtil.loge(TAG,"继续订单数据，非企业订单已经接取,PreOrderState:$state")
                    // Pre-order state 3 resumes driving, 5 resumes charging
                    when (state) {
                        3 ->
                            DriveActivity.openDriveActivity()
                        5 -> {
                            ChargeActivity.openChargesActivity(null)
                        }
                        else -> {
                            CurOrderActivity.openCurrentOrderActivity(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Attached to the bulletin slide in setBigMapAlphaAnim. Every callback is empty, so it changes
     * nothing.
     */
    private inner class BigMapAlphaAnimListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun showJpushOrderDialog(orderBean: OrderBean, isEnterpriseOrder: Boolean) {
        // Any earlier order dialog is closed first, so only one is held in sysOrderDialog.
        closeSysOrderDialog()
        // The sound and vibration start even when the screen is finishing and no dialog is then
        // shown.
        SoundEffectService.playSomeoneNeedDriverNearbyAndVibrate()
        if (!isDestroyed && !isFinishing) {
            // Brings the screen forward before the dialog appears.
            bringToFrontInner()
            val dialog = if (isEnterpriseOrder) {
                DriverOperationLogger.logDriverAction("企业单接单窗口弹出，订单id:" + orderBean.order_id)
                // The factory gets onAcceptOrder as its callback for accepting, rejecting or
                // timing out.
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
        // isAuto marks a decision made by the timeout rather than by the driver.
        val operator = if (isAuto) "超时自动" else "司机主动"
        if (accept) {
            val recentAddress = locationService.getRecentAddress()
            DriverOperationLogger.logDriverAction("接单了，当前订单号:" + orderId + "，操作人：" + operator
                    + "，司机编号为:" + driverBean?.driver_sn + "当前位置;" + recentAddress + ";" + isDriverInOwnRegion())
        } else {
            DriverOperationLogger.logDriverAction("点击拒单按钮，当前订单号:" + orderId + "，操作人：" + operator)
        }
        // Removes the push notification whatever the choice, then hands the server result of
        // sureOrder back to the dialog.
        MyNotificationManager.removePushOrderNotify()
        return presenter.sureOrder(orderId, accept)
    }

    private fun isDriverInOwnRegion(): String {
        return locationService.isDriverInOwnRegionStr()
    }

    fun onUseYouDouSuccess() {
        showToast("使用优豆成功")
        DriverOperationLogger.logDriverAction("使用优豆成功")
        // The count is lowered locally so the text changes at once, and the reload then brings the
        // server value. For example, 3 shows "优豆 *2".
        var greatNums = driverBean!!.great_nums
        if (greatNums > 0) {
            greatNums--
            mDriverYoudouNumTv.text = "优豆 *" + greatNums
            presenter.loadDriverInfo()
        } else {
            mDriverYoudouNumTv.text = "优豆*0"
        }
    }

    fun closeSysOrderDialog() {
        sysOrderDialog?.close()
        sysOrderDialog = null
    }

    fun checkAgentUpdateData(result: String?) {
        // Only a need_update value of 1 starts UpdateManager with the returned url.
        val data = FastJsonUtil.json2Bean(result, UpDataBeanData::class.java)
        if (1 == data.need_update) {
            UpdateManager(context, updateHandler, true).checkUpdateInfo(data.url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // back from the driver list returns to the map first
        if (!mapOrList) {
            // Consumes the back key, so the first back press from the list only switches to the
            // map.
            showMap()
            return true
        }
        // In map mode, BackButtonHandler decides next, and only an unhandled key reaches the
        // default behaviour.
        if (backButtonHandler.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showMap() {
        // Map mode shows the arrow, refresh and scan buttons and the list icon. showList hides
        // them and shows the map icon.
        mapOrList = true
        lvNearDriverList.setGone()
        mDriverUpOrDownIv.setVisible()
        mRefresh.setVisible()
        mScanQrcodeIv.setVisible()
        mDriverListIv.setImageResource(R.drawable.list_driver)
    }

    private fun showList() {
        mapOrList = false
        lvNearDriverList.setVisible()
        mDriverUpOrDownIv.setGone()
        mRefresh.setGone()
        mScanQrcodeIv.setGone()
        mDriverListIv.setImageResource(R.drawable.icon_new_home_list_map)
    }

    private fun continueOrderForPassiveUpdate() {
        // When the app is in the background, the job waits in delayJobs until a visible onResume
        // runs it.
        if (AppUtil.instance.isAppOnForeground) {
            DrivingModel.setNeedCheckHasOrder(false)
            presenter.continueOrder()
        } else {
            // resume the order once the app is back in the foreground
            addDelayJob(Runnable {
                DrivingModel.setNeedCheckHasOrder(false)
                presenter.continueOrder()
            })
        }
    }

    override fun onReceiveLocation(location: UniversalLocation) {
        mainMapHelper.onLocationUpdate(location)
        // The weather is fetched once, on the first fix this instance receives.
        if (isFirstLocation) {
            isFirstLocation = false
            WeatherService.checkWeather()
        }
        // The login position is logged once, and only after driver info has loaded, so the region
        // name used by the region check is set.
        if (driverBean != null && DriverModel.isNeedUploadLoginPosition()) {
            DriverModel.deleteNeedUploadLoginPosition()
            DriverOperationLogger.logDriverAction("登录了，当前位置;" + location.address + ";是否在司机所属区域：" + isDriverInOwnRegion())
        }
        newHomeMapAddressTv.text = location.address
        // One nearby-driver load per stateFree call, using this fix.
        if (isLoadDriverInfo) {
            isLoadDriverInfo = false
            presenter.loadNearbyDriver(location)
        }
        // The notice request runs once per instance, on its first fix.
        if (isGonggao) {
            presenter.getDianxinGonggao()
            isGonggao = false
        }
    }

    fun dianxinGonggao(noiceList: List<CheckNoticeInfo>) {
        // An empty list shows no dialog.
        if (!noiceList.isEmpty()) {
            OrderDialogFactory.createNoticeDialog(this, noiceList, windowManager.defaultDisplay.width)
        }
    }

    fun loadInfoError() {
        // Shows the same lazily built dialog on every error.
        networkErrorDialog.get().show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                if (PhoneUtil.verifyPermissions(grantResults)) {
                    val curTime = System.currentTimeMillis()
                    // A granted result 2 s after the last accepted one is dropped; one 5 s after
                    // it passes.
                    if (curTime - onlineTime < 4000) {
                        return
                    }
                    onlineTime = curTime
                    showOnlineAnimation()
                    // After a fixed 3 s delay on the main looper, the spinner is dismissed, the
                    // driver is marked free with the current forceLogin, and forceLogin becomes 2.
                    Handler().postDelayed({
                        dismissLoadingProgress()
                        presenter.markDriverStateFree(forceLogin, true)
                        forceLogin = 2
                    }, 3000)
                } else {
                    // A denial dismisses the spinner at once and shows the location permission
                    // dialog.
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
        // When openGPSSettingsm returns false, a dialog is shown whose right button opens the
        // location settings with request code 0x01. The other buttons do nothing.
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
            // The !! relies on onViewClicked, which only reaches the youdou request once
            // driverBean is set.
            if (driverBean!!.great_nums == 0) {
                DialogUtil.create(this, "温馨提示",
                        "您暂时没有优豆", " ", " ", false, "我知道了", DialogInterface.OnClickListener { _, _ -> })
            } else {
                DialogUtil.create(this, "温馨提示",
                        "确定使用优豆？", "取消", "确定", false, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Only which == 1 spends a youdou through presenter.useYouDou; the other
                        // button does nothing.
                        if (which == 1) {
                            presenter.useYouDou()
                        }
                    }
                })
            }
        }
    }

    fun onViewClicked(view: View) {
        // Rapid repeat clicks are dropped before anything else.
        if (doubleClickPreventer.checkInvalidClick(view)) {
            return
        }
        val bean = driverBean
        // Every button requires loaded driver info with a non-empty driver_id; otherwise a toast
        // asks the driver to try again.
        if (bean == null) {
            XToast.normal("网络加载失败，请稍候再试")
            return
        }
        if(TextUtils.isEmpty(bean.driver_id)){
            XToast.normal("网络加载失败，请稍候再试")
            return
        }
        when (view.id) {
            R.id.avatar_img -> {//连续点击5次切换悬浮窗模式
                // Five avatar taps toggle the floating logcat button. The three hint strings are
                // built when the counter is set up, so they use hintStr from before the toggle.
                CountUtil.setOnCountListener(5, object : CountUtil.OnCountListener {
                    override fun successCount() {
                        if (isShow) {
                            isShow = false
                            hintStr = "关闭"
                            LogCatManager.isShowLogcatBtn(context, true)
                        } else {
                            isShow = true
                            hintStr = "打开"
                            LogCatManager.isShowLogcatBtn(context, false)
                        }
                    }
                }, "再按两次${hintStr}悬浮窗模式", "再按一次${hintStr}悬浮窗模式", "悬浮窗模式${hintStr}成功")
            }
            R.id.customer_service -> {//客服消息
                presenter.createEasemobUser()
            }
            R.id.driver_profile_review -> {//个人资料审核
                toActivity(DriverProfileReviewActivity::class.java, null)
            }
            R.id.electronic_work_card -> {//电子工牌
                toActivity(ElectronicWorkCardActivity::class.java, null)
            }
            // Three different views open the same notice list.
            R.id.speaker_img, R.id.examine_img, R.id.notice_rl -> {//公告
                DriverOperationLogger.logDriverAction("点击公告按钮")
                val intent = Intent(context, NoticeListActivity::class.java)
                startActivity(intent)
            }

            R.id.cash_money -> {
                //提现
                ApplyCashActivity.openApplyCashActivity()
            }
            R.id.check_deatil -> {//查看钱包明细
                val intent = Intent(this, WalletDetailsActivity::class.java)
                startActivity(intent)
            }
            R.id.team_leader_tv -> {//对接队长
                toActivity(DriverCaptainActivity::class.java, null)
                return
            }
            R.id.system_common_problem_tv -> {//常见问题
                toActivity(CommonProblemActivity::class.java, null)
                return
            }
            R.id.system_detection_tv -> {//系统检测
                val params = Bundle()
                params.putString("from", "main")
                toActivity(SystemDetectionActivity::class.java, params)
                return
            }
            R.id.setting_data -> {//更多设置
                startActivity(Intent(context, MoreActivity::class.java))
                return
            }
            R.id.recommend_prize -> {//推荐有奖
                val intent = Intent(this, RecommendPrizeActivity::class.java)
                // Both values come from newUserSuccess, so recommendUrl may still be null and
                // activityId empty.
                intent.putExtra("recommend_url", recommendUrl)
                intent.putExtra("activityId", activityId)
                startActivity(intent)
                return
            }
            R.id.recharge_money -> {//充值
                DriverOperationLogger.logDriverAction("点击充值按钮")
                val intent = Intent(this, NewRechargeActivity::class.java)
                startActivity(intent)
            }
            R.id.take_pictures -> {//代发警告单
                val intent = Intent(this, AlarmCenterActivity2::class.java)
                intent.putExtra("isShow", false);
                startActivity(intent)
                return
            }
            R.id.my_order -> {//充值记录
                val intent = Intent(this, RechargeRecordActivity::class.java)
                startActivity(intent)
                return
            }
        //我的电信
            R.id.my_phone -> {
                if(driverBean != null) {
                    // Uses driver_id as the openid query value. The bean was already checked
                    // above.
                    val uri = Uri.parse("http://app.example:8099/driverwx/dianxin_user.html"
                            + "?openid=" + driverBean!!.driver_id + "&test=1" + "&type=app" + "&app=app")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
            R.id.you_bean_deatil -> {
                val intent = Intent(context, NoticeDetailActivity::class.java)
                startActivity(intent)
            }
        //分享有奖
            R.id.today_mession -> {
                val intent = Intent(this, PromotionVIPActivity::class.java)
                startActivity(intent)
            }
            R.id.textView2 -> {
                showToast("这是补丁包！！！");
            }
            R.id.tv_change_driver -> {// 交接班
                val intent = Intent(this, ChangeDriverActivity::class.java)
                startActivity(intent)
            }
            R.id.history_order -> {// 历史订单
                val intent = Intent(this, OrderManageActivity::class.java)
                startActivity(intent)
            }

            R.id.introdcut_code -> {//邀请码
                val bean = driverBean
                if (bean != null) {
                    val driverId = bean.driver_id
                    val portrait = bean.portrait
                    val bundle = Bundle()
                    bundle.putString(PromoCodeActivity.DRIVER_ID, driverId)
                    bundle.putString(PromoCodeActivity.DRIVER_HEAD, portrait)
                    val intent = Intent(this, PromoCodeActivity::class.java)
                    intent.putExtra(PromoCodeActivity.INTENT_BUNDLE, bundle)
                    startActivity(intent)
                }
            }
            R.id.kefu_tv -> {//客服热线
                PhoneUtil.callPhoneNum(this, DriverModel.getServiceCenterPhone())
            }

            // This drawer button id comes from the navigation SDK's R class, not from the app's
            // own R.
            com.baidu.navisdk.embed.R.id.left_btn -> {
                draverLayout.openDrawer(Gravity.START)
            }
            R.id.new_home_refresh_iv -> {//刷新
                val nowTime = System.currentTimeMillis()
                // A second tap 3 s after the last accepted one is rejected. At 6 s it recenters
                // the map, reloads nearby drivers and driver info, and runs the order check when
                // no order is active.
                if (nowTime - freshTime < 5 * 1000) {
                    XToast.normal("5秒内不可重复刷新")
                    return
                }
                DriverOperationLogger.logDriverAction("用户点击刷新按钮")
                freshTime = nowTime
                KeepLiveUtil.beginKeepAlive()
                MediaUtils.getInstance().stop()
                mainMapHelper.resetMapCenterToRecentLocation();
                val recentLocation = locationService.getRecentLocation()
                presenter.loadNearbyDriver(recentLocation)
                presenter.loadDriverInfo()
                if (!DrivingModel.hasActiveOrder()) {
                    LogUtil.loge(TAG, "点击刷新")
                    presenter.continueOrder()
                }
            }
            R.id.new_home_qrcode_iv -> {
                val params0 = Bundle()
                params0.putBoolean("is_online", true)
                toActivity(CustomCaptureActivity::class.java, params0)
            }
            R.id.new_home_list_iv -> {
                DriverOperationLogger.logDriverAction("用户点击司机列表按钮")
                if (mapOrList) {
                    showList()
                } else {
                    showMap()
                }
            }
            // Request code 200 equals REQUEST_CODE_YOUDOU, so the result goes to openYoudouData.
            R.id.new_home_driver_info_youdou_rl ->
                ActivityCompat.requestPermissions(this as Activity,
                arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                200)
            R.id.new_home_map_weather_rl -> {
                WeatherService.checkWeather(true)
            }

            R.id.new_home_driver_info_up_or_down_iv -> {
                // Switches between the larger and the smaller map on each tap.
                isUp = !isUp
                setDriverUpDown(isUp)
            }
            R.id.new_home_center_online_iv -> {
                // Go-online flow: stop if the client is disabled, refresh driver info, then check
                // the face record. With a face on file IdentifyDriverActivity opens, and
                // identifyDriverSuccess later calls driver2Work; otherwise driver2Work runs at
                // once.
                launch {
                    if (checkVersionDisabled()) {
                        return@launch
                    }
                    presenter.loadDriverInfoAsync()
                    val faceResult = detectFaceRecognition()
                    if (faceResult.success) {
                        toActivity(IdentifyDriverActivity::class.java, null)
                    } else {
                        driver2Work()
                    }
                }

            }
            R.id.new_home_driver_info_gps_rl -> {//扫码下单
                val params = Bundle()
                // Any status other than free (2) asks for confirmation first, then scans with
                // is_online false. Declining does nothing.
                if (currentDriverStatus != 2) {
                    DialogUtil.create(this, "提示", "你当前暂未上线，扫码下单将会派送给其他司机，是否继续？", "不了", "继续", false, DialogInterface.OnClickListener { di, i ->
                        if (i == 1) {
                            params.putBoolean("is_online", false)
                            toActivity(CustomCaptureActivity::class.java, params)
                        }
                    })
                } else {
                    params.putBoolean("is_online", true)
                    toActivity(CustomCaptureActivity::class.java, params)
                }
            }

            R.id.new_home_bottom_offline_ll -> {
                // Goes offline only after confirming with which == 1. The position log is flushed
                // before the offline request.
                DialogUtil.create(this, "温馨提示", "确定下线?", "取消", "确定", false, DialogInterface.OnClickListener { arg0, arg1 ->
                    if (arg1 == 1) {
                        val recentAddress = locationService.getRecentAddress()
                        DriverOperationLogger.logDriverActionAndFlush("下线了，当前位置;"+recentAddress+";" + isDriverInOwnRegion())
                        presenter.markDriverOffline()
                    }
                })
            }
            R.id.new_home_bottom_new_order_ll -> {//自建单
                DriverOperationLogger.logDriverAction("用户点击自创单按钮")
                val recentAddress = locationService.getRecentAddress()
                DriverOperationLogger.logDriverAction("自建单了，当前位置;"+recentAddress+";" + isDriverInOwnRegion())
                val nowTime = System.currentTimeMillis()
                if (nowTime - freshCreateTime < 5 * 1000) {
                    XToast.normal("5秒内不可重复创单")
                    return
                }
                // A tap within 5 s of the last accepted one creates nothing. Otherwise the
                // self-created flag is set, the order flow starts and the driver is marked in
                // service.
                freshCreateTime = nowTime
                DrivingModel.setSelfCreateOrder()
                presenter.continueOrder()
                presenter.markDriverStateInService()
            }

        }

    }

    /**
     * 发起上线
     * */
    private fun driver2Work() {
        val recentAddress = locationService.getRecentAddress()
        DriverOperationLogger.logDriverActionAndFlush("上线了，当前位置;$recentAddress;${isDriverInOwnRegion()}")
        val voicePlay = SpeechUtils.getInstance()
        if (!voicePlay.isAvailable){
            DriverOperationLogger.logDriverAction("司机端语音引擎不可用")
        }
        // The spinner is dismissed in onRequestPermissionsResult: 3 s after a granted result, or
        // at once on denial.
        showLoadingProgress("正在上线...")
        // REQUEST_CODE_ASK_PERMISSIONS equals REQUEST_CODE_LOCATION, so the result takes the
        // go-online branch there.
        ActivityCompat.requestPermissions(this,
                arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
                REQUEST_CODE_ASK_PERMISSIONS)
    }

    suspend fun detectFaceRecognition(): FaceResult {
        //检测是否带面部特征。
        val channel = Channel<FaceResult>(1)
        // The id comes from AppCacheManager's cached driver data, not from driverBean.
        val driver_id = AppCacheManager.getDriverData().driver_id
        val response = DriverApi.loadDriverFace(driver_id)
        // Every path offers exactly one result into the one-slot channel before receive, so
        // receive returns at once. Success requires both is_face and is_face_img_status to be 1; a
        // failed request or a parse error gives false, and parse errors are reported.
        if (response.isSuccess) {
            try {
                val dataBean = JSONObject.parseObject(response.result, DriverFaceBeanData::class.java)
                //判断接口返回的数据
                if (dataBean.is_face == 1 && dataBean.is_face_img_status == 1) {
                    channel.offer(FaceResult(true))
                } else {
                    channel.offer(FaceResult(false))
                }
            } catch (e: Exception) {
                channel.offer(FaceResult(false))
                reportException(e)
            }
        } else {
            channel.offer(FaceResult(false))
        }
        return channel.receive()
    }

    //如果当前可见，则执行runnable，否则加入队列，去Resume()中执行
    private fun addDelayJob(r: Runnable) {
        // Runs the job at once while visible; otherwise queues it, and a full queue drops it.
        if (isVisible()) {
            r.run()
        } else {
            delayJobs.offer(r)
        }
    }

    private fun doDelayJobs() {
        // Runs every queued job in order, including jobs added while draining.
        while (!delayJobs.isEmpty()) {
            delayJobs.poll()?.run()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        launch {
            // Runs on the main thread after creation and hands this activity to
            // DrivingModel.checkOnDrive.
            DrivingModel.checkOnDrive(this@MainActivity)
        }

    }

    override fun onResume() {
        super.onResume()

        mainMapHelper.onResume()

        launch {
            // Queued jobs run 200 ms after resume, not inside onResume itself.
            kotlinx.coroutines.delay(200)
            doDelayJobs()
        }

        // Picks up the flag left by checkAndContinueOrder while the screen was missing or in the
        // background, and runs the check once.
        if (DrivingModel.needCheckHasOrder()) {
            DrivingModel.setNeedCheckHasOrder(false)
            presenter.continueOrder()
        }
        checkShowBadWeather()

    }

    override fun onPause() {
        super.onPause()
        mainMapHelper.onPause()
        // The bad-weather animation stops whenever the screen is paused; onResume checks again.
        hideBadWeather()

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.loge(TAG,"onDestroy")
        // Cleared only if it still points here, so a newer instance keeps its own reference.
        if (_instance === this) {
            _instance = null
        }
        // Balances the increment in initView.
        atomicInteger.decrementAndGet()
        greateTime.onDestory()
        locationService.unregisterListener(this)
        closeSysOrderDialog()
        networkErrorDialog.release(MainActivityOnDestroyDismiss)
        updateHandler.removeCallbacksAndMessages(null)
        unregisterReceiver(mBatInfoReceiver)
        MediaUtils.onDestroy()
        EventBus.getDefault().unregister(this)
        mainMapHelper.onDestroy()
        MsgMediaUtils.onDestroy()
        RobMediaUtils.onDestroy()
        PushErrorMediaUtils.onDestroy()
        WelcomeMediaUtils.onDestroy()
        PowerService.instance.wakeLockOff()
        LogCatManager.isShowLogcatBtn(context, false)
        context.stopService(Intent(context, MediaRecorderService::class.java))
        DriverOperationLogger.logDriverAction("主界面被销毁，应用将要退出")
    }

    private fun onQRCodePaySuccessInner(event: MoneyCodePaySuccessEvent) {
        // Stores "1" as the pay method before checking success.
        SPUtils.put(DriverApplication.getApplication(), AppConstant.PAY_METHOD, "1")
        if (event.success) {
            toastSuccess("收款成功")
            val contentStr = event.content
            // The amount is the text after the five-character prefix. For example, "支付成功：25.00"
            // gives "25.00", and the lottery screen opens once the screen is visible.
            if (contentStr.startsWith("支付成功：")) {
                val money = event.content.substring(5)
                addDelayJob(Runnable {
                    LotteryActivity.start(this, money)
                })
            }
        }
    }

    /**
     * 刷新司机个人信息
     * */
    private fun refreshDriverInfo() {
        presenter.loadDriverInfo()
    }

    private fun rewardIncomeSuccess() {
        // Acts only after newUserSuccess has set an activityId. The url and id are copied now, so
        // the queued job uses these values.
        if (!TextUtils.isEmpty(activityId)) {
            val url = recommendUrl
            val activityId1 = activityId
            SoundEffectService.rewardIncomeSuccessNotify()
            addDelayJob(Runnable {
                RewardIncomeActivity.start(this@MainActivity, url, activityId1)
            })
        }
    }

    private fun discountJPush() {
        SoundEffectService.discountSuccessNotify()
        addDelayJob(MainActivityDiscountJPushRunnable(this))
    }

    private fun checkShowBadWeather() {
        if (hasUnbind) return
        // Shown only while the screen is visible, the driver is free (2) and WeatherService
        // reports bad weather; every other case hides it.
        if (isVisible() && currentDriverStatus == 2 && WeatherService.isBadWeather()) {
            showBadWeather()
        } else {
            hideBadWeather()
        }
    }

    private fun showBadWeather() {
        // The cast requires weather_anim's drawable to be an animation.
        setViewVisible(weather_anim)
        (weather_anim.drawable as AnimationDrawable).start()
    }

    private fun hideBadWeather() {
        setViewGone(weather_anim)
        (weather_anim.drawable as AnimationDrawable).stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotFixFound(event: HotFixFoundEvent) {
        DialogUtil.create(this, "发现补丁更新", "正在后台自动加载中，请暂时勿退出司机端，1分钟后即可完成", "知道了", null, false, true, MainActivityOnHotFixFoundListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotFixRelaunch(event: HotFixRelaunchEvent) {
        DialogUtil.create(this, "补丁更新已就绪", "补丁更新已就绪，点击下方按钮立即重启司机端以进行更新", "立即重启", null, false, false, MainActivityOnHotFixRelaunchListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenError(event: TokenErrorEvent ) {
        // Only events tagged with this instance's version log the driver out; others are only
        // logged.
        if (event.version != version) { //防止多次重复执行
            LogUtil.loge(TAG, "重复的TokenError")
            return
        }
        LogUtil.loge(TAG, "通过的TokenError")
        clearInfoOnLogoutInner()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onFenceUpdateEvent(event: FenceUpdateEvent) {
        // Delivered on the posting thread, then moved to IO for the fence update.
        launch(Dispatchers.IO) {
            mainMapHelper.updateFence()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherUpdatedEvent(event: WeatherUpdatedEvent ) {
        val info=event.info
        newHomeMapWeatherTv.text = "天气:${info.text} 气温:${info.temp}℃"
        // Chooses the background from info.isBadWeather, then re-evaluates the animation.
        mWeatherRl.setBackgroundResource(if(info.isBadWeather) R.drawable.shape_weather_bad_bg else R.drawable.shape_weather_bg)
        checkShowBadWeather()
    }

    fun newUserSuccess(url:String,activityId:String){
        // Shows the prize entry and stores the url and id that the recommend_prize click and
        // rewardIncomeSuccess read.
        recommendPrize.setVisible()
        this.recommendUrl=url
        this.activityId=activityId
    }

    fun onlinePrompt(stateCode:Int,msg:String){
        // Each listed negative code shows its own two-button dialog; any other code only shows msg
        // as a toast.
        when(stateCode){
            - 13->DialogUtil.create(this,"温馨提示",msg,"关闭提示","去上传",false, DialogInterface.OnClickListener { dialog, which ->
                if(which==1)toActivity(DriverProfileReviewActivity::class.java,null)
            })
            -8->DialogUtil.create(this,"温馨提示",msg,"继续上线","去下载",false,
                DialogInterface.OnClickListener { dialog, which ->
                    if(which==1)
                        // For this code, button 1 opens the download page in a browser. The other
                        // button clicks the online button again and sets forceLogin to 1, which
                        // the delayed markDriverStateFree call then sends.
                        PhoneUtil.toExternalBrowser(DriverApplication.getApplication(),"http://h5.driverapp.example/down/")
                    else{
                        mCenterOnlineIv.performClick()
                        forceLogin=1
                    }
                } )

            -9->DialogUtil.create(this,"温馨提示",msg,"关闭提示","去下载",false,
                DialogInterface.OnClickListener { _, which ->
                    if(which==1)
                        // This code offers only the download page; the other button does nothing.
                        PhoneUtil.toExternalBrowser(DriverApplication.getApplication(),"http://h5.driverapp.example/down/")
                })
            -10,-12->DialogUtil.create(this,"温馨提示",msg,"继续上线","去上传",false, DialogInterface.OnClickListener { dialog, which ->
                if(which==1)toActivity(DriverProfileReviewActivity::class.java,null)
                else {
                    // Same retry path as above, but button 1 opens profile review instead of the
                    // download page.
                    mCenterOnlineIv.performClick()
                    forceLogin=1
                }
            })
            -11->DialogUtil.create(this,"温馨提示",msg,"关闭提示","去上传",false,  DialogInterface.OnClickListener { dialog, which ->
                if(which==1)toActivity(DriverProfileReviewActivity::class.java,null)
            })
            else-> showToast(msg)
        }
    }

    override fun initLayoutId(): Int {
        return com.evmevik.driver.activity.R.layout.activity_main_new
    }

    fun createEasemobonSuccess() {
    }
}

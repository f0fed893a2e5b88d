package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.SubtractTimerUtil
import com.evmevik.driver.util.UpdateHandler
import com.evmevik.driver.widget.CircleImageView
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.LazyValue
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.activity.main_map.adapter.LvNearDriverAdapter
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.PushOrderDialog
import com.evmevik.driver.z_new_entry.activity.main_map.manager.MainMapHelper
import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.lazyValue
import com.evmevik.driver.z_new_entry.toastError
import com.baidu.mapapi.map.MapView
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import org.greenrobot.eventbus.EventBus

/**
 * Main map screen. It acts as its own main-thread coroutine scope and receives location updates as
 * a UniversalLocationListener.
 */
class MainActivity : BaseAppActivity(), CoroutineScope, UniversalLocationListener {

    // 当前MainActivity实例
    init {
        // Each construction overwrites the companion reference, so it always points at the most
        // recently created MainActivity, not necessarily the one on screen.
        _instance = this
    }

    /**
     * Every launch in this class runs on the main thread, so view updates inside need no thread
     * switch. The context carries no Job, so launched coroutines have no shared parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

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
    lateinit var newHomeCenterLl: View


    /**
     * 司机列表
     */
    lateinit var lvNearDriverList: ListView

    lateinit var mGetOrder: ImageView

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

    private var isUp: Boolean = true                                        //这个是展开的

    lateinit var mBottomRl: RelativeLayout

    lateinit var mBottomServiceRl: RelativeLayout

    lateinit var mBottomFreeIv: ImageView                               //服务中，空闲中，的图片

    lateinit var versionTv: TextView                               //侧滑菜单版本信息

    lateinit var entry2Tv:TextView

    lateinit var entry3Tv:TextView

    lateinit var entryTv:TextView


    lateinit var newHomeDriverFaLayout:RelativeLayout                             //充值和订单


    private var mapOrList: Boolean = true

    lateinit var electronic_work_card: TextView                                                 //电子工牌  立即申请

    lateinit var drawerDriverHead: CircleImageView

    private var isGonggao: Boolean = true            //是否有公告信息（或许）

    private var forceLogin: Int = 2

    private var freshTime: Long = 0L

    private var freshCreateTime: Long = 0L

    private var onlineTime: Long = 0L

    private var isShow: Boolean = true

    var animation: TranslateAnimation? = null


    private var greateTime: SubtractTimerUtil = SubtractTimerUtil()                 //手动刷新工单SubtractTimer

    private var version: Long = 0L


    private var recommendUrl:String?=null

    private var currentDriverStatus:Int = 0

    private var intentBundle: Bundle? = null

    private var isLoadDriverInfo: Boolean = false

    private var sysOrderDialog: PushOrderDialog? = null


    /**
     * 活动ID
     */
    private var activityId = ""

    companion object {


        private var _instance: MainActivity? = null

        /**
         * 主程序多实例检测
         * */
        private val atomicInteger = AtomicInteger()


    }


    /**
     * Built with this during construction, before initView, while no lateinit view is assigned
     * yet.
     */
    private val presenter: MainPresenter = MainPresenter(this)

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
     * */
    private var networkErrorDialog: LazyValue<NetworkErrorDialog> = lazyValue {
        // The dialog is given presenter::loadDriverInfo as its callback.
        NetworkErrorDialog(this, presenter::loadDriverInfo)
    }

    /**
     * Fixed capacity of 10. offer returns false and add throws once 10 runnables are held.
     */
    private val delayJobs: ArrayBlockingQueue<Runnable> = ArrayBlockingQueue(10)


    private val mainMapHelper: MainMapHelper = MainMapHelper()

    /**
     * Runs on the main thread. For "12.50" the wallet shows "¥12.50", then driver info is
     * reloaded.
     */
    private fun onMoneyChangedInner(moneyStr: String) {
        launch {
            walletMoney.text = "¥$moneyStr"
            presenter.loadDriverInfo()
        }
    }


    override fun initView() {

        // The counter is shared by all instances: the first initView brings it to 1, and any later
        // call from another instance pushes it above 1 and shows the toast.
        if (atomicInteger.incrementAndGet() > 1) {
            toastError(message = "MainActivity多于一个实例！")
        }

        ImmersionBar.with(this)
                .statusBarColor(R.color.adj_torbar_color_new)
                .init()

        EventBus.getDefault().register(this)

        LogUtil.loge(TAG, "开始请求检测热更新")

        // 版本名更新
        versionTv.text = PhoneUtil.getVersionName(this)

        mainMapHelper.initMap(this, mMapView)

        lvNearDriverList.adapter = lvNearDriverAdapter
        lvNearDriverList.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val binder = Bundle()
                // The "as Parcelable?" cast lets a null item through, but an item that is not
                // Parcelable throws ClassCastException.
                binder.putParcelable(AppConstant.MARKER_BEAN, lvNearDriverAdapter.getItem(position) as Parcelable?)
                MarkerDetailActivity.openMarkerDetailActivity(context, binder)
            }

        }
        // The drawable must be set before the cast below, and this resource must inflate to an
        // AnimationDrawable, or the cast throws.
        mBottomFreeIv.setImageResource(R.drawable.wait_order_loding_aimation_list)
        mAnimationDrawable = mBottomFreeIv.drawable as AnimationDrawable
    }

    /**
     * Stays null until initView has run.
     */
    private var mAnimationDrawable: AnimationDrawable? = null


    // 缓存订单队列
    private val pushOrderQueue = Channel<Intent>(10)

    // 缓存的获取工单跟踪工作
    private var pushOrderConsumer: Job = launch {
        while (isActive) {
            // receive suspends until an intent arrives. It throws when the channel is closed or
            // the coroutine is cancelled, and either case ends the loop.
            val receive = try {
                pushOrderQueue.receive()
            } catch (e: Exception) {
                break
            }
            // setIntent comes first so anything reading getIntent() during sysPushOrder sees this
            // push. Intents are handled one by one, in arrival order.
            setIntent(receive)
            sysPushOrder(receive)
        }
    }

    private val mBatInfoReceiver = ScreenOnOffBroadcastReceiver()

    /**
     * This only enqueues the intent. The actual handling happens later in pushOrderConsumer on the
     * main thread.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 最多缓存10条数据
        pushOrderQueue.offer(intent)
    }

}

package com.evmevik.driver.z_new_entry.activity.main_map

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.KeepLiveUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.MediaUtils
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.activity.apply_cash.ApplyCashActivity
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.drivercaptain.DriverCaptainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.manager.MainMapHelper
import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter
import com.evmevik.driver.z_new_entry.activity.notice_list.NoticeListActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.AlarmCenterActivity2
import com.evmevik.driver.z_new_entry.activity.sidebar.ChangeDriverActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.CommonProblemActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.DriverProfileReviewActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.MoreActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.NewRechargeActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.NoticeDetailActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.OrderManageActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.PromoCodeActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.PromotionVIPActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.RecommendPrizeActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.SystemDetectionActivity
import com.evmevik.driver.z_new_entry.activity.sidebar.WalletDetailsActivity
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.weather.WeatherService
import com.callerex.oklib.util.CountUtil
import com.util.lib.util.LogCatManager
import com.youth.xframe.widget.XToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Main map screen. It takes a location listener callback and runs coroutines for the go-online
 * flow. Every drawer and map button goes through onViewClicked.
 */
class MainActivity : BaseAppActivity(), CoroutineScope, UniversalLocationListener {

    lateinit var draverLayout: DrawerLayout
    private val presenter: MainPresenter = MainPresenter(this)
    lateinit var notice_rl: RelativeLayout
    lateinit var take_pictures: TextView
    private var isShow: Boolean = false
    private var hintStr: String? = null
    private val locationService: MainLocationService = MainLocationService()
    private val mainMapHelper = MainMapHelper()
    private val doubleClickPreventer = DoubleClickPreventer()
    private var driverBean: DriverBean? = null
    private val job = Job()
    /**
     * Coroutines started with launch run on the main thread as children of job, so UI calls after
     * a suspension stay on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private var freshCreateTime = 0L
    private var freshTime = 0L
    private var currentDriverStatus = 0
    private var mapOrList = false
    private var isUp = false
    //提示推荐抽奖链接
    private lateinit var recommendUrl: String
    private var activityId: String? = null
    lateinit var driver_profile_review: TextView

    /**
     * The guards run in order: repeat clicks first, then a missing bean, then an empty driver_id.
     * If driver info has not loaded, every button here does nothing but show a toast, including
     * opening the drawer.
     */
    fun onViewClicked(view: View) {
        if (doubleClickPreventer.checkInvalidClick(view)) {
            return
        }
        // Copied to a local so the null check holds for the rest of the method even if driverBean
        // is replaced.
        val bean = driverBean
        if (bean == null) {
            XToast.normal("网络加载失败，请稍候再试")
            return
        }
        // An empty driver_id is treated the same as info that has not loaded.
        if(TextUtils.isEmpty(bean.driver_id)){
            XToast.normal("网络加载失败，请稍候再试")
            return
        }
        when (view.id) {
            R.id.avatar_img -> {//连续点击5次切换悬浮窗模式
                // The three prompt strings are built now, before successCount runs. They show
                // hintStr as it was left by the previous toggle.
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
                val intent = Intent(this, NewRechargeActivity::class.java)
                startActivity(intent)
                return
            }
        //我的电信
            R.id.my_phone -> {
                if(driverBean != null) {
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

            com.baidu.navisdk.embed.R.id.left_btn -> {
                draverLayout.openDrawer(Gravity.START)
            }
            R.id.new_home_refresh_iv -> {//刷新
                val nowTime = System.currentTimeMillis()
                // freshTime starts at 0, so the first refresh always passes. Example: a refresh at
                // 10000 ms followed by a click at 13000 ms gives 3000 < 5000, so the click is
                // rejected.
                if (nowTime - freshTime < 5 * 1000) {
                    XToast.normal("5秒内不可重复刷新")
                    return
                }
                DriverOperationLogger.logDriverAction("用户点击刷新按钮")
                // Set only after the check passes, so rejected clicks do not extend the 5 second
                // window.
                freshTime = nowTime
                KeepLiveUtil.beginKeepAlive()
                MediaUtils.getInstance().stop()
                mainMapHelper.resetMapCenterToRecentLocation();
                val recentLocation = locationService.recentLocation
                presenter.loadNearbyDriver(recentLocation)
                presenter.loadDriverInfo()
                // continueOrder is only asked for when no order is active.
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
                // mapOrList is not changed here. True shows the list, false shows the map.
                if (mapOrList) {
                    showList()
                } else {
                    showMap()
                }
            }
            R.id.new_home_driver_info_youdou_rl ->
                ActivityCompat.requestPermissions(this as Activity,
                arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                200)
            R.id.new_home_map_weather_rl -> {
                WeatherService.checkWeather(true)
            }

            R.id.new_home_driver_info_up_or_down_iv -> {
                // Flipped before it is applied, so each click moves the panel to the other state.
                isUp = !isUp
                setDriverUpDown(isUp)
            }
            R.id.new_home_center_online_iv -> {
                // The version check comes first and ends the flow if the version is disabled. When
                // face detection succeeds, the driver goes to IdentifyDriverActivity; otherwise
                // driver2Work is called directly.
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
                // Status 2 is treated as online. Any other status asks for confirmation first,
                // because a scanned order would go to another driver.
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
                DialogUtil.create(this, "温馨提示", "确定下线?", "取消", "确定", false, DialogInterface.OnClickListener { arg0, arg1 ->
                    if (arg1 == 1) {
                        val recentAddress = locationService.getRecentAddress()
                        // The log is written and flushed before markDriverOffline, so the offline
                        // position is kept even if going offline changes app state.
                        DriverOperationLogger.logDriverActionAndFlush("下线了，当前位置;"+recentAddress+";" + isDriverInOwnRegion())
                        presenter.markDriverOffline()
                    }
                })
            }
            R.id.new_home_bottom_new_order_ll -> {//自建单
                // Both log lines are written before the 5 second check, so rejected clicks are
                // logged too.
                DriverOperationLogger.logDriverAction("用户点击自创单按钮")
                val recentAddress = locationService.getRecentAddress()
                DriverOperationLogger.logDriverAction("自建单了，当前位置;"+recentAddress+";" + isDriverInOwnRegion())
                val nowTime = System.currentTimeMillis()
                // freshCreateTime is separate from freshTime, so refresh and self-created orders
                // each have their own 5 second window.
                if (nowTime - freshCreateTime < 5 * 1000) {
                    XToast.normal("5秒内不可重复创单")
                    return
                }
                freshCreateTime = nowTime
                // The self-created flag is set before continueOrder and markDriverStateInService
                // run.
                DrivingModel.setSelfCreateOrder()
                presenter.continueOrder()
                presenter.markDriverStateInService()
            }

        }

    }
}

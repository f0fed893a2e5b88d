package com.evmevik.driver.z_new_entry.activity.main_map

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.util.AppUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.activity.drive.manager.BaiduAddupDistance
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.MoneyCodePaySuccessEvent
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Main map screen. Its companion functions let other code act on the live screen without holding a
 * reference to it.
 */
class MainActivity : BaseAppActivity(), CoroutineScope, UniversalLocationListener {
    lateinit var newHomeMapWeatherTv: TextView
    lateinit var mWeatherRl: RelativeLayout
    lateinit var newHomeDriverFaLayout: RelativeLayout
    lateinit var newHomeTopDriverInfoRlLayout: LinearLayout
    lateinit var lvNearDriverList: ListView
    lateinit var mecaptainImg: ImageView
    lateinit var kefuTv: TextView
    lateinit var take_pictures: TextView
    lateinit var versionTv: TextView
    lateinit var customerService: TextView
    lateinit var systemDetectionTv: TextView
    lateinit var bulletinLayout: LinearLayout
    lateinit var recommendPrize: TextView
    lateinit var notice_rl: RelativeLayout
    lateinit var order_total: RelativeLayout
    lateinit var month_order_total_tv: TextView
    lateinit var day_order_total_tv: TextView
    lateinit var riderImg: ImageView
    lateinit var notice_red_tip: ImageView
    lateinit var weather_anim: ImageView
    private val presenter: MainPresenter?

    companion object {
        // Shared instance for the static entry points. Every forwarding call below does nothing
        // while it is null.
        private var _instance: MainActivity? = null

        @JvmStatic
        fun openMainActivity(bundle: Bundle?) {
            DriverApplication.getApplication().startNewActivity(MainActivity::class.java, bundle)
        }

        @JvmStatic
        fun checkAndContinueOrder() {
            val hasAppendedOrder = DrivingModel.hasAppendedOrder()
            val hasActiveOrder = DrivingModel.hasActiveOrder()
            LogUtil.loge("MainActivity", "hasReceiveOrder=$hasActiveOrder" + "   hasAppendedOrder=" + hasAppendedOrder)

            // Only with neither an active nor an appended order does the screen continue.
            // Otherwise the nearby alert and vibration are stopped.
            if (!hasActiveOrder && !hasAppendedOrder) {
                // In the foreground, a live instance continues at once. Without one, the flag is
                // set before the screen is opened.
                if (AppUtil.instance.isAppOnForeground) {
                    if (_instance != null) {
                        _instance?.continueOrderForPassiveUpdate()
                    } else {
                        DrivingModel.setNeedCheckHasOrder(true)
                        openMainActivity(null)
                    }
                } else { //后台
                    // In the background no screen is started, and only the flag is recorded.
                    DrivingModel.setNeedCheckHasOrder(true)
                }
            } else {
                SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
            }
        }

        @JvmStatic
        fun resetAndBringToFront() {
             // Skips the background task when the cached order_id equals "0". The id is read here,
             // before clearOrderProcessState below, so the IO task still gets it after the cache
             // is cleared. No task is launched while no instance exists.
             if(!TextUtils.equals(AppCacheManager.getOrderData().order_id, "0")){
                val orderid = AppCacheManager.getOrderData().order_id
                _instance?.launch(Dispatchers.IO) {
                    resetAndBringToFrontTask(orderid)
                }
            }

            // Runs whether or not a task was launched above, and before the instance is reset.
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
            // Always two decimals: 12.5 becomes "12.50" and 3.0 becomes "3.00".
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

    override fun initLayoutId(): Int {
        return com.evmevik.driver.activity.R.layout.activity_main_new
    }


    fun createEasemobonSuccess() {
    }


}

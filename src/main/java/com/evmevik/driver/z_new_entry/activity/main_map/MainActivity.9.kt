package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.MediaUtils
import com.evmevik.driver.util.MsgMediaUtils
import com.evmevik.driver.util.PushErrorMediaUtils
import com.evmevik.driver.util.RobMediaUtils
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.util.SubtractTimerUtil
import com.evmevik.driver.util.UpdateHandler
import com.evmevik.driver.util.WelcomeMediaUtils
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.LazyValue
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverFaceBeanData
import com.evmevik.driver.z_new_entry.activity.main_map.manager.MainMapHelper
import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.HotFixFoundEvent
import com.evmevik.driver.z_new_entry.events.HotFixRelaunchEvent
import com.evmevik.driver.z_new_entry.events.MoneyCodePaySuccessEvent
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.power.PowerService
import com.evmevik.driver.z_new_entry.service.MediaRecorderService
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.evmevik.driver.z_new_entry.weather.WeatherService
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.setViewGone
import com.evmevik.driver.z_new_entry.setViewVisible
import com.evmevik.driver.z_new_entry.toastSuccess
import com.callerex.oklib.util.SPUtils
import com.util.lib.http.TokenErrorEvent
import com.util.lib.util.LogCatManager
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseAppActivity(), CoroutineScope, UniversalLocationListener {

    companion object {

        private val atomicInteger: AtomicInteger = AtomicInteger()

        private const val REQUEST_CODE_ASK_PERMISSIONS = 100

    }

    private val presenter: MainPresenter = MainPresenter()
    private val updateHandler: UpdateHandler = UpdateHandler.getHandler(presenter)
    private val locationService: MainLocationService = MainLocationService()

    private val mainMapHelper: MainMapHelper = MainMapHelper(this)

    private val mBatInfoReceiver: ScreenOnOffBroadcastReceiver = ScreenOnOffBroadcastReceiver()

    //倒计时系统时间
    private lateinit var greateTime: SubtractTimerUtil

    private var currentDriverStatus:Int = 0

    /**
     * 发起上线
     * */
    private fun driver2Work() {
        val recentAddress = locationService.recentAddress
        DriverOperationLogger.logDriverActionAndFlush("上线了，当前位置;$recentAddress;${isDriverInOwnRegion()}")
        val voicePlay = SpeechUtils.getInstance()
        if (!voicePlay.isAvailable){
            DriverOperationLogger.logDriverAction("司机端语音引擎不可用")
        }
        showLoadingProgress("正在上线...")
        // Request code 100 marks this request in the permission result; the loading progress stays
        // shown until that result is handled.
        ActivityCompat.requestPermissions(this,
                arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
                REQUEST_CODE_ASK_PERMISSIONS)
    }

    suspend fun detectFaceRecognition(): FaceResult {
        //检测是否带面部特征。
        val channel = Channel<FaceResult>(1)
        val driver_id = AppCacheManager.getDriverData().driver_id
        val response = DriverApi.loadDriverFace(driver_id)
        if (response.isSuccess()) {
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
            // A failed response counts as no face data, the same as the parse-error path.
            channel.offer(FaceResult(false))
        }
        // Every branch above offers exactly one result into a channel of capacity 1, so the offer
        // always succeeds and this receive returns at once instead of suspending.
        return channel.receive()
    }

    /**
     * Fair queue holding at most 1000 jobs; once full, offer returns false and the job is dropped
     * without notice.
     */
    private val delayJobs = ArrayBlockingQueue<Runnable>(1000, true)

    //如果当前可见，则执行runnable，否则加入队列，去Resume()中执行
    private fun addDelayJob(r: Runnable) {
        // Runs the job at once while visible; otherwise it waits in the queue until the next
        // onResume drains it.
        if (isVisible()) {
            r.run()
        } else {
            delayJobs.offer(r)
        }
    }

    private fun doDelayJobs() {
        while (!delayJobs.isEmpty()) {
            // The poll result can be null, so a job is only run when one was actually taken.
            delayJobs.poll()?.run()
        }
    }

    private var networkErrorDialog: LazyValue<NetworkErrorDialog> = LazyValue { NetworkErrorDialog(this) }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        launch {
            DrivingModel.checkOnDrive(this@MainActivity)
        }

    }

    override fun onResume() {
        super.onResume()

        mainMapHelper.onResume()


        launch {
            // Waits 200 ms after resume before draining, then runs queued jobs in the order they
            // were added.
            kotlinx.coroutines.delay(200)
            doDelayJobs()
        }

        if (DrivingModel.needCheckHasOrder()) {
            // Clears the flag before continuing the order so one request to check is handled only
            // once.
            DrivingModel.setNeedCheckHasOrder(false)
            presenter.continueOrder()
        }
        checkShowBadWeather()

    }

    override fun onPause() {
        super.onPause()
        mainMapHelper.onPause()
        // Stops the animation while paused; onResume checks the conditions again.
        hideBadWeather()

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.loge(TAG,"onDestroy")
        // Decrements the shared count kept across all instances of this activity.
        atomicInteger.decrementAndGet()
        greateTime.onDestory()
        locationService.unregisterListener(this)
        closeSysOrderDialog()
        networkErrorDialog.release { it.release() }
        // Passing null removes every pending callback and message, so none run after the activity
        // is gone.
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
        SPUtils.put(DriverApplication.getApplication(), AppConstant.PAY_METHOD, "1")
        if (event.success) {
            toastSuccess("收款成功")
            val contentStr = event.content
            if (contentStr.startsWith("支付成功：")) {
                // Drops the five-character prefix checked above, so "支付成功：88.00" yields "88.00".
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

    private var activityId: String? = null
    private lateinit var recommendUrl: String

    private fun rewardIncomeSuccess() {
        // recommendUrl is lateinit and is only read here, so it must be assigned before activityId
        // becomes non-empty or the read throws.
        if (!TextUtils.isEmpty(activityId)) {
            // Copies the current values so the deferred job opens with what was set now, even if
            // the fields change before it runs.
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


    var version : Long = 0

    //显示恶劣天气动画
    lateinit var weather_anim : ImageView

    private fun checkShowBadWeather() {
        if (hasUnbind) return
        // The animation shows only while visible, with status 2 and bad weather; every other case
        // hides it.
        if (isVisible() && currentDriverStatus == 2 && WeatherService.isBadWeather()) {
            showBadWeather()
        } else {
            hideBadWeather()
        }
    }

    private fun showBadWeather() {
        setViewVisible(weather_anim)
        (weather_anim.drawable as AnimationDrawable).start()
    }

    private fun hideBadWeather() {
        setViewGone(weather_anim)
        (weather_anim.drawable as AnimationDrawable).stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotFixFound(event: HotFixFoundEvent) {
        DialogUtil.create(this, "发现补丁更新", "正在后台自动加载中，请暂时勿退出司机端，1分钟后即可完成", "知道了", null, false, true, HotFixFoundClickListener())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotFixRelaunch(event: HotFixRelaunchEvent) {
        DialogUtil.create(this, "补丁更新已就绪", "补丁更新已就绪，点击下方按钮立即重启司机端以进行更新", "立即重启", null, false, false, HotFixRelaunchClickListener())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenError(event: TokenErrorEvent ) {
        // Only an event whose version equals the current one clears login info; any other version
        // is logged and ignored.
        if (event.version != version) { //防止多次重复执行
            LogUtil.loge(TAG, "重复的TokenError")
            return
        }
        LogUtil.loge(TAG, "通过的TokenError")
        clearInfoOnLogoutInner()
    }


}

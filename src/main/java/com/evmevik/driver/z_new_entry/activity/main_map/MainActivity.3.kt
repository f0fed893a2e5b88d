package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.CarNavigationSpeechUtils
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.FileUtil
import com.evmevik.driver.util.KeepLiveUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.setViewVisibility
import com.evmevik.driver.z_new_entry.setViewVisible
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NoticeBean
import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter
import com.evmevik.driver.z_new_entry.activity.sidebar.OrderManageActivity
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.local_cache.LocalCache
import com.evmevik.driver.z_new_entry.service.MediaRecorderService
import com.gyf.immersionbar.ImmersionBar
import com.callerex.oklib.util.SPUtils
import com.util.lib.http.HttpUtil
import kotlin.math.max
import kotlin.random.Random
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseAppActivity(), CoroutineScope, UniversalLocationListener {

    lateinit var announcementLayout: LinearLayout
    lateinit var businessData: TextView
    lateinit var entry2Tv: TextView
    lateinit var entry3Tv: TextView
    lateinit var entryTv: TextView
    lateinit var examineImg: ImageView
    lateinit var mDriverYoudouNumTv: TextView
    lateinit var mDriverYoudouTimeTv: TextView
    lateinit var mecaptainImg: ImageView
    lateinit var notice_red_tip: ImageView
    lateinit var unreadTv: TextView
    lateinit var youBeanDeatil: ImageView

    private val presenter: MainPresenter = MainPresenter(this)
    private var version: Long = 0
    private var intentBundle: Bundle? = null
    private val mBatInfoReceiver: ScreenOnOffBroadcastReceiver = ScreenOnOffBroadcastReceiver()
    private val locationService: MainLocationService = MainLocationService()

    override fun initNet() {
        super.initNet()
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.adj_torbar_color_new)
            init()
        }

        // The disabled-client check runs first. When it fails, the exit dialog is shown and
        // nothing else in this block runs.
        launch {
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
            // An appended order opens the order management screen and returns early. In that case
            // the has-order flag is not cleared and driver info is not loaded.
            if (DrivingModel.hasAppendedOrder()) {
                val intent = Intent(this@MainActivity, OrderManageActivity::class.java)
                startActivity(intent)
                return@launch
            }
            DrivingModel.setNeedCheckHasOrder(false)
            presenter.loadDriverInfoAsync()
            presenter.continueOrderAsync()
        }
    }

    override fun initVariable() {
        super.initVariable()
        // A new random value is made each time this activity initialises and is handed to
        // HttpUtil.
        version = Random(System.currentTimeMillis()).nextLong()
        HttpUtil.getInstance().setVersion(version)

        intentBundle = intent.extras
        SpeechUtils.getInstance()
        CarNavigationSpeechUtils.getInstance()

        registerReceiver(mBatInfoReceiver, mBatInfoReceiver.filter)
        locationService.init()
        locationService.registerListener(this)
    }

    /**
     * Synchronized so that concurrent logouts on this instance run one at a time. EventBus is
     * unregistered before the caches are cleared. CLEAR_TASK with NEW_TASK removes the current
     * task, so this screen does not stay under the login screen.
     */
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
            closeSysOrderDialog()
            context.stopService(Intent(context, MediaRecorderService::class.java))

            // The dialog is closed and the recorder is stopped before this check, so both happen
            // even when the client turns out to be disabled.
            if (checkVersionDisabled()) {
                return@launch
            }

            // An expected status of 0 stores 0 and marks the driver offline. Any other value
            // stores 2 and marks the driver free.
            if (DriverModel.getExpectedWorkStatus() == 0) {
                SPUtils.put(DriverApplication.getApplication(), AppConstant.LOCAL_ONLINE_STATE, 0)
                presenter.markDriverOffline()
            } else {
                SPUtils.put(DriverApplication.getApplication(), AppConstant.LOCAL_ONLINE_STATE, 2)
                presenter.markDriverStateFree(1)
            }

            FileUtil.deleteDirectory(externalCacheDir.toString())
            KeepLiveUtil.beginKeepAlive()

            bringToFrontInner()

        }
    }

    /**
     * While an active or appended order exists, the disabled-client check is skipped and false is
     * returned, so the reset still goes ahead. The exit dialog only appears when the check
     * actually runs.
     */
    private suspend fun checkVersionDisabled(): Boolean {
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
        // Started from the application context, so NEW_TASK is required. CLEAR_TOP finishes any
        // activities above an existing instance instead of stacking a new one.
        if (!isVisible()) {
            val intent = Intent(DriverApplication.getApplication(), MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            DriverApplication.getApplication().applicationContext.startActivity(intent, Bundle())
        }
    }
    /*-----------------------------------队长数据-----------------------------------------*/
    private fun setDriverCaptain(bean: DriverBean) {
        // Only is_leader equal to 1 shows the captain views. Every other value hides them.
        val isCaptain = bean.is_leader == 1
        setViewVisibility(isCaptain, businessData, mecaptainImg)
    }
    /*-------------------------------优豆-------------------------------------*/
    private fun hideYoudou(isHide: Boolean) {
        // After unbinding the views are not touched. The time text and the count and detail views
        // are always shown in opposite states.
        if (!hasUnbind) {
            setViewVisibility(!isHide, mDriverYoudouTimeTv)
            setViewVisibility(isHide, mDriverYoudouNumTv, youBeanDeatil)
        }
    }
    private fun setYoudouNum(youdouNum: Int) {
        // Negative counts are clamped, so -3 is shown as "优豆 *0".
        mDriverYoudouNumTv.text = "优豆 *${max(youdouNum, 0)}"
    }
    /*------------------------------------公告部分--------------------------------------------*/
    fun setNoticeData(noticeList: List<NoticeBean>) {
        if(hasUnbind) return //因为异步，可能在主线程处理数据时activity被解绑

        kotlin.runCatching {
            // An empty list shows only the unread text. The red tip and the notice area stay as
            // they are.
            if(noticeList.isEmpty()){
                setVisible(unreadTv)
            }else{
                setVisible(notice_red_tip)
                setViewVisible(announcementLayout,examineImg)
                // At most three notices are shown. With two notices, the rows read "1. title" and
                // "2. title", and the third row is hidden.
                listOf<TextView>(entryTv,entry2Tv,entry3Tv).forEachIndexed { index, textView ->
                    val noticeBean = noticeList.getOrNull(index)
                    if(noticeBean == null){
                        setGone(textView)
                    }else{
                        setVisible(textView)
                        textView.text = "${index+1}. ${noticeBean.title}"
                    }
                }
            }
        }.onFailure {
            // A failure is reported rather than rethrown, so a bad notice does not crash the
            // screen.
            reportException(RuntimeException("设置未读公告失败",it))
        }
    }



}

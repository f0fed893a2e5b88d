/*
 * Runs a device check screen: about one second after each resume it tests network, GPS,
 * notification and overlay, SMS and phone, camera and audio, and storage access, and paints each
 * row normal or abnormal. Row taps request permissions or open settings; permission results, and a
 * failed recheck via MyHandler, rerun setDetectView. When all pass, delayFinish clicks the button
 * a second later, and onClick walks checkFirstRun's one-time setup prompts, suspending on
 * single-slot channels while dialogs wait. Then checkClientVersion migrates cached data if the
 * installed version changed, and nextStep opens login or the main screen before finishing.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.ha.adapter.AliHaAdapter
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.AppWhiteListUtil
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.SharedPreferencesUtil
import com.evmevik.driver.util.SystemUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.isDestroyOrFinishing
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.httpdns.MyDnsService
import com.evmevik.driver.z_new_entry.local_cache.LocalCache
import com.evmevik.driver.z_new_entry.service.DriverService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.callerex.oklib.view.CommonToolBar
import com.youth.xframe.widget.XToast
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * 系统检测
 */
class SystemDetectionActivity : BaseAppActivity(
), View.OnClickListener, CoroutineScope {
    /**
     * Every launched coroutine runs on the main thread, so delayFinish and the onClick coroutine
     * can touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * 标题栏
     */
    lateinit var tb_toolbar: CommonToolBar

    /**
     * 检测动画
     */
    lateinit var animationgif: ImageView

    /**
     * 机型
     */
    lateinit var modelTv: TextView

    /**
     * 系统版本
     */
    lateinit var systemTv: TextView

    /**
     * 应用版本
     */
    lateinit var versionTv: TextView

    /**
     * 网络信号
     */
    lateinit var internetSignalTv: TextView

    /**
     * 通知与弹屏
     */
    lateinit var notificationTv: TextView

    /**
     * GPS定位
     */
    lateinit var gpsPositioningTv: TextView

    /**
     * 短信与通话
     */
    lateinit var sendMessageTv: TextView

    /**
     * 文件权限
     */
    lateinit var filePermissionsTv: TextView

    /**
     * 拍照与录音
     */
    lateinit var phonePermissiontv: TextView

    /**
     * 重新检测
     */
    lateinit var recheckBtn: Button

    /**
     * 异常提示
     */
    lateinit var abnormalTips: TextView

    lateinit var beasRl: RelativeLayout

    /**
     * 是否需要显示权限说明
     */
    private var showRequestPermission: Boolean = false

    /**
     * Holds the pending auto-continue coroutine so a later delayFinish or a manual click can
     * cancel it before starting another flow.
     */
    private var delayFinishJob: Job? = null

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main looper and both the one-second detection delay and UP_UI messages run there;
     * onDestroy clears it.
     */
    private val handler = MyHandler(this)

    /**
     * versionTv is filled once here, while the model and system text are rewritten on every
     * detection pass.
     */
    override fun initTitle() {
        tb_toolbar.setImmerseState(this, true).setCenterTitle("系统检测", 20, com.ysr.citypicker.R.color.white)
        versionTv.setText(PhoneUtil.getVersionName(this))

    }

    /**
     * Every detection row plus the button routes to onClick, which tells them apart by view id;
     * setEnabled toggles these same seven views.
     */
    override fun initView() {
        sendMessageTv.setOnClickListener(this)
        notificationTv.setOnClickListener(this)
        gpsPositioningTv.setOnClickListener(this)
        internetSignalTv.setOnClickListener(this)
        phonePermissiontv.setOnClickListener(this)
        filePermissionsTv.setOnClickListener(this)
        recheckBtn.setOnClickListener(this)

    }
    /**
     * Shared by all clicks handled in onClick, including the simulated click issued from
     * delayFinish.
     */
    private val doubleClickPreventer= DoubleClickPreventer()
    override fun initLayoutId(): Int {
        return R.layout.activity_system_detection
    }

    /**
     * 屏蔽返回键
     */
    override fun onBackPressed() {
    }
    /**
     * An instance that is not the task root and carries no FROM_KEY extra finishes at once; with
     * an extra, or as task root, it stays and detection starts from onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fromValue = intent.getStringExtra(FROM_KEY)
        if (!isTaskRoot) {
            if (fromValue.isNullOrBlank()) {
                finish()
                return
            }
        }
    }

    /**
     * Detection reruns on every resume, so returning from any settings screen opened by onClick or
     * the setup dialogs refreshes the rows and, if all pass, restarts the auto-continue;
     * DriverService is started each time too.
     */
    override fun onResume() {
        super.onResume()
        setDetectView()
        var intent = Intent(SystemDetectionActivity@ this, DriverService::class.java)
        startService(intent)
    }

    private fun setDetectView() {
        // The early return keeps a queued UP_UI message or a permission callback from touching
        // views after destruction.
        if (isDestroyed) return
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(R.drawable.test_animation).apply(requestOptions).into(animationgif)
        // Rows and the button stay disabled during the one-second wait so a tap can't start a
        // second request or the next-step flow mid-check.
        setEnabled(false)
        recheckBtn.text = "检测中...."
        setItemVIew("#595959", "检测中...")
        // After 1000 ms permissionSettings runs all six checks and repaints each row; only when it
        // returns true does the screen show the completed state and schedule delayFinish,
        // otherwise the error tip stays visible and the button reads "重新检测" for a manual retry.
        handler.postDelayed({
            setEnabled(true)
            recheckBtn.text = "重新检测"
            if (permissionSettings()) {//权限检测全部正常
                animationgif.setImageResource(R.drawable.sys_normal)
                recheckBtn.text = "检测完成，下一步"
                setItemVIew("#0972ce", "正常")
                abnormalTips.visibility = View.INVISIBLE
                delayFinish()
            } else {//权限检测存在异常
                abnormalTips.visibility = View.VISIBLE
                animationgif.setImageResource(R.drawable.sys_abnormal)
            }
        }, 1000)
        // These two lines run right away, before the delayed checks.
        modelTv.text = "机型：" + SystemUtil.getSystemModel()
        systemTv.text = "系统：Android-" + SystemUtil.getSystemVersion()


    }

    /**
     * 一秒之后自动跳转，都正常
     */
    private fun delayFinish() {
        // Cancelling first keeps repeated resumes from stacking two timers that would each fire a
        // click.
        delayFinishJob?.cancel()
        delayFinishJob=launch {
            // The check runs both before and after the delay because the activity may finish or be
            // destroyed while the coroutine is suspended.
            if(isDestroyOrFinishing()){
                return@launch
            }
            LogUtil.loge(TAG,"准备延时跳转")
            recheckBtn.text = "检测完成，1秒后自动跳转..."
            // MyDnsService.init is called at this point, before the one-second wait.
            MyDnsService.init()
            delay(1000)
            if(isDestroyOrFinishing()){
                return@launch
            }
            LogUtil.loge(TAG,"准备延时跳转，模拟点击")
            // Goes through onClick's recheck branch, which reruns permissionSettings and, if still
            // passing, enters checkFirstRun; setPowerKeeper later reads this button's label, which
            // is "检测完成，1秒后自动跳转..." at this moment.
            recheckBtn.performClick()

        }
    }

    private fun setEnabled(enabled: Boolean) {
        recheckBtn.isEnabled = enabled
        internetSignalTv.isEnabled = enabled
        notificationTv.isEnabled = enabled
        gpsPositioningTv.isEnabled = enabled
        sendMessageTv.isEnabled = enabled
        filePermissionsTv.isEnabled = enabled
        phonePermissiontv.isEnabled = enabled
    }

    /**
     * Paints all six rows with the same coloured status word through Html.fromHtml font tags; the
     * per-item checks later overwrite each row individually.
     */
    private fun setItemVIew(color: String, str: String) {
        internetSignalTv.text = Html.fromHtml("网络信号 :<font color='$color'>$str</font>")
        notificationTv.text = Html.fromHtml("消息通知与弹屏 :<font color='$color'>$str</font>")
        gpsPositioningTv.text = Html.fromHtml("GPS定位 :<font color='$color'>$str</font>")
        sendMessageTv.text = Html.fromHtml("短信与通话 :<font color='$color'>$str</font>")
        filePermissionsTv.text = Html.fromHtml("文件权限 :<font color='$color'>$str</font>")
        phonePermissiontv.text = Html.fromHtml("拍照与录音 :<font color='$color'>$str</font>")

    }

    /**
     * 权限设置
     */
    fun permissionSettings(): Boolean {
        // Each check returns true when its item is abnormal. Kotlin's infix or on Boolean
        // evaluates both sides, so all six checks always run and every row is repainted even after
        // one fails. Example: only GPS is off → the or chain is true → this returns false and the
        // screen stays abnormal.
        return !(itemNetPermission() or itemGPSfPermission() or itemSmsAndPhonePermission() or itemNotifPermission()
                or phonePermission() or filePermission())
    }

    /**
     * 网络权限设置
     */
    private fun itemNetPermission(): Boolean {
        // Returns false (normal) when PhoneUtil.isNetworkAvailable reports a network and true
        // (abnormal) otherwise; the same true-means-abnormal convention holds for all six checks.
        if (PhoneUtil.isNetworkAvailable(mContext)) {
            internetSignalTv.text = Html.fromHtml("网络信号 :<font color='#0972ce'>正常</font>")
            setNormalColor(internetSignalTv)
            return false
        } else {
            setAbnormalColor(internetSignalTv)
            internetSignalTv.text = Html.fromHtml("网络信号 :<font color='#FF0000'>异常</font>")
            return true
        }

    }

    /**
     * gps定位权限设置
     */
    private fun itemGPSfPermission(): Boolean {
        // isLacksPermission is true when fine location is granted, because lacksPermission's
        // result is negated.
        val isLacksPermission = !PhoneUtil.lacksPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val returnVal = PhoneUtil.openGPSSettingsm(this)
        // Normal needs both the permission and a true result from openGPSSettingsm. A false
        // openGPSSettingsm result shows "未开启" whatever the permission; a missing permission with
        // that result true shows "异常".
        return if (isLacksPermission && returnVal) {

            gpsPositioningTv.text = Html.fromHtml("GPS定位 :<font color='#0972ce'>正常</font>")
            setNormalColor(gpsPositioningTv)
            false

        } else {
            setAbnormalColor(gpsPositioningTv)
            if (!returnVal) {
                gpsPositioningTv.text = Html.fromHtml("GPS定位 :<font color='#FF0000'>未开启</font>")
                true
            } else {
                gpsPositioningTv.text = Html.fromHtml("GPS定位 :<font color='#FF0000'>异常</font>")
                true
            }
        }
    }

    /**
     * 通知与弹屏权限设置
     */
    private fun itemNotifPermission(): Boolean {
        //通知权限已开启且有弹屏权限
        if (PhoneUtil.isNotificationsEnabled(context) && PhoneUtil.canDrawOverlays(context, false)) {
            setNormalColor(notificationTv)
            notificationTv.text = Html.fromHtml("消息通知与弹屏 :<font color='#0972ce'>正常</font>")
            return false
        } else {
            // Reached when notifications are disabled or overlay access is missing;
            // canDrawOverlays is called with false here, while onClick calls it with true.
            setAbnormalColor(notificationTv)
            notificationTv.text = Html.fromHtml("消息通知与弹屏 :<font color='#FF0000'>异常</font>")
            return true
        }
    }

    /**
     * 短信与电话权限设置
     */
    private fun itemSmsAndPhonePermission(): Boolean {
        // Per the trailing comments, lacksPermission returns true when a permission is missing, so
        // all five must be false for the row to be normal; one missing permission marks the whole
        // row abnormal.
        val receiveSMS = PhoneUtil.lacksPermission(context, Manifest.permission.RECEIVE_SMS)            //true--无权限
        val readSMS = PhoneUtil.lacksPermission(context, Manifest.permission.READ_SMS)                    //true--无权限
        val sendSMS = PhoneUtil.lacksPermission(context, Manifest.permission.SEND_SMS)                    //true--无权限
        val callPhone = PhoneUtil.lacksPermission(context, Manifest.permission.CALL_PHONE)                //true--无权限
        val readPhoneState = PhoneUtil.lacksPermission(context, Manifest.permission.READ_PHONE_STATE)    //true--无权限
        if (!receiveSMS && !readSMS && !sendSMS && !callPhone && !readPhoneState) {
            setNormalColor(sendMessageTv)
            sendMessageTv.text = Html.fromHtml("短信与通话 :<font color='#0972ce'>正常</font>")
            return false
        } else {
            setAbnormalColor(sendMessageTv)
            sendMessageTv.text = Html.fromHtml("短信与通话 :<font color='#FF0000'>异常</font>")
            return true
        }
    }
    //拍照与录音
    private fun phonePermission(): Boolean {
        // readExtername here tracks RECORD_AUDIO; both audio and camera must be granted for the
        // row to be normal.
        val readExtername = !PhoneUtil.lacksPermission(context, Manifest.permission.RECORD_AUDIO)//权限设置记录音频
        val cameranInfo = !PhoneUtil.lacksPermission(context, Manifest.permission.CAMERA)        //权限设置相机
        if (readExtername && cameranInfo) {
            setNormalColor(phonePermissiontv)
            phonePermissiontv.text = Html.fromHtml("拍照与录音 :<font color='#0972ce'>正常</font>")
            return false
        } else {
            setAbnormalColor(phonePermissiontv)
            phonePermissiontv.text = Html.fromHtml("拍照与录音 :<font color='#FF0000'>异常</font>")
            return true
        }
    }
    //文件存取
    private fun filePermission(): Boolean {
        // Only the write and read external storage permissions decide this row's state.
        val sendSD = !PhoneUtil.lacksPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)    //SD卡写入
        val readExtername = !PhoneUtil.lacksPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)//读取外部存储空间
        val audioInfo = !PhoneUtil.lacksPermission(context, Manifest.permission.RECORD_AUDIO)            //权限设置记录音
        if (sendSD && readExtername) {
            //更新阿里SDK信息
            if (!DriverModel.getDriverSN().isBlank()) {
                // On success this check also passes the upper-cased driver SN to AliHaAdapter as
                // the user nick, only when the SN is non-blank, and does so on every passing
                // detection.
                AliHaAdapter.getInstance().updateUserNick(DriverModel.getDriverSN().toUpperCase())
            }
            // The label here reads "文件读写" while setItemVIew writes "文件权限", so the row text changes
            // once the check completes.
            filePermissionsTv.text = Html.fromHtml("文件读写 :<font color='#0972ce'>正常</font>")
            setNormalColor(filePermissionsTv)
            return false
        } else {
            setAbnormalColor(filePermissionsTv)
            filePermissionsTv.text = Html.fromHtml("文件读写 :<font color='#FF0000'>异常</font>")
            return true
        }
    }

    /**
     * 检测是否是第一次运行
     */
    suspend fun checkFirstRun(): Boolean {
        // Any stored first_run value, true or false, ends the setup sequence at once with true;
        // the final step and setPowerKeeper's dialog both store false, so these prompts stop once
        // either has run.
        val isFirstRun = LocalCache.getObject("first_run") as Boolean?
        LogUtil.loge(TAG,"是第一次:" + isFirstRun)
        if (isFirstRun != null) {
            LogUtil.loge(TAG,"checkFirstRun返回true")
            LocalCache.cacheObject("first_run", false as Serializable)
            return true
        }
        // Each missing flag triggers one prompt and returns false, so the driver must come back
        // through onClick (for example the auto-click after onResume) to reach the next step; the
        // order is battery optimisation, auto-start whitelist, then the power limit.
        val haveIgnoreBatteryOptimization = LocalCache.getObject("ignore_battery_opt") as Boolean?
        if (haveIgnoreBatteryOptimization == null) {
            //调转到禁用电池优化页
            LogUtil.loge(TAG,"禁用电池优化")
            // ignore_battery_opt is written only inside showBatteryOptimization, either at once if
            // already exempt or when the dialog button is tapped.
            showBatteryOptimization()
            return false
        }

        val addedToPowerWhitelist = LocalCache.getObject("add_power_white_list") as Boolean?
        if (addedToPowerWhitelist == null) {
            //跳转自启页
            LogUtil.loge(TAG,"跳转自启动")
            // showWhiteList suspends until the dialog button is tapped, and only then is
            // add_power_white_list stored and false returned.
            showWhiteList()
            LocalCache.cacheObject("add_power_white_list", true as Serializable)
            return false
        }

        if(PhoneUtil.isMIUI()){
            val releaseMiuiPowerReduction=LocalCache.getObject("release_power_limit") as Boolean?
            if(releaseMiuiPowerReduction==null){
                LogUtil.loge(TAG,"跳转后台高耗电")
                // The flag is stored after setPowerKeeper returns, whichever value it returns;
                // true (no dialog shown) lets this call return true straight into
                // checkClientVersion without storing first_run.
                return setPowerKeeper().also {
                    LogUtil.loge(TAG,"跳转后台高耗电完毕")
                    LocalCache.cacheObject("release_power_limit", true as Serializable)
                }

            }
        }
        LogUtil.loge(TAG,"checkFirstRun返回true")
        LocalCache.cacheObject("first_run", false as Serializable)

        return true
    }

    /**
     * Shows the power-limit dialog only if the explicit settings activity resolves and the button
     * label captured at entry is one of the two completed states; otherwise returns true and the
     * flow continues.
     */
    suspend fun setPowerKeeper():Boolean {
        val oldButtonVale=recheckBtn.text.toString()
        // The action is the app's own package name; the explicit component set below is what picks
        // the target activity.
        val intent= Intent(PhoneUtil.getAppPackageInfo(context).packageName)

        val componentName = ComponentName(
            "com.miui.powerkeeper",
            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity")
        intent.component = componentName
        intent.putExtra("package_name", mContext.packageName)
        intent.putExtra("package_label", mContext.resources.getString(com.util.lib.R.string.app_name))

        var resolveInfo: List<ResolveInfo> =
            mContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Example: detection passed manually, so the label is "检测完成，下一步", and the activity
        // resolves → dialog shown and coroutine suspended; if the activity does not resolve, this
        // returns true with no dialog.
        if (resolveInfo.size> 0 &&
           (TextUtils.equals("检测完成，下一步",oldButtonVale)||TextUtils.equals("检测完成，1秒后自动跳转...",oldButtonVale))) {
            // Capacity 1 lets offer in the click callback succeed without suspending, and receive
            // resumes this coroutine once the driver taps; the method then returns false so
            // checkFirstRun stops this round.
            val channel = Channel<Boolean>(1)
            val dialog = DialogUtil.create(this, "解除后台运行限制",
                "您正在使用小米手机，请点击【去设置】，" +
                        "并在接下来的后台配置界面里选择【无限制】，" +
                        "然后返回本司机端", "去设置", false
            )
            { dialog, which ->
                mContext.startActivity(intent)
                XToast.warning("请点击选择【无限制】选项", 5000)
                LocalCache.cacheObject("first_run", false as Serializable)
                channel.offer(true)
            }
            //等待用户点击【去设置】
            channel.receive()
            return false
        }else{
            return true
        }
    }

    /**
     * Not suspending: checkFirstRun returns false right after this, so the sequence resumes on a
     * later pass. When already exempt it stores the flag and reruns detection straight away.
     */
    private fun showBatteryOptimization() {
        if(PhoneUtil.hasIgnoredBatteryOptimization(this)) {
            LocalCache.cacheObject("ignore_battery_opt", true as Serializable)
            setDetectView()
        }else{
            val dialog = DialogUtil.create(this, "请禁用电池优化",
                "为了确保软件稳定运行，我们需要对你的手机进行设置，请在接下来的界面里点击【允许】", "去设置", false
            )
            { dialog, which ->
                LocalCache.cacheObject("ignore_battery_opt", true as Serializable)
                // The flag is stored before the system request opens, so a refusal there does not
                // bring this dialog back.
                PhoneUtil.ignoreBatteryOptimization(this)
            }
        }
    }

    /**
     * 点击检测项申请对应权限，点击按钮进入下一步或重新检测
     */
    override fun onClick(v: View) {
        // Clicks that DoubleClickPreventer rejects are dropped before any branch runs.
        if(doubleClickPreventer.checkInvalidClick(v)){
            return
        }
        // Each row branch asks for its group's permissions under the shared
        // REQUEST_EXTERNAL_STORAGE code, so onRequestPermissionsResult handles every group alike;
        // the network row opens data roaming settings instead, and its state refreshes on the next
        // onResume.
        when (v.id) {
            R.id.internet_signal_tv -> {
                val intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
                startActivity(intent)
            }
            R.id.gps_positioning_tv -> {
                val permissionsClass = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                                               Manifest.permission.ACCESS_COARSE_LOCATION)
                ActivityCompat.requestPermissions(this@SystemDetectionActivity, permissionsClass, REQUEST_EXTERNAL_STORAGE)
            }
            R.id.notification_tv -> {
                val permissionNotic = arrayOf(
                        Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                ActivityCompat.requestPermissions(this@SystemDetectionActivity, permissionNotic, REQUEST_EXTERNAL_STORAGE)
                // Overlay access goes through PhoneUtil.canDrawOverlays rather than
                // requestPermissions; it is called with true only when the call with false reports
                // no access.
                if (!PhoneUtil.canDrawOverlays(this, false)) {
                    PhoneUtil.canDrawOverlays(this, true)
                }
            }
            R.id.send_message_tv -> {
                val permissionsCcall = arrayOf(Manifest.permission.READ_SMS,
                                               Manifest.permission.SEND_SMS,
                                               Manifest.permission.RECEIVE_SMS,
                                               Manifest.permission.CALL_PHONE,
                                               Manifest.permission.READ_PHONE_STATE)
                ActivityCompat.requestPermissions(this@SystemDetectionActivity, permissionsCcall, REQUEST_EXTERNAL_STORAGE)
            }
            R.id.phone_permission_tv -> {
                val permissionCame = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                ActivityCompat.requestPermissions(this@SystemDetectionActivity, permissionCame, REQUEST_EXTERNAL_STORAGE)
            }
            R.id.file_permissions_tv -> {
                val permissionsRi = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,//写权限
                                            Manifest.permission.READ_EXTERNAL_STORAGE)//读权限
                ActivityCompat.requestPermissions(this@SystemDetectionActivity, permissionsRi, REQUEST_EXTERNAL_STORAGE)
            }
            R.id.recheck_btn->{
                // The button rechecks rather than trusting its visible label, so a manual tap
                // after a permission was revoked falls to the else branch.
                if (permissionSettings()) {
                    LogUtil.loge(TAG,"点击了下一步，检测通过")
                    // The pending auto-click is cancelled so a manual tap and the timer don't both
                    // start the setup flow.
                    delayFinishJob?.cancel()
                    // checkFirstRun may suspend on a dialog; checkClientVersion runs only after it
                    // returns true.
                    launch {
                        if(!checkFirstRun()) {
                            LogUtil.loge(TAG,"checkFirstRun检测不通过")
                            return@launch
                        }
                        LogUtil.loge(TAG,"checkClientVersion")
                        checkClientVersion()

                    }
                } else {
                    // The worker thread only posts UP_UI; MyHandler delivers it on the main
                    // looper, where setDetectView reruns the one-second detection.
                    Thread {
                        val msg = Message()
                        msg.what = UP_UI
                        handler.sendMessage(msg)
                    }.start()
                }
            }
        }
    }


    /**
     * Suspends until the driver taps the dialog button, which calls
     * AppWhiteListUtil.jumpStartInterface and then offers true, so this returns true.
     */
    private suspend fun showWhiteList(): Boolean {
        val channel = Channel<Boolean>(1)
        val dialog = DialogUtil.create(this@SystemDetectionActivity, "加入【自启动白名单】",
            "为了确保司机端稳定，点击【去设置】并选择【允许示例出行司机端自启动】", "去设置", false
        )
        { dialog, which ->
            AppWhiteListUtil.jumpStartInterface(this@SystemDetectionActivity);
            channel.offer(true)
        }
        return channel.receive()
    }

    /**
     * Blank stored code and name mean a first run: store current values and continue. Equal values
     * continue directly. Otherwise, with an active order the driver picks exit (which 0) or
     * upgrade; without one, data migrates at once. Example: stored "12"/"1.2", installed
     * "13"/"1.3", no active order → migrateDataAndNextStep("13", "1.3").
     */
    private fun checkClientVersion() {
        val localVersionCode = LocalCache.getStringNotNull("client_version_code", "")
        val localVersionName = LocalCache.getStringNotNull("client_version_name", "")
        val appVersionCode = PhoneUtil.getAppPackageInfo(DriverApplication.getApplication()).versionCode.toString()
        // The !! throws if the installed package info has a null versionName.
        val appVersionName = PhoneUtil.getAppPackageInfo(DriverApplication.getApplication()).versionName!!

        val hasOrder=DrivingModel.hasActiveOrder()
        if (TextUtils.isEmpty(localVersionCode) && TextUtils.isEmpty(localVersionName)) {
            //            首次运行，直接写入版本号
            LogUtil.loge(TAG,"第一次运行直接写入版本号并继续")
            LocalCache.cacheString("client_version_code", appVersionCode)
            LocalCache.cacheString("client_version_name", appVersionName)
            nextStep()
        } else {
            if (TextUtils.equals(appVersionCode, localVersionCode)
                && TextUtils.equals(appVersionName, localVersionName)) {
                //                版本一致，直接继续
                LogUtil.loge(TAG,"版本一致，直接继续")
                nextStep()
            } else {
                //版本不一致 需要确定下是否有单，再清空数据
                if (hasOrder) {
                    val message = "从【" + localVersionName + "】版升级警告"
                    DialogUtil.create(this@SystemDetectionActivity, message,
                            "检测到上一次可能有进行中的订单。如果你确认无进行中的订单，请【继续并升级】。如果你不确定，可以【立即退出】",
                            "立即退出",
                            "继续并升级",
                            true
                    ) { dialog, which ->
                        if (which == 0) {
                            // Choosing the first button ends the process at once, leaving the
                            // stored version unchanged so the same warning appears on the next
                            // launch.
                            System.exit(0)
                        } else {
                            LogUtil.loge(TAG,"司机确认清除数据以升级")
                            migrateDataAndNextStep(appVersionCode, appVersionName)
                        }
                    }
                } else {
                    LogUtil.loge(TAG,"版本不一致,但是没有单，直接迁移数据")
                    migrateDataAndNextStep(appVersionCode, appVersionName)
                }

            }
        }
    }

    /**
     * The driver's id, SN, token, password and three notification flags are read before the four
     * stores are cleared, then written back, so login survives an upgrade while everything else
     * cached is reset; the new version is stored last so the next launch sees equal versions.
     */
    private fun migrateDataAndNextStep(appVersionCode: String, appVersionName: String) {
        val driverId=DriverModel.getDriverId()
        val driverSN=DriverModel.getDriverSN()
        val driverToken=DriverModel.getToken()
        val driverPass=DriverModel.getPassword()
        // Defaults of true mean a flag that was never set is restored as true.
        val audioTips=SharedPreferencesUtil.getBoolean(DriverApplication.getApplication(), "audiotips", true)
        val smsTips=SharedPreferencesUtil.getBoolean(DriverApplication.getApplication(),"SendSMS", true)
        val orderPlayMusic=SharedPreferencesUtil.getBoolean(DriverApplication.getApplication(), "order_play_music", true)
        LocalCache.clear()
        DriverModel.clear()
        DrivingModel.clear()
        SharedPreferencesUtil.clear(DriverApplication.getApplication())
        DriverModel.saveDriverId(driverId)
        DriverModel.saveDriverSN(driverSN)
        DriverModel.saveToken(driverToken)
        DriverModel.savePassword(driverPass)
        SharedPreferencesUtil.saveBoolean(DriverApplication.getApplication(), "audiotips", audioTips)
        SharedPreferencesUtil.saveBoolean(DriverApplication.getApplication(),"SendSMS", smsTips)
        SharedPreferencesUtil.saveBoolean(DriverApplication.getApplication(), "order_play_music", orderPlayMusic)

        LocalCache.cacheString("client_version_code", appVersionCode)
        LocalCache.cacheString("client_version_name", appVersionName)

        nextStep()
    }

    /**
     * 处理下一步，登录或者首页
     */
    private fun nextStep() {
        // No FROM_KEY value opens LoginActivity; "main" brings MainActivity forward; any other
        // value just finishes this screen. The loading progress shown here is dismissed in
        // onDestroy.
        showLoadingProgress()
        val fromValue = intent.getStringExtra(FROM_KEY)
        if (TextUtils.isEmpty(fromValue)) {
            startActivity(Intent(this@SystemDetectionActivity, LoginActivity::class.java), Bundle())

        } else {
            if (FROM_VALUE_MAIN == fromValue) {
                MainActivity.bringToFront()
            }
        }
        finish()
    }

    /**
     * 设置正常颜色
     */
    private fun setNormalColor(textView: TextView) {
        textView.setBackgroundResource(R.color.system_detect_module_normal)
    }

    /**
     * 设置异常颜色
     */
    private fun setAbnormalColor(textView: TextView) {
        textView.setBackgroundResource(R.color.system_detect_module_abnormal)
    }

    override fun onDestroy() {
        dismissLoadingProgress()
        // Removing all callbacks and messages drops the pending one-second detection runnable and
        // any queued UP_UI, so no check runs after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // showRequestPermission is overwritten for each result, so it ends holding the rationale
        // flag of the last permission; with empty results the loop is skipped. A false
        // verifyPermissions shows PhoneUtil's tip dialog, otherwise detection reruns.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            val size = grantResults.size
            for (index in 0..size - 1) {
                showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])
                LogUtil.loge(TAG,"showRequestPermission==$showRequestPermission")

            }
            LogUtil.loge(TAG,"verifyPermissions==" + !PhoneUtil.verifyPermissions(grantResults))
            if (!PhoneUtil.verifyPermissions(grantResults)) {
                PhoneUtil.showTipsDialog(this)
            } else {
                setDetectView()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Detection reruns when resultCode equals
        // PhoneUtil.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION; onResume reruns it as well.
        if (resultCode == PhoneUtil.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION) {
            setDetectView()
        }

    }

    /**
     * 监听权限检测
     */
    private class MyHandler(activity: SystemDetectionActivity) : Handler() {
        /**
         * The weak reference lets the activity be collected while a message is queued; get then
         * returns null and the message is ignored.
         */
        private val ref: WeakReference<SystemDetectionActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            if (msg.what == UP_UI) {
                val activity = ref.get()
                activity?.setDetectView()
            }

        }
    }

    companion object {
        /**
         * 检测中
         */
        private const val STATE_CHECKING = "检测中...."
        /**
         * 检测完成
         */
        private const val STATE_FINISHED = "检测完成，下一步"
        /**
         * 重新检测
         */
        private const val STATE_RECHECK = "重新检测"

        /**
         * 自动检测完成
         */
        private const val STATE_AUTO_FINISH = "检测完成，1秒后自动跳转..."

        /**
         * One code for every permission group requested from onClick.
         */
        private const val REQUEST_EXTERNAL_STORAGE = 1

        /**
         * Same numeric value as REQUEST_EXTERNAL_STORAGE, but used only as a Message.what for
         * MyHandler.
         */
        private const val UP_UI = 1

        /**
         * 来源键
         */
        const val FROM_KEY = "from"
        /**
         * 来源值-首页
         */
        const val FROM_VALUE_MAIN = "main"
    }

}

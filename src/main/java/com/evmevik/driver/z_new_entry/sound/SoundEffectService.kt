/*
 * Routes the driver app's voice prompts: fixed Chinese sentences go to the speech engine, and
 * short clips go to SoundEffectPlayer instances or media helper singletons. Most clip methods
 * first read the audiotips preference, which defaults to true, and stay silent when it is false.
 * The delayed safety reminder runs as a coroutine on the main dispatcher. It is held in one Job
 * field, so a new request or stopDrive5MinNotify() cancels the pending one.
 */
package com.evmevik.driver.z_new_entry.sound

import android.os.Build

import com.evmevik.driver.activity.R
import com.evmevik.driver.util.ChargeErrorMediaUtils
import com.evmevik.driver.util.MonitorHomeMediaUtils
import com.evmevik.driver.util.ReceiveOrderMediaUtils
import com.evmevik.driver.util.SharedPreferencesUtil
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.util.SuccessfulPaymentMediaUtils
import com.evmevik.driver.util.WaitMediaUtils
import com.evmevik.driver.util.MyTimerUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.getSPBoolean
import com.callerex.oklib.util.SPUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 此处处理操作的声音播报.
 */
object SoundEffectService : CoroutineScope {

    /**
     * The context holds no Job, so launched coroutines have no shared parent and are cancelled
     * only through the stored Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    // 安全提醒的延迟毫秒数（1分钟）
    private val FIVE_MIN_MILLI = 1000L * 60

    /**
     * 开始服务后延迟播放的语音提醒
     */
    private var drive5MinNotify: Job? = null

    /**
     * 欢迎上线
     */
    private val welcomeOnlineSound: SoundEffectPlayer = SoundEffectPlayer(R.raw.happy_work, false, false)

    /**
     * 新订单推送
     */
    private val pushOrderSound: SoundEffectPlayer = SoundEffectPlayer(R.raw.near, true, true)

    /**
     * 服务开始1分钟后安全提醒
     */
    fun playDrive5MinNotify() {
        // Cancelling first keeps at most one reminder pending, so repeated calls restart the
        // 60-second wait.
        drive5MinNotify?.cancel()
        drive5MinNotify = launch {
            // Suspends for 60000 ms (1000 * 60) without blocking the main thread; a cancel during
            // this wait drops the reminder.
            delay(FIVE_MIN_MILLI)
            // The night branch speaks on every run, while the daytime sentence is gated by a
            // stored flag.
            if (MyTimerUtil.isCurrentInTimeScope(20,0,8,0)){
              //当前为夜间时间
                SpeechUtils.getInstance().speakText("尊敬的客户，您好，为了您的安全，请您坐好并系好安全带,夜间行车，为了确保乘客您的安全，您可以将您的行程分享给您的紧急联系人")
            }else{
                // Once the flag is stored as true below, later daytime reminders are skipped.
                if (!getSPBoolean("DRIVE_SAFETY_ALERT", false)) {
                    SpeechUtils.getInstance().speakText("您好，代驾服务已开始，请您坐好并系好安全带")
                    SPUtils.put(DriverApplication.getApplication(), "DRIVE_SAFETY_ALERT", true)
                }
            }

        }
    }

    /**
     * 取消尚未播放的安全提醒
     */
    fun stopDrive5MinNotify() {
        drive5MinNotify?.cancel()
        drive5MinNotify = null
    }

    fun playBeforeDriveNotify() {
        SpeechUtils.getInstance().speakText("请环车绕一周并与车主确认代驾前车辆的情况")
    }

    fun playDriveEndNotify() {
        SpeechUtils.getInstance().speakText("本次行程已结束，请提醒客户代驾结束并带好自己的随身物品，下车请注意安全")
    }

    fun rewardIncomeSuccessNotify(){
        SpeechUtils.getInstance().speakText("您有新的邀请奖励到账，请注意查收")
    }

    fun discountSuccessNotify(){
        SpeechUtils.getInstance().speakText("您有新的推荐新人奖励，请注意查看")
    }

    fun playOnlineWelcome() {
        if (SharedPreferencesUtil.getBoolean(DriverApplication.getApplication(), "audiotips", true)) {
            // Plays once with no vibration; calls made while the clip is still playing are ignored
            // by the player.
            welcomeOnlineSound.play()
        }

    }

    fun playSomeoneNeedDriverNearbyAndVibrate() {
        if (getSPBoolean("audiotips", true)) {
            // Loops the clip and vibrates until stopSomeoneNeedDriverNearbyAndVibrate() runs;
            // nothing here stops it automatically.
            pushOrderSound.play()
        }
    }

    fun stopSomeoneNeedDriverNearbyAndVibrate() {
        pushOrderSound.stop()
    }

    fun playCustomerPaySuccess(price:String) {
        // API 24 and above speaks the amount, so price "35" gives "收款成功35元"; older versions play a
        // fixed clip without the amount.
        if (Build.VERSION.SDK_INT > 23){
            //支付后播报支付状态
            SpeechUtils.getInstance().speakText("收款成功"+price+"元")
        }else{
            SuccessfulPaymentMediaUtils.getInstance(DriverApplication.getApplication()).play()
        }

    }

    // region 新的语音开始 ////////////////////////////////////

    fun playWarningForRunningInBackground() {
        if (SharedPreferencesUtil.getBoolean(DriverApplication.getApplication(), "audiotips", true)) {
            MonitorHomeMediaUtils.getInstance(DriverApplication.getApplication()).play()
        }
    }

    fun playPhase1Waiting() {
        if (SharedPreferencesUtil.getBoolean(DriverApplication.getApplication(), "audiotips", true)) {
            WaitMediaUtils.getInstance(DriverApplication.getApplication()).play()
        }
    }

    /**
     * 接单通知
     */
    fun playReceiveOrderNotify(){
        if (SharedPreferencesUtil.getBoolean(DriverApplication.getApplication(),"audiotips",true)){
            ReceiveOrderMediaUtils.getInstance(DriverApplication.getApplication()).play()
        }
    }

    /**
     * 开始计费失败播出
     */
    fun playChargeErrorMediaNotify(){
        if (SharedPreferencesUtil.getBoolean(DriverApplication.getApplication(),"audiotips",true)){
            ChargeErrorMediaUtils.getInstance(DriverApplication.getApplication()).play()
        }
    }

    // endregion 新的语音结束 ////////////////////////////////////
}

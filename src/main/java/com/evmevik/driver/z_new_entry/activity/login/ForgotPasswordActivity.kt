/*
 * Drives a password reset for a driver: the user enters a driver number and phone, requests a
 * verification code, then submits the code with a new password typed twice. Each click handler
 * validates input on the main thread and shows a dialog on the first failure. Only after all
 * checks pass does it launch a coroutine in the activity's scope that calls DriverApi behind a
 * loading indicator. A successful code send records the server time and starts a countdown
 * coroutine that keeps the send button disabled for SEND_CODE_TIMEOUT seconds. onDestroy cancels
 * both the countdown and the scope job.
 */
package com.evmevik.driver.z_new_entry.activity.login

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.activity.double_click.DoubleClickPreventer
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import com.gyf.immersionbar.ImmersionBar
import com.callerex.oklib.view.CommonToolBar
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ForgotPasswordActivity : BaseAppActivity(), CoroutineScope {
    private val job = Job()

    /**
     * The context carries a Job, so coroutines started with launch are cancelled together;
     * onDestroy cancels that job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * These lateinit views must be assigned before initView, initTitle or any click handler runs,
     * or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var phoneEt: EditText
    lateinit var driverSnEt: EditText
    lateinit var codeEt: EditText
    lateinit var passwordEt: EditText
    lateinit var passwordAgainEt: EditText
    lateinit var btnSendCode: Button
    lateinit var btnConfirm: Button
    lateinit var tbToolbar: CommonToolBar
    lateinit var versionTv: TextView

    private val doubleClickPreventer = DoubleClickPreventer()

    override fun onDestroy() {
        // The countdown is a child of job, and both are cancelled before super.onDestroy so no
        // coroutine updates views after destruction.
        sendCodeCountdownJob?.cancel()
        job.cancel()
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
        versionTv.text = PhoneUtil.getVersionName(this)
    }

    override fun initTitle() {
        super.initTitle()
        tbToolbar.setImmerseState(this, true)
            .setNavIcon(R.drawable.nsdk_ugc_icon_back)
            .setNavigationListener {
                finish()
            }
            .setCenterTitle("重置密码", 20, R.color.black)
    }

    fun onClickBack() {
        onBackPressed()
    }

    /**
     * prevSendCodeTimestamp starts at 0, so the first click passes the throttle check once server
     * time exceeds 60000 ms.
     */
    private var sendCodeCountdownJob: Job? = null
    private var prevSendCodeTimestamp = 0L
    fun onClickSendCode() {
        // The double-click check runs first, so a dropped click shows no validation dialog.
        if (doubleClickPreventer.checkInvalidClick(btnSendCode)) {
            return
        }
        if (driverSnEt.text.isBlank()) {
            dialogMsg("请输入司机编号")
            return
        }
        if (!PhoneUtil.isPhoneNum(phoneEt.text.toString())) {
            dialogMsg("请输入有效的手机号码")
            return
        }
        // Throttle check in server-time milliseconds. For example, after a send recorded at T, a
        // click at T+30000 is below T+60000 and is rejected.
        if (ServerTimeService.instance.serverTimeMilli < prevSendCodeTimestamp + SEND_CODE_TIMEOUT * 1000) {
            dialogMsg("发送验证码太频繁了")
            return
        }
        launch {
            showLoadingProgress()
            val phone = phoneEt.text.toString()
            val sn = driverSnEt.text.toString()
            val response = DriverApi.sendResetPasswordCode(phone, sn)
            dismissLoadingProgress()
            if (response.isSuccess) {
                // The confirm button is only enabled by a successful code send.
                btnConfirm.isEnabled = true
                DialogUtil.create(this@ForgotPasswordActivity, "提示", "验证码已发送", "知道了", false, { _, _ ->
                })
                // The timestamp is taken after the server answers, so the resend window starts at
                // success rather than at request time.
                prevSendCodeTimestamp = ServerTimeService.instance.serverTimeMilli
                startCountDown()
            } else {
                DialogUtil.create(this@ForgotPasswordActivity, "提示", response.msg, "知道了", false, { _, _ ->
                })
            }
        }
    }

    // Updates the send-code button every second until the resend timeout has passed
    private fun startCountDown() {
        sendCodeCountdownJob = launch {
            var loop = true
            while (isActive && loop) {
                // Example: delta 12300 ms gives ceil 13, so the label reads "47s重发". Once delta
                // passes 60000 ms, seconds exceeds the timeout and the else branch restores the
                // button and ends the loop.
                val delta = ServerTimeService.instance.serverTimeMilli - prevSendCodeTimestamp
                val seconds = ceil(delta / 1000.0)
                if (seconds > 0 && seconds <= SEND_CODE_TIMEOUT) {
                    btnSendCode.isEnabled = false
                    btnSendCode.setTextColor(resources.getColor(R.color.gray5))
                    btnSendCode.text = "${SEND_CODE_TIMEOUT - seconds.toInt()}s重发"
                    delay(1000)
                } else {
                    loop = false
                    btnSendCode.isEnabled = true
                    btnSendCode.setTextColor(resources.getColor(R.color.pickerview_timebtn_nor))
                    btnSendCode.setText(R.string.btn_send_code)
                }
            }
        }
    }

    fun onClickConfirm() {
        if (doubleClickPreventer.checkInvalidClick(btnConfirm)) {
            return
        }
        if (driverSnEt.text.isBlank()) {
            dialogMsg("请输入司机编号")
            return
        }
        if (!PhoneUtil.isPhoneNum(phoneEt.text.toString())) {
            dialogMsg("手机号码格式有误")
            return
        }
        if (codeEt.text.isBlank()) {
            dialogMsg("请输入验证码")
            return
        }
        if (passwordEt.text.isBlank()) {
            dialogMsg("请输入新的密码")
            return
        }
        // Both sides are converted to String, because comparing the Editable objects directly
        // would not compare their text.
        if (passwordEt.text.toString() != passwordAgainEt.text.toString()) {
            dialogMsg("两次输入的密码不一致")
            return
        }
        launch {
            showLoadingProgress()
            val phone = phoneEt.text.toString()
            val code = codeEt.text.toString()
            val password = passwordEt.text.toString()
            val sn = driverSnEt.text.toString()
            val response = DriverApi.resetPassword(phone, code, password, sn)
            dismissLoadingProgress()
            if (response.isSuccess) {
                // finish runs only when the user dismisses the success dialog, not when the
                // response arrives.
                DialogUtil.create(
                        this@ForgotPasswordActivity, "提示", "修改成功，请使用新密码登录", "知道了", false, { _, _ ->
                    finish()
                })
            } else {
                DialogUtil.create(this@ForgotPasswordActivity, "提示", response.msg, "知道了", false, { _, _ ->
                })
            }
        }
    }

    /**
     * The dialog has a null listener, so dismissing it does nothing further.
     */
    private fun dialogMsg(msg: String) {
        DialogUtil.create(this, "温馨提示", msg, "知道了", false, null)
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_forgot_password
    }

    companion object {
        /**
         * The value is in seconds; the throttle check multiplies it by 1000 to compare against
         * millisecond timestamps.
         */
        private const val SEND_CODE_TIMEOUT = 60
    }

}

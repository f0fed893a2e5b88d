/*
 * Lets a driver withdraw part of the cached balance, either to a bank card or to WeChat change,
 * and binds a WeChat account for the second route. The driver picks a route with two radio
 * buttons, which set applyMethod and swap the info panels. Confirm runs a shared amount check and
 * then a route-specific check, submits through ApplyCashApi in a coroutine, and on success writes
 * the reduced balance back to AppCacheManager and MainActivity. Binding sends a WeChat auth
 * request tagged with a random state, receives the reply through EventBus, then exchanges the code
 * for an openid and fetches the nickname. initView must run first, since it computes
 * appliableMoney and registers for the auth reply.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

import android.content.DialogInterface
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.activity.wxapi.WeiXinPayRegiterApi
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.widget.CircleImageView
import com.evmevik.driver.widget.ClearEditText
import com.evmevik.driver.widget.timepicker.OptionsPickerView
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.api.ApplyCashApi
import com.evmevik.driver.z_new_entry.api.WeixinApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.WeixinSendAuthRespEvent
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.setInvisible
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.toastError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.callerex.oklib.view.CommonToolBar
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.youth.xframe.widget.XToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.security.SecureRandom
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ApplyCashActivity : BaseAppActivity(), View.OnClickListener, CoroutineScope {

    /**
     * Parent of every coroutine launched here; onDestroy cancels it, so pending withdrawal or
     * WeChat calls stop before they can touch views of a destroyed activity.
     */
    private val job = Job()

    /**
     * With the main dispatcher in the context, every launched block resumes on the UI thread,
     * so views can be touched right after each suspend call.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    //toolbar
    lateinit var tb_toolbar: CommonToolBar

    //司机头像
    lateinit var driverLogoIv: CircleImageView

    lateinit var withdrawWay: TextView
    lateinit var noticeIcon: ImageView


    //提现范围
    lateinit var electronMoney: RelativeLayout
    lateinit var experienceCardMoney: RelativeLayout
    lateinit var electronIamge: ImageView
    lateinit var experienceCardIamge: ImageView
    lateinit var txtElectronMoney: TextView
    lateinit var txtExperienceCardMoney: TextView

    //提现金额
    lateinit var withdrawMoney: EditText

    //收款人姓名
    lateinit var account: ClearEditText


    //用户账户（工号）
    lateinit var username: TextView

    //头部显示余额
    lateinit var userMoney: TextView

    //选择银行类别，支行名称，卡号
    lateinit var bankTypeName: ClearEditText
    lateinit var bankNumber: ClearEditText
    lateinit var kaihuming: TextView
    lateinit var bankNameLayout: RelativeLayout
    internal var bankName: String = ""
    internal lateinit var bankNamePickerView: OptionsPickerView<*>
    lateinit var bankNameView: TextView
    lateinit var imageView1: ImageView

    //确认申请
    lateinit var confirm: Button

    lateinit var versionTv: TextView

    /**
     * Starts as the companion's fixed list of bank names.
     */
    internal var bankList = BANK_NAME
    lateinit var txtTips2: TextView
    /**
     * Whole yuan the driver may withdraw, set in initView from balance minus the minimum kept; it
     * stays 0 until then.
     */
    private var appliableMoney: Int = 0

    /**
     * Read from the cache when the activity object is built; a successful withdrawal rewrites its
     * driver_money and stores it back.
     */
    private var driverBean: DriverBean = AppCacheManager.getDriverData()

    /**
     * Stays null until one of the two radios is checked, and while null the confirm button does
     * nothing.
     */
    private var applyMethod: ApplyMethod? = null

    lateinit var radioChoiceUnionPay: RadioButton
    lateinit var radioChoiceWechatPay: RadioButton
    lateinit var applyToWeChatLayout: ConstraintLayout
    lateinit var applyToBankLayout: ConstraintLayout
    lateinit var wechatPayInfoLayout: View
    lateinit var unionPayInfoLayout: View

    lateinit var wechatStatus: TextView
    lateinit var btnBindWechat: Button
    /**
     * Set only by requestOpenId after a successful code exchange with a non-blank openid;
     * checkWeChatPayParam requires it before a WeChat withdrawal.
     */
    private var openId: String? = null
    /**
     * State string of the auth request in flight; the first reply that matches it clears it, so
     * later replies are dropped.
     */
    private var authState: String? = null

    companion object {

        private val BANK_NAME = listOf(
                "中国银行",
                "农业银行",
                "建设银行",
                "工商银行",
                "招商银行",
                "光大银行",
                "广发银行",
                "交通银行",
                "民生银行",
                "农村信用社",
                "农商银行"
        )

        @JvmStatic
        fun openApplyCashActivity() {
            // Started through the application object with no extras, so all data comes from
            // AppCacheManager.
            DriverApplication.getApplication().startNewActivity(ApplyCashActivity::class.java, null)
        }

    }

    override fun initLayoutId() = R.layout.activity_apply_cash_new

    override fun initTitle() {
        super.initTitle()
        tb_toolbar.setImmerseState(this, true)
                .setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener {
                    // Flushed at once because the activity is about to finish.
                    operateNotice("退出了“提现”界面", true)
                    finish()
                }
                .setCenterTitle("提现", 20, com.ysr.citypicker.R.color.white)
                .setRightTitle("提现记录", 16, com.ysr.citypicker.R.color.white)
                .isShowRightView(true)
                .setRightTitleListener {
                    val intent = Intent(context, ApplyCashRecordActivity::class.java)
                    startActivity(intent)
                }
    }

    override fun initView() {
        operateNotice("进入了“提现”界面；当前余额为${driverBean.driver_money}元", false)

        //可提现金额为总资产减去最低留账金额
        val money = driverBean.driver_money.toDouble().toInt()
        this.appliableMoney = Math.max(money - driverBean.least_cash_money, 0)

        withdrawMoney.hint = "最多可提现${this.appliableMoney}元"
        account.setText(driverBean.really_name)
        username.text = driverBean.driver_sn

        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.logo)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        Glide.with(this).load(driverBean.portrait).apply(options).into(driverLogoIv)

        confirm.setOnClickListener(this)
        noticeIcon.setOnClickListener(this)
        electronMoney.setOnClickListener(this)

        versionTv.text = PhoneUtil.getVersionName(this)

        // The tip text from the layout is used as a format template, with the minimum kept balance
        // filled in.
        var text2 = txtTips2.text.toString()
        text2 = String.format(text2, driverBean.least_cash_money)
        txtTips2.text = text2

        // Both radios share one handler that unchecks the other, which keeps them mutually
        // exclusive without a RadioGroup.
        radioChoiceUnionPay.setOnCheckedChangeListener { button, isChecked -> onRadioButtonChanged(button, isChecked) }
        radioChoiceWechatPay.setOnCheckedChangeListener { button, isChecked -> onRadioButtonChanged(button, isChecked) }
        applyToWeChatLayout.isClickable = true
        applyToWeChatLayout.setOnClickListener(this)
        applyToBankLayout.isClickable = true
        applyToBankLayout.setOnClickListener(this)

        btnBindWechat.setOnClickListener(this)

        // Bank names are loaded inside a coroutine owned by job, so the load is cancelled along
        // with the activity.
        initBankNames()

        // Required for onWeixinSendAuthRespEvent to receive WeChat auth replies.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Cancels pending coroutines before the base class tears the activity down.
        job.cancel()
        super.onDestroy()
    }

    private fun initBankNames() = launch {
        loadBankNames()
    }

    private fun onRadioButtonChanged(button: CompoundButton, isChecked: Boolean) {
        // Uncheck events are ignored, so when a branch below unchecks the other radio, that
        // callback returns here and does not switch the method back.
        if (!isChecked) return

        when (button) {
            radioChoiceUnionPay -> {
                changeApplyMethodTo(ApplyMethod.UNION_PAY)
                radioChoiceWechatPay.isChecked = false
            }
            radioChoiceWechatPay -> {
                changeApplyMethodTo(ApplyMethod.WECHAT_PAY)
                radioChoiceUnionPay.isChecked = false
            }
        }
    }

    private fun changeApplyMethodTo(method: ApplyMethod) {
        // Re-checking the current method changes nothing and skips the layout updates.
        if (applyMethod == method) return
        applyMethod = method
        wechatPayInfoLayout.setVisible(method == ApplyMethod.WECHAT_PAY)
        unionPayInfoLayout.setVisible(method == ApplyMethod.UNION_PAY)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping anywhere on a row checks its radio, which goes through onRadioButtonChanged.
            R.id.apply_to_bank_layout -> radioChoiceUnionPay.isChecked = true
            R.id.apply_to_wechat_layout -> radioChoiceWechatPay.isChecked = true

            R.id.electron_money -> {
                val driver_money = driverBean.driver_money
                // A zero balance blocks this range; otherwise it is marked selected by showing its
                // check image, which checkCommonParam reads.
                if (driver_money.toDouble() == 0.0) {
                    XToast.error("无可提现金额")
                    return
                }
                electronIamge.visibility = View.VISIBLE
                experienceCardIamge.visibility = View.GONE
            }

            R.id.btn_wechat -> bindWeChat()

            R.id.confirm -> {
                // The elvis return leaves onClick when no route has been chosen yet.
                when (applyMethod ?: return) {
                    ApplyMethod.WECHAT_PAY -> applyToWeChat()
                    ApplyMethod.UNION_PAY -> applyToBank()
                }
            }

            R.id.notice_icon -> DialogUtil.create_cash_notice(this, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        }
    }

    private fun applyToBank() {
        // The trim predicate strips spaces and control characters at both ends.
        val money = withdrawMoney.text.toString().trim { it <= ' ' }
        val accountName = account.text.toString().trim { it <= ' ' }
        val branchName = bankTypeName.text.toString().trim { it <= ' ' }
        val cardNumber = bankNumber.text.toString().trim { it <= ' ' }

        // The amount is checked first, then the bank fields; the first failed check shows a toast
        // and stops the request.
        if (!checkCommonParam(money)) return
        if (!checkUnionPayParam()) return

        operateNotice("点击了“确认申请”按钮，提现方式：银行卡提现金额：" + money + "元，开户名：" + accountName + ",银行名称："
                + bankName + ",开户银行: " + branchName + ",卡号：" + cardNumber + ",", false)

        //开始提现
        launch {
            // The launched block runs on the main thread, so the spinner and the toasts after the
            // suspend call touch views directly.
            showLoadingProgress()
            val response = ApplyCashApi.applyToBank(
                money,
                cardNumber, accountName, bankName, branchName
            )
            dismissLoadingProgress()

            if (response.isSuccess) {
                XToast.normal("提现成功")
                operateNotice("银行卡提现成功", true)

                // The new balance is worked out locally from the amount field, e.g. "1234.56"
                // minus "500" gives 734.56, stored as "734.56".
                val withDrawMoney = withdrawMoney.text.toString()
                val driver_money = driverBean.driver_money
                val useMoney = java.lang.Double.parseDouble(driver_money) - java.lang.Double.parseDouble(withDrawMoney)
                // Locale.US keeps the decimal separator a dot whatever the device locale, so the
                // stored string parses again with parseDouble.
                val dec = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))    //构造方法的字符格式这里如果小数不足2位,会以0补足.
                val format = dec.format(useMoney)
                driverBean.setDriver_money(format)
                AppCacheManager.setDriverData(driverBean)

                // MainActivity is told the new balance before this screen closes.
                MainActivity.driverMoneyChanged(useMoney)
                finish()
            } else {
                dismissLoadingProgress()
                operateNotice("银行卡提现失败，后台返回" + response.msg, true)
                XToast.normal(response.msg)
            }
        }
    }

    private fun applyToWeChat() {
        val money = withdrawMoney.text.toString().trim { it <= ' ' }
        if (!checkCommonParam(money)) return
        if (!checkWeChatPayParam()) return

        operateNotice("点击了“确认申请”按钮，提现方式：微信零钱提现金额：" + money + "元，"
                + "OpenId：" + openId + ","
                + "卡号：" + bankNumber.text + ",", false)

        //开始提现
        launch {
            showLoadingProgress()
            // The non-null assertion relies on checkWeChatPayParam having just rejected a null or
            // blank openId, and nothing here sets it back to null.
            val response = ApplyCashApi.applyToWeChat(money, openId!!)
            dismissLoadingProgress()

            if (response.isSuccess) {
                XToast.normal("微信提现成功")
                operateNotice("微信提现成功", true)
                val driver_money = driverBean.driver_money
                // Same local balance update as the bank route, e.g. 1000.00 minus 300 gives
                // "700.00".
                val useMoney = java.lang.Double.parseDouble(driver_money) - java.lang.Double.parseDouble(withdrawMoney.text.toString())
                val dec = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))    //构造方法的字符格式这里如果小数不足2位,会以0补足.
                val format = dec.format(useMoney)
                driverBean.setDriver_money(format)
                AppCacheManager.setDriverData(driverBean)
                MainActivity.driverMoneyChanged(useMoney)
                finish()
            } else {
                dismissLoadingProgress()
                operateNotice("微信提现失败，后台返回" + response.msg, true)
                XToast.normal(response.msg)
            }
        }
    }

    /**
     * Checks run in order: empty, not above zero, above the limit, not whole hundreds. The first
     * that fails shows a toast and returns false.
     */
    private fun checkCommonParam(money: String): Boolean {
        if (TextUtils.isEmpty(money)) {
            XToast.error("请输入提现金额")
            return false
        }
        val _money = money.toInt()
        if (_money <= 0) {
            XToast.error("提现金额不能不能小于零")
            return false
        }
        // Both range images are compared with the same appliableMoney limit.
        if (electronIamge.visibility == View.VISIBLE && appliableMoney < _money) {
            XToast.error("超过可提现金额")
            return false
        }
        if (experienceCardIamge.visibility == View.VISIBLE && appliableMoney < _money) {
            XToast.error("超过可提现金额")
            return false
        }

        // e.g. 1000 passes, while 1050 fails because 1050 % 100 is 50.
        if (_money % 100 != 0) { //提现金额须为100的整数倍
            XToast.error("提现金额必须为整百")
            return false
        }
        return true
    }

    private fun checkUnionPayParam(): Boolean {
        val accountName = account.text.toString().trim { it <= ' ' }
        val branchName = bankTypeName.text.toString().trim { it <= ' ' }
        val cardNumber = bankNumber.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(accountName)) {
            XToast.error("请输入开户名")
            return false
        }
        // bankName is read from the field, not from an input box, so this check fails until that
        // field is given a value.
        if (TextUtils.isEmpty(bankName)) {
            XToast.error("请选择银行名称")
            return false
        }
        if (TextUtils.isEmpty(branchName)) {
            XToast.error("请输入开户支行")
            return false
        }
        if (TextUtils.isEmpty(cardNumber)) {
            XToast.error("请输入银行卡号")
            return false
        }

        return true
    }

    private fun checkWeChatPayParam(): Boolean {
        // Catches both a WeChat account that was never bound and a blank openid.
        if (openId.isNullOrBlank()) {
            toastError("请先登录微信")
            return false
        }
        return true
    }


    private fun bindWeChat() {
        if (!PhoneUtil.isWxAppInstalled(
                this,
                "YOUR_WX_APP_ID"
            )) {
            DialogUtil.create(
                this, "微信未安装", "本机仍未安装微信，请先安装微信再绑定", "好的",
                true, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
            return
        }

        // Masking with Long.MAX_VALUE clears the sign bit, so the state is a non-negative decimal
        // string; it is stored before sending so the reply can be matched.
        val state = (SecureRandom().nextLong() and Long.MAX_VALUE).toString()
        authState = state
        val req = WeiXinPayRegiterApi.buildAuthRequest(state)
        val sendSuccess = WeiXinPayRegiterApi.regApi(this).sendReq(req)
        // If the request could not be sent, authState keeps the value it was just given.
        if (!sendSuccess) {
            toastError("跳转到微信失败")
        }
    }

    /**
     * Flushing writes the log entry at once; it is used on exit and for final withdrawal results.
     */
    private fun operateNotice(str: String, flush: Boolean) {
        if (flush) {
            DriverOperationLogger.logDriverActionAndFlush(str, false)
        } else {
            DriverOperationLogger.logDriverAction(str, false)
        }
    }

    /**
     * Delivered on the main thread, so dialogs and launches below are UI-safe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinSendAuthRespEvent(event: WeixinSendAuthRespEvent) {
        val resp = event.resp
        val expectedState = authState
        // Replies that arrive when no request is pending, or that carry another state, are
        // ignored.
        if (expectedState == null || resp.state != expectedState) {
            return
        }
        // The state is consumed before the code is checked, so a cancellation and a success both
        // end the pending request.
        authState = null
        // A null code means the user did not approve the request in WeChat.
        if (resp.code == null) {
            //用户取消了授权
            DialogUtil.create(this, "授权失败", "请在微信中同意授权", "确定", false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            return
        }
        LogUtil.loge(this.TAG, "获取微信code成功" + resp.code)

        // The code exchange is a network call, so it runs in a coroutine on this scope.
        launch { requestOpenId(resp.code) }
    }

    private suspend fun requestOpenId(code: String) {

        showLoadingProgress("正在换取凭证...")

        LogUtil.loge(this.TAG, "发起换取access_token, code:$code")
        val response = WeixinApi.getAccessToken(code)
        // The spinner is dismissed before the outcome is checked, so it closes on every path.
        dismissLoadingProgress()

        if (!response.isSuccess) {
            DialogUtil.create(this, "绑定失败", response.msg, "确定", false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            return
        }

        val json = response.json

        // A successful HTTP response can still carry an error in its JSON body; any errcode key
        // present is treated as failure.
        val errCode = json.getInteger("errcode")
        if (errCode != null) {
            DialogUtil.create(this, "绑定失败", "微信后台返回错误码:" + errCode!!, "确定", false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            return
        }

        val _openId = json.getString("openid")
        LogUtil.loge(this.TAG, "发起换取access_token成功, openid:$_openId")

        // A reply without an openid counts as a malformed response.
        if (_openId.isNullOrBlank()) {
            DialogUtil.create(this, "绑定失败", "微信后台返回格式错误", "确定", false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            return
        }

        // openId is stored before user info is fetched, so a WeChat withdrawal is possible even if
        // fetching the nickname fails.
        openId = _openId

        val accessToken = json.getString("access_token")
        // Runs in a new coroutine that does not block this one, which returns straight away.
        launch { requestUserInfo(accessToken, _openId) }
    }

    /**
     * Shows the nickname in a dialog and in the status label when the call succeeds; any transport
     * error or errcode ends with a failure dialog.
     */
    internal suspend fun requestUserInfo(accessToken: String, openId: String) {
        showLoadingProgress("正在获取您的微信用户信息...")

        LogUtil.loge(this.TAG, "发起获取user_info, openid:" + openId)
        val response = WeixinApi.getUserInfo(accessToken, openId)
        dismissLoadingProgress()

        if (!response.isSuccess) {
            DialogUtil.create(this, "获取微信用户信息失败", response.msg, "确定", false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            return
        }

        val json = response.json
        // As in requestOpenId, an errcode in the body is treated as failure even though the HTTP
        // call succeeded.
        val errCode = json.getInteger("errcode")
        if (errCode != null) {
            DialogUtil.create(
                this,
                "获取微信用户信息失败",
                "错误码:" + errCode!!,
                "确定",
                false,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
            return
        }

        val nickname = json.getString("nickname")
        LogUtil.loge(this.TAG, "发起获取user_info成功, nickname:$nickname")
        DialogUtil.create(this, "绑定成功", "成功绑定微信:$nickname", "好的", false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        onBindSuccess(nickname)
    }

    /**
     * Puts the nickname in the status label and hides the bind button.
     */
    private fun onBindSuccess(nickname: String) {
        wechatStatus.text = nickname
        btnBindWechat.setInvisible()
    }
}

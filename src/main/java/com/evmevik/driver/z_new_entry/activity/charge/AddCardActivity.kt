/*
 * Shows a dialog-styled screen where the driver enters an experience card number and password,
 * verifies them through OrderApi, and applies a verified card to ChargeModel. On confirm, the
 * inputs are checked for blanks and a coroutine on the main dispatcher shows a progress indicator,
 * calls the API, parses the result into AddCardNewBean, updates ChargeModel, posts an
 * ExperienceCardAddedEvent and flushes. Each step is written to both the order log and the driver
 * log through operateNotice, which needs orderId to be set in initVariable first. The view fields
 * are lateinit and must be assigned before initView runs.
 */
package com.evmevik.driver.z_new_entry.activity.charge

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.toastSuccess
import com.evmevik.driver.z_new_entry.activity.charge.bean.AddCardNewBean
import com.evmevik.driver.z_new_entry.activity.charge.model.ChargeModel
import com.evmevik.driver.z_new_entry.activity.charge.model.ExperienceCardAddedEvent
import com.evmevik.driver.z_new_entry.api.OrderApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger

import java.math.BigDecimal

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddCardActivity : BaseAppActivity(), CoroutineScope {
    /**
     * Launched blocks start on the main thread, so the progress, toast and finish calls inside
     * them run there.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main

    lateinit var cardNum: EditText
    lateinit var cardPsd: EditText
    lateinit var btnConfirm: TextView
    lateinit var btnCancle: TextView
    // Activity already declares getTitle(), so the getter gets its own JVM name
    @get:JvmName("getTitle_2")
    lateinit var title: TextView
    lateinit var view: View
    lateinit var versionTv: TextView
    private lateinit var orderId: String

    override fun initVariable() {
        super.initVariable()
        // The !! throws when the intent has no "order_id"; operateNotice reads orderId, so this
        // must run before initView logs anything.
        orderId = intent.getStringExtra("order_id")!!
    }

    override fun initView() {
        operateNotice("弹出了“添加体验卡”弹框")
        // 设置app版本名称
        versionTv.text = PhoneUtil.getVersionName(this)
        btnCancle.setOnClickListener {
            operateNotice("“取消”按钮，关闭了“添加体验卡”弹框")
            finish()
        }
        btnConfirm.setOnClickListener {
            val userInputCardNum = cardNum.text.toString()
            val userInputCardPsd = cardPsd.text.toString()
            // Input made only of spaces counts as blank, so "   " shows the error toast and no
            // request is sent.
            if (userInputCardNum.isNullOrBlank() || userInputCardPsd.isNullOrBlank()) {
                toastError("请正确输入卡号和卡密")
            } else {
                // The password is never written to the logs, only masked as ******.
                operateNotice("选择了“确定”按钮，关闭了“添加体验卡”弹框，体验卡卡号为：$userInputCardNum，卡密：******")
                initDataNet(userInputCardNum, userInputCardPsd)
            }
        }
    }

    private fun initDataNet(cardNo: String, password: String) {
        this.launch {
            showLoadingProgress()
            val response = OrderApi.verifyTrialCard(cardNo, password)
            // The progress is dismissed before the result is checked, so it closes on both the
            // success and the failure branch.
            dismissLoadingProgress()
            if (response.isSuccess) {
                val bean: AddCardNewBean = try {
                    JSONObject.parseObject(response.result, AddCardNewBean::class.java)
                } catch (e: Exception) {
                    reportException(e)
                    LogUtil.loge(TAG, "解析体验卡信息失败", e)
                    toastError("解析体验卡信息失败")
                    // This leaves only the coroutine: the dialog stays open and ChargeModel is not
                    // touched.
                    return@launch
                }
                // The value goes through its string form, so one printing as 50.5 becomes exactly
                // BigDecimal 50.5.
                val faceAmountStr = bean.money.toString()
                //转换为BigDecimal，以便后续使用
                val faceAmount = BigDecimal(faceAmountStr)

                // ChargeModel is updated before the event is posted and then flushed.
                ChargeModel.updateExperienceCard(bean.card_id, bean.money)

                ChargeModel.EVENT_BUS.post(
                    ExperienceCardAddedEvent(
                        bean.card_id,
                        faceAmount
                    )
                )

                ChargeModel.flush()

                operateNotice("添加体验卡成功 卡号:${bean.card_id} 卡密:****** 面值:${bean.money}")
                toastSuccess("添加体验卡成功")
                finish()
            } else {
                // On failure the dialog stays open so the driver can correct the input and retry.
                operateNotice("添加体验卡失败, 卡号:$cardNo 卡密:******,错误信息:${response.msg}")
                toastError("添加体验卡失败:${response.msg}")
            }
        }
    }

    fun operateNotice(str: String) {
        // One message feeds two logs: the order log keyed by orderId and the driver log.
        OrderOperationLogger.logOrderAction(orderId, str)
        DriverOperationLogger.logDriverAction(str, true)
    }

    override fun initLayoutId(): Int {
        return com.evmevik.driver.activity.R.layout.dialog_add_card_new
    }

}

/*
 * Turns JPush custom messages into app reactions. Each message body is parsed as JSON, and its
 * "type" field picks a branch that changes order state, plays sound or speech, shows toasts and
 * notifications, and resets or signals the main screen. All handling runs in a coroutine on the
 * main dispatcher. A message with no "type" is handled as a new order. The type "3", and any value
 * with no branch below, leads to nothing after logging.
 */
package com.evmevik.driver.z_new_entry.receiver

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.FirstEvent
import com.evmevik.driver.util.JSONHelper
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.toastInfo
import com.evmevik.driver.z_new_entry.toastSuccess
import com.evmevik.driver.z_new_entry.activity.cur_order.NextOrderActivity
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.events.MoneyCodePaySuccessEvent
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

class JpushReceiver : JPushMessageReceiver(), CoroutineScope {

    companion object {
        val TAG = JpushReceiver::class.java.simpleName
    }

    /**
     * Each launch in onMessage starts on the Android main thread, which is where the toasts,
     * notifications and activity calls in every branch run.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onMessage(context: Context, msg: CustomMessage) {
        launch {
            val pushStr = msg.message
            LogUtil.loge(TAG, "收到了推送，推送内容:$pushStr")
            DriverOperationLogger.logDriverAction("收到了推送，推送内容:$pushStr")
            // A body that fails to parse is passed to reportException, and the coroutine returns,
            // so no branch runs for it.
            val json: JSONObject = try {
                JSON.parseObject(pushStr)
            } catch (e: Exception) {
                reportException(RuntimeException("解析推送内容失败", e))
                return@launch
            }
            // toString lets both string and number values match the cases. For example, {"type":2}
            // yields the Integer 2, whose text "2" takes the cancel branch. A missing key gives
            // null and the new-order branch.
            val typeStr = json["type"]?.toString()
            when (typeStr) {
                // 没有 type 字段的推送按新订单处理
                null -> {
                    LogUtil.loge(TAG, "这里收到了模拟延迟推送消息")
                    // Open next-order screens are closed first, whichever way the active-order
                    // check below goes.
                    NextOrderActivity.closeAll()
                    // Only when no order is active does the driver get the nearby sound, the
                    // notification and the order flow. Otherwise the sound and vibration are
                    // stopped.
                    if (!DrivingModel.hasActiveOrder()) {
                        LogUtil.loge(TAG, "这里跳转首页")
                        SoundEffectService.playSomeoneNeedDriverNearbyAndVibrate()
                        MyNotificationManager.showPushOrderNotify("司机端新订单!", "赶快点击接取")
                        DriverOperationLogger.logDriverAction("收到了推送，订单未确认接取，准备弹出接单啦界面")
                        MainActivity.checkAndContinueOrder()
                    } else {
                        DriverOperationLogger.logDriverAction("收到了推送，订单已确认接取，无需弹出接单啦界面")
                        SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
                    }
                }

                "2" -> {
                    DriverOperationLogger.logDriverAction("收到了推送，订单被取消")
                    toastInfo("安代驾提醒您：您的订单已经被用户取消", 1)
                    LogUtil.loge(TAG, "收到了推送，订单被取消1")
                    SpeechUtils.getInstance().speakText("订单已经被取消")
                    // On cancel, setExpectFree runs before the order notification is removed and
                    // the main screen is reset.
                    DriverModel.setExpectFree()
                    MyNotificationManager.removePushOrderNotify()
                    MainActivity.resetAndBringToFront()
                    LogUtil.loge(TAG, "收到了推送，订单被取消2")
                }
                "3" -> {
                    // do nothing
                }
                "4" -> {
                    MainActivity.resetAndBringToFront()
                    MyNotificationManager.removePushOrderNotify()
                }
                "5" -> {
                    DriverOperationLogger.logDriverAction("收到了推送，订单已经通过系统后台报单成功")
                    toastSuccess("安代驾提醒您：您的订单已经通过系统后台报单成功")
                    DriverModel.setExpectFree()
                    MainActivity.resetAndBringToFront()
                    MyNotificationManager.removePushOrderNotify()
                    SpeechUtils.getInstance().speakText("后台报单成功")
                }
                "6" -> {
                    DriverOperationLogger.logDriverAction("收到了推送，后台报单通知修改公里数")
                    // Posts the type string with TYPE_FRUSH on the default EventBus. Type "8"
                    // below posts an event of the same shape.
                    EventBus.getDefault().post(FirstEvent(typeStr, FirstEvent.TYPE_FRUSH))
                }
                "7" -> {
                    DriverOperationLogger.logDriverAction("收到了推送，订单已经通过收款码支付成功")
                    // The content and is_succeed fields are read again from the raw string through
                    // JSONHelper, not from the parsed json object.
                    val message = JSONHelper.getContent(pushStr)
                    // Success needs is_succeed to equal "1" exactly. Any other value, null
                    // included, gives false.
                    val success = JSONHelper.getIs_succeed(pushStr) == "1"
                    val moneyCodePaySuccessEvent = MoneyCodePaySuccessEvent(success, message)
                    LogUtil.loge(TAG, "收款码推送:$pushStr")
                    SpeechUtils.getInstance().speakText("收款成功")
                    // The same event goes straight to MainActivity and then to EventBus
                    // subscribers. "收款成功" has already been spoken whatever the success flag is.
                    MainActivity.onQRCodePaySuccess(moneyCodePaySuccessEvent)
                    EventBus.getDefault().post(moneyCodePaySuccessEvent)
                }
                "9" -> {
                    MainActivity.rewardIncomeSuccess()
                }
                "8" -> {
                    DriverOperationLogger.logDriverAction("收到了推送，收款码支付失败")
                    toastError("安代驾提醒您：收款码支付失败")
                    EventBus.getDefault().post(FirstEvent(typeStr, FirstEvent.TYPE_FRUSH))
                }
                "10" -> {
                    MainActivity.discountJPush()
                }
            }
        }
    }

}

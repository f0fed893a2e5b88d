/*
 * Coordinates the driver's main map screen with the server: each action starts a coroutine on the
 * main thread, calls one of the API objects, and then updates the view, the shared caches or the
 * stored preferences with the result. Driver status is an integer with three values here: 0 is
 * offline, 1 is in service and 2 is free. On success, the state-change and driver-info paths both
 * go through changeViewDriverState and persist the status under LOCAL_ONLINE_STATE. Most actions
 * show the view's loading progress and then dismiss it. Most paths that parse the JSON body with
 * fastjson log or report a parse failure and show a toast.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.presenter

import android.app.Activity
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.JsonUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.activity.charge.EnterprisOrderActivity
import com.evmevik.driver.z_new_entry.activity.cur_order.CurOrderActivity
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.activity.main_map.bean.ContinueOrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NoticeBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.dialog.BadWeatherWarningDialogFactory
import com.evmevik.driver.z_new_entry.api.AnnouncementApi
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.api.EasemobApi
import com.evmevik.driver.z_new_entry.api.OrderApi
import com.evmevik.driver.z_new_entry.api.UpdateApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.base.CheckNoticeInfo
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.toastSuccess
import com.evmevik.driver.z_new_entry.weather.WeatherService
import com.callerex.oklib.util.SPUtils
import com.util.lib.http.StateCode
import com.youth.xframe.widget.XToast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainPresenter(private val view: MainActivity) : CoroutineScope {

    companion object {
        private val TAG = MainPresenter::class.java.simpleName
    }

    /**
     * Every launch block in this presenter starts on the Android main thread, so the view methods
     * are called there.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Used as the Android context for SPUtils writes and as the Activity that hosts the
     * bad-weather dialog.
     */
    private var context = view as BaseAppActivity

    // 手动上线成功后是否播放欢迎语音
    private var isPlay:Boolean = true

    /**
     * Requests status 2. Only callers that pass fromManual = true can trigger the welcome sound
     * and the bad-weather dialog.
     */
    fun markDriverStateFree(forceLogin:Int, fromManual: Boolean = false) {
        changeDriverState(2, forceLogin, fromManual)
    }

    /**
     * Requests status 1 with forceLogin fixed at 2 and without the manual-online extras.
     */
    fun markDriverStateInService() {
        changeDriverState(1, 2, false)
    }

    /**
     * Requests status 0. The view then drops its system-order and active-order flags.
     */
    fun markDriverOffline() {
        changeDriverState(0, 2, false)
    }

    /**
     * Returns the server's is_disabled flag. If that value cannot be read, the error is reported
     * and the client is treated as disabled (true). A failed request is treated as not disabled
     * (false), so a network error does not lock the driver out.
     */
    suspend fun checkCurrentClientDisabled(): Boolean {
        view.showLoadingProgress()
        val response = UpdateApi.checkCurrentClientDisabled()
        view.dismissLoadingProgress()
        if (response.isSuccess) {
            return try {
                response.asJson.getBooleanValue("is_disabled")
            } catch (e: Throwable) {
                LogUtil.loge(TAG, "检查客户端禁用情况失败", e)
                reportException(RuntimeException("检查客户端禁用情况失败", e))
                true
            }
        }else{
            return false
        }
    }

    /**
     * The online animation is stopped whatever the outcome. On success the new status is both
     * shown and persisted. On failure, a NO_FINISH_ORDER code sends the driver back into the
     * unfinished order instead of showing a prompt.
     */
    private fun changeDriverState(state: Int, forceLogin: Int, fromManual: Boolean) {
        launch {
            view.showLoadingProgress()
            val response = DriverApi.updateDriverState(state, forceLogin)
            view.dismissLoadingProgress()
            view.stopOnlineAnimation()
            if (response.isSuccess) {
                changeViewDriverState(state, fromManual)
                SPUtils.put(context, AppConstant.LOCAL_ONLINE_STATE, state)

                // For example, markDriverStateFree(1) leaves fromManual false, so the driver goes
                // online silently. markDriverStateFree(1, true) plays the welcome sound, but only
                // while isPlay is true.
                if (state == 2 && isPlay && fromManual) {
                    SoundEffectService.playOnlineWelcome()
                }
            } else {
                AppCacheManager.getDriverData()
                if (StateCode.NO_FINISH_ORDER.stateCode == response.stateCode) {
                    LogUtil.loge("234", "未完成订单")
                    // This starts a separate coroutine. Its re-entry guard keeps a second
                    // concurrent resume request from being sent.
                    continueOrder()
                } else {
                    view.onlinePrompt(response.stateCode, response.msg)
                }
            }
        }
    }

    /**
     * Maps a status to the view. Statuses 0 and 2 clear DrivingModel's system-order and
     * active-order flags, 1 keeps them, and any other value changes nothing.
     */
    private fun changeViewDriverState(state: Int, fromManual:Boolean = false) {
        if (state == 0) {
            view.stateWorkup()
            DrivingModel.deleteHasSysOrder()
            DrivingModel.deleteHasActiveOrder()
        } else if (state == 1) {
            view.stateService()
        } else if (state == 2) {
            view.stateFree()
            view.waitOrderAnim(true)
            DrivingModel.deleteHasSysOrder()
            DrivingModel.deleteHasActiveOrder()
            // The weather warning appears only when the driver goes free by a manual action, not
            // when a loaded status is applied.
            if (fromManual&&WeatherService.isBadWeather()) {
                BadWeatherWarningDialogFactory.show(context as Activity)
            }
        }
    }

    fun loadDriverInfo(){
        launch {
            loadDriverInfoAsync()
        }
    }

    /**
     * On success, caches the parsed DriverBean, saves its driver_sn and kefu_phone, and applies
     * and persists its status. On failure, falls back to the cached driver data and reports a load
     * error when that cache has no driver_id.
     */
    suspend fun loadDriverInfoAsync() {
        view.showLoadingProgress("正在加载司机信息...")
        val response = DriverApi.loadDriverInfo()
        if (response.isSuccess) {
            // Progress is dismissed before parsing so that the early return on a parse error does
            // not leave the spinner showing.
            view.dismissLoadingProgress()
            val bean: DriverBean
            try {
                bean = JSONObject.parseObject(response.result, DriverBean::class.java)
            } catch (e: Exception) {
                reportException(e)
                LogUtil.loge(TAG, "Failed to load DriverInfo.", e)
                toastError("加载司机信息数据失败")
                return
            }
            AppCacheManager.setDriverData(bean)
            DriverModel.saveDriverSN(bean.driver_sn)
            DriverModel.saveServiceCenterPhone(bean.kefu_phone)
            // fromManual is left at its default false, so loading info never plays sounds or shows
            // the weather dialog.
            changeViewDriverState(bean.status)
            SPUtils.put(context, AppConstant.LOCAL_ONLINE_STATE, bean.status)
            // Runs as its own coroutine and is not awaited, so setDriverData below does not wait
            // for the new-user status.
            getNewUserStatus(bean.driver_id)
            view.setDriverData(bean)
        } else {
            view.dismissLoadingProgress()
            view.showToast(response.msg)
            val driverData = AppCacheManager.getDriverData()
            view.setDriverData(driverData)
            if (TextUtils.isEmpty(driverData.driver_id)) {
                view.loadInfoError()
            }
        }
    }

    /**
     * A blank body or "{}" counts as no unread notices, and an empty list is still passed to the
     * view. A parse failure leaves the view's current notices untouched.
     */
    fun loadUnreadNotice() {
        launch {
            view.showLoadingProgress()
            val response = AnnouncementApi.loadUnReadNotice()
            view.dismissLoadingProgress()
            if (response.isSuccess) {
                var beans: List<NoticeBean>
                beans = if (response.result.isBlank() || "{}" == response.result) {
                    emptyList()
                } else {
                    try {
                        JSONObject.parseArray(response.result, NoticeBean::class.java)
                    } catch (e: Exception) {
                        LogUtil.loge(TAG, "Failed to load unread notice.", e)
                        toastError("加载未读消息失败")
                        return@launch
                    }
                }
                view.setNoticeData(beans)
            } else {
                view.showToast(response.msg)
            }
        }
    }
    /**
     * Same flow as loadUnreadNotice, but with no loading indicator, parsing into CheckNoticeInfo
     * and delivering the result through view.dianxinGonggao.
     */
    fun getDianxinGonggao() {
        launch {
            val response = AnnouncementApi.getDianxinGonggao()
            if (response.isSuccess) {
                var beans: List<CheckNoticeInfo>
                if (response.result.isBlank() || "{}" == response.result) {
                    beans = emptyList()
                } else {
                    try {
                        beans = JSONObject.parseArray(response.result, CheckNoticeInfo::class.java)
                    } catch (e: Exception) {
                        LogUtil.loge(TAG, "Failed to load unread notice.", e)
                        toastError("加载海报失败")
                        return@launch
                    }
                }
                view.dianxinGonggao(beans)
            } else {
                view.showToast(response.msg)
            }
        }
    }

    /**
     * Re-entry guard for continueOrderAsync. It is set before the billing check and cleared on
     * every return path after that point, so an overlapping call returns null instead of sending a
     * second request.
     */
    private var isLoadingContinueOrder = false

    fun continueOrder(){
        launch {
            continueOrderAsync()
        }
    }

    suspend fun continueOrderAsync(): ContinueOrderBean? {
        // The nearby-request sound and vibration stop even when the guard makes this call return
        // at once.
        SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
        if (isLoadingContinueOrder) {
            return null
        }
        isLoadingContinueOrder = true
        // A billing standard must be available before an order is resumed. If loading it fails,
        // the resume is abandoned and null is returned.
        if (DrivingModel.getCurrentBillingStandard() == null) {
            val success = DrivingModel.loadBillingStandard(view as BaseAppActivity)
            if (success) {
                DrivingModel.refreshBillingStandard()
            } else {
                toastError("加载收费标准失败，请手动刷新")
                isLoadingContinueOrder = false
                return null
            }
        }
        view.showLoadingProgress()
        val response = OrderApi.continueOrder()
        view.dismissLoadingProgress()
        isLoadingContinueOrder = false
        if (response.isSuccess) {
            val bean: ContinueOrderBean
            try {
                bean = JSONObject.parseObject(response.result, ContinueOrderBean::class.java)
            } catch (e: Exception) {
                reportException(e)
                LogUtil.loge(TAG, "Failed to continue order.", e)
                toastError("恢复订单状态失败，请手动刷新")
                return null
            }
            // order_info is read only when has_order is 1. onContinueOrder still receives the bean
            // either way, so the view handles the no-order case too.
            if (bean.has_order == 1) {
                view.clearOrderCacheIfOrderChanged(bean.order_info.order_id)
            }
            view.onContinueOrder(bean)
            return bean
        } else {
            view.showToast(response.msg)
        }
        // Reached after a failed request. The caller gets null here, just as it does when the call
        // is busy, the billing standard cannot be loaded or parsing fails.
        return null
    }

    fun loadNearbyDriver(location: UniversalLocation) {
        launch {
            // The server receives truncated coordinate strings, not full-precision ones.
            val response = DriverApi.loadNearbyDriver(location.getTruncatedLatitudeString(), location.getTruncatedLongitudeString())
            if (response.isSuccess) {
                val nearbyDrivers: List<NearDriverBean>
                try {
                    // A null parse result, such as for an empty body, becomes an empty list, so
                    // the view always receives a list.
                    nearbyDrivers = JSONObject.parseArray(response.result, NearDriverBean::class.java) ?: emptyList()
                } catch (e: Exception) {
                    reportException(e)
                    LogUtil.loge(TAG, "Failed to load nearby driver.", e)
                    toastError("加载附近司机失败")
                    return@launch
                }

                val myDriverId = DriverModel.getDriverId()
                // 自己排在最后
                val sortedList = nearbyDrivers.sortedWith(Comparator { o1, o2 ->
                    when (myDriverId) {
                        o2.driver_id -> -1
                        o1.driver_id -> 1
                        else -> 0
                    }
                })
                view.loadNearbyDriver(sortedList)
            } else {
                view.showToast(response.msg)
            }
        }
    }


    /**
     * Accepts or rejects a dispatched order. It returns false only for a parse failure, a refused
     * rejection (-5) or an unlisted failure code; every other handled outcome returns true.
     */
    suspend fun sureOrder(send_order_driver_id: String?, accept: Boolean): Boolean {
        view.showLoadingProgress()
        val response = OrderApi.sureOrder(send_order_driver_id, accept)
        view.dismissLoadingProgress()
        if (response.isSuccess) {
            // An accepted order is cached, marked active and opened in the enterprise order screen
            // when eq_type is 1, otherwise in the current-order screen.
            if (accept) {
                val bean: OrderBean
                try {
                    bean = JSONObject.parseObject(response.result, OrderBean::class.java)
                } catch (e: Exception) {
                    reportException(e)
                    LogUtil.loge(TAG, "Failed to accept system order.", e)
                    toastError("系统单接单失败")
                    return false
                }
                view.clearOrderCacheIfOrderChanged(bean.order_id)
                SoundEffectService.playReceiveOrderNotify()
                DrivingModel.setHasActiveOrder()
                AppCacheManager.setOrderData(bean)
                // A missing recent address only triggers a warning; the order screen still opens.
                if (MainLocationService.getRecentAddress().isBlank()) {
                    XToast.error("获取当前定位失败，可能会影响开车")
                }
                if (bean.eq_type==1){
                    EnterprisOrderActivity.openEnterprisOrderActivity(null)
                }else{
                    CurOrderActivity.openCurrentOrderActivity(null)
                }
            } else {
                DrivingModel.deleteHasActiveOrder()
            }
            return true
        }else if (!accept && response.stateCode == 2) {
            DrivingModel.deleteHasActiveOrder()
            toastSuccess(response.msg)
            return true
        } else if (!accept && response.stateCode == -2) {
            DrivingModel.deleteHasActiveOrder()
            toastSuccess(response.msg)
            return true
        } else if (!accept && response.stateCode == -5) {
            LogUtil.loge(TAG, "订单不能拒单")
            toastError("此单不能拒单，请点击接单按钮")
            return false
        } else if (response.stateCode == 0) {
            toastError(response.msg)
            return true
        } else if (accept && response.stateCode == -2) {
            toastError(response.msg)
            return true
        } else if (accept && response.stateCode == -4) {
            toastError(response.msg)
            return true
        } else {
            toastError("操作失败:" + response.msg)
            return false
        }
    }

    /**
     * Same request-and-report flow as createEasemobUser: the view is told of success, and
     * otherwise the server message is shown.
     */
    fun useYouDou(){
        launch {
            view.showLoadingProgress()
            val response = DriverApi.useYouDou()
            view.dismissLoadingProgress()
            if (response.isSuccess){
                view.onUseYouDouSuccess()
            }else{
                view.showToast(response.msg)
            }
        }
    }

    fun createEasemobUser(){
        launch {
            view.showLoadingProgress()
            val response = EasemobApi.createEasemobUser()
            view.dismissLoadingProgress()
            if (response.isSuccess){
                view.createEasemobonSuccess()
            }else{
                view.showToast(response.msg)
            }
        }
    }

    /**
     * Runs without a loading indicator and hands the raw result string to the view for
     * interpretation.
     */
    fun checkAgentUpdate(){
        launch { val response = UpdateApi.checkAgentUpdate()
            if (response.isSuccess) {
                view.checkAgentUpdateData(response.result)
            } else {
                toastError("检查更新失败")
            }

        }

    }

    /**
     * Reads rule_explain and id from the result. A parse exception is only reported, and a failed
     * response is ignored without any message.
     */
    private fun getNewUserStatus(driverId:String){
        launch {
            view.showLoadingProgress()
            val response = DriverApi.getNewUserStatus(driverId)
            view.dismissLoadingProgress()
            if (response.isSuccess){
                try {
                    val rule_explain = JsonUtil.getValue(response.result,"rule_explain")
                    val id = JsonUtil.getValue(response.result,"id")
                    view.newUserSuccess(rule_explain,id)
                }catch (e:Exception){
                    reportException(e)
                }
            }
        }
    }
}

/*
 * Starts one location SDK proxy and sends every fix to the registered listeners, after first
 * working out whether the fix lies in the driver's own region. Start, stop, registration and
 * delivery all hold the object's lock, so the listener list is not changed by another thread
 * during a delivery. MainActivity registers in initVariable and unregisters in onDestroy.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.Manifest

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.location.EmptyLocation
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger

/**
 * 定位服务：启动百度定位，并把定位结果分发给已注册的监听器
 */
object MainLocationService {

    private val TAG = MainLocationService::class.java.simpleName

    /**
     * Holds each listener at most once; destroy empties it, so listeners must register again after
     * a restart.
     */
    private val listeners = ArrayList<UniversalLocationListener>()

    private var serviceProxy: SdkLocationServiceProxy? = null

    /**
     * Recomputed on every fix from the region name and the fix's city and district.
     */
    var isDriverInOwnRegion = false
        private set

    @Volatile
    var hasStarted = false
        private set

    /**
     * Used until setDriverData supplies the real region name.
     */
    private var _driverRegionName = "未知区域"

    /**
     * Empty until the service has started and produced a location.
     */
    fun getRecentAddress(): String {
        return serviceProxy?.getCurrentLocation()?.address ?: ""
    }

    fun getRecentLocation(): UniversalLocation {
        return serviceProxy?.getCurrentLocation() ?: EmptyLocation
    }

    fun isDriverInOwnRegionStr(): String {
        return if (isDriverInOwnRegion) "在司机所属地区" else " 不在司机所属地区"
    }

    /**
     * 幂等，请随意调用
     */
    @Synchronized
    fun init() {
        if (hasStarted) {
            return
        }
        // Returns before hasStarted is set, so a later init after permission is granted can still
        // start the service.
        if (PhoneUtil.lacksPermission(DriverApplication.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }
        hasStarted = true
        DriverOperationLogger.logDriverAction("定位服务被启动")
        // The proxy reports fixes to onReceiveLocation below.
        serviceProxy = BaiduLocationServiceProxy(this::onReceiveLocation).apply { init() }
    }

    /**
     * 幂等，请随意调用
     */
    @Synchronized
    fun destroy() {
        if (!hasStarted) {
            return
        }
        DriverOperationLogger.logDriverAction("定位服务被销毁")
        hasStarted = false
        serviceProxy?.destroy()
        serviceProxy = null
        listeners.clear()
    }

    @Synchronized
    fun registerListener(listener: UniversalLocationListener) {
        // 添加前判断一下，避免重复添加
        if (listeners.indexOf(listener) == -1) {
            listeners.add(listener)
        }
    }

    @Synchronized
    fun unregisterListener(listener: UniversalLocationListener) {
        listeners.remove(listener)
    }

    fun updateDriverRegionName(value: String) {
        _driverRegionName = value
    }

    @Synchronized
    private fun onReceiveLocation(location: UniversalLocation) {
        isDriverInOwnRegion = PhoneUtil.ifAddress(_driverRegionName, location.city, location.district)
        for (listener in listeners) {
            // A listener that throws is logged and reported, and the remaining listeners still get
            // the fix.
            try {
                listener.onReceiveLocation(location)
            } catch (e: Exception) {
                LogUtil.loge(TAG, "Exception occurred when calling location listener.", e)
                reportException(RuntimeException("调用定位监听器失败", e))
            }
        }
    }
}

/*
 * Wraps the Baidu LocationClient so that each valid fix becomes a UniversalLocation, is cached,
 * and is pushed to the listener passed to the constructor. init must run before destroy, because
 * both use the lateinit client. init builds the client with getLocationClientOption, registers
 * this object as its listener, starts foreground location with a mute notification, and launches a
 * watchdog coroutine on the main thread. onReceiveLocation drops null and invalid reports, maps
 * the SDK's locType to a LocationDataSource and turns the report time into epoch seconds. destroy
 * cancels the watchdog before it unregisters and stops the client.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.os.Environment
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.TimeUtils
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.activity.main_map.utlis.SaveDeviceMessageInfo
import com.evmevik.driver.z_new_entry.location.BaiduLocation
import com.evmevik.driver.z_new_entry.location.LocationDataSource
import com.evmevik.driver.z_new_entry.location.SdkType
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager
import com.evmevik.driver.z_new_entry.toastWarn
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BaiduLocationServiceProxy(
    listener: (UniversalLocation) -> Unit
) : SdkLocationServiceProxy(listener), BDLocationListener, CoroutineScope {

    /**
     * One formatter is shared by every report, and the SDK's time string must match this pattern
     * or parse throws ParseException.
     */
    private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.PRC)
    private lateinit var client: LocationClient

    /**
     * Holds the last accepted fix; it stays null until the first valid report and destroy does not
     * clear it.
     */
    private var _currentLocation: UniversalLocation? = null

    override fun getCurrentLocation(): UniversalLocation? = _currentLocation

    override val sdkType: SdkType = SdkType.BAIDU

    /**
     * Because the context is Main, the watchdog loop and its client calls run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun init() {
        LogUtil.loge(TAG, "init")
        client = LocationClient(DriverApplication.getApplication(), getLocationClientOption())
        //声明LocationClient类
        client.registerLocationListener(this)
        //注册监听函数
        val notification = MyNotificationManager.buildMuteNotification(
            "示例出行定位服务", "正在进行后台定位"
        )
        client.disableLocInForeground(true)
        // 3939 is the notification id handed to the SDK's foreground mode together with the mute
        // notification.
        client.enableLocInForeground(3939, notification)
        client.start()

        // 定时检查定位服务状态，异常停止时尝试重启
        job = launch {
            if (!isActive) {
                return@launch
            }
            // The first check waits one scan span (2000 ms), which gives client.start time to take
            // effect.
            delay(LOCATION_SCAN_SPAN.toLong())
            while (true) {
                // A stopped client is restarted and the loop waits 5000 ms, then the usual 2000
                // ms, so the next check comes 7000 ms after the restart.
                if (!client.isStarted) {
                    client.restart()
                    LogUtil.loge(TAG, "定位服务意外停止，正尝试重启")
                    delay(RESTART_WAIT_TIME.toLong())
                } else {
                    // A return of 1 from requestLocation is handled the same way as a stopped
                    // client.
                    val requestResult = client.requestLocation()
                    if (requestResult == 1) {
                        client.restart()
                        LogUtil.loge(TAG, "定位服务意外停止，正尝试重启")
                        delay(RESTART_WAIT_TIME.toLong())
                    }
                }
                // Besides this check, delay throws CancellationException once job is cancelled,
                // which also ends the loop.
                if (!isActive) {
                    break
                }
                delay(LOCATION_SCAN_SPAN.toLong())
            }
        }
    }

    /**
     * Set only by init; destroy still needs init to have run, because it touches the lateinit
     * client.
     */
    private var job: Job? = null

    override fun destroy() {
        job?.cancel()
        client.disableLocInForeground(true)
        client.unRegisterLocationListener(this)
        LogUtil.loge(TAG, "destroy")
        client.stop()
    }

    /**
     * Asks for GPS, bd09ll coordinates, addresses and high-accuracy mode, with cached fixes
     * disabled and a 5000 ms wifi cache timeout.
     */
    private fun getLocationClientOption(): LocationClientOption {
        val option = LocationClientOption()
        option.setOpenGps(true)
        // 打开gps
        option.wifiCacheTimeOut = 5 * 1000
        option.setCoorType("bd09ll")
        // 返回的定位结果是百度经纬度
        option.setIsNeedAddress(true)
        option.setEnableSimulateGps(false)
        option.setLocationNotify(false)
        option.setIgnoreKillProcess(true)
        option.setProdName("example_driver")
        // 产品线名称
        option.disableLocCache = true
        // 禁止启用缓存定位
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy) // 设置定位模式为高精度
        return option
    }

    override fun onReceiveLocation(location: BDLocation?) {
        if (location == null) {
            toastWarn("当前所处位置GPS信号较差")
            LogUtil.loge(TAG, "Baidu sdk location report null!")
            return
        }
        // An invalid fix only gets a toast and a log, so _currentLocation keeps the previous fix
        // and the listener is not called.
        if (!UniversalLocation.isValidLocation(location.longitude, location.latitude)) {
            toastWarn("当前所处位置暂时无法定位")
            LogUtil.loge(TAG, "定位到非洲去了 lng:${location.longitude} lat:${location.latitude}")
        } else {
            var locationDataSource: LocationDataSource? = null
            // Every branch assigns a value, so locationDataSource is never null after this when;
            // only network fixes are split further, by networkLocationType.
            when (location.locType) {
                BDLocation.TypeGpsLocation -> {
                    //61
                    locationDataSource = LocationDataSource.GPS
                }
                BDLocation.TypeCacheLocation -> {
                    //65
                    locationDataSource = LocationDataSource.CACHED
                }
                BDLocation.TypeNetWorkLocation -> {
                    //161
                    val networkLocationType = location.networkLocationType
                    if (networkLocationType != null)
                        when (networkLocationType) {
                            "wf" -> {//wifi定位结果
                                locationDataSource = LocationDataSource.WIFI
                            }
                            "cl" -> {//cell定位结果
                                locationDataSource = LocationDataSource.CELL
                            }
                            else -> {
                                locationDataSource = LocationDataSource.UNKNOWN
                            }
                        }
                    else {
                        locationDataSource = LocationDataSource.UNKNOWN
                    }
                }
                else -> {
                    locationDataSource = LocationDataSource.UNKNOWN
                }
            }
            // getTime gives milliseconds and the division gives whole seconds; for example,
            // 1,700,000,000,123 ms becomes 1,700,000,000 s, and toInt overflows past 2,147,483,647
            // seconds.
            val simpleDateFormat = DATE_FORMAT.parse(location.time)
            val time = simpleDateFormat.time / 1000
            val universalLocation = BaiduLocation(location, time.toInt(), locationDataSource)
            // The cache is updated before the listener runs, so a listener that calls
            // getCurrentLocation sees the new fix.
            _currentLocation = universalLocation
            listener.invoke(universalLocation)
        }
    }

    /**
     * Builds one line of text; a null report writes null fields and -1 satellites, and the line
     * goes to a file under the external storage root.
     */
    private fun writeToFile(location: BDLocation?) {
        val text = if (location == null) {
            "Time = " + TimeUtils.getStringDate() +
                    "  Latitude = " + null +
                    "  Longitude = " + null +
                    "  Speed = " + null +
                    "  NetworkLocationType = " + null +
                    "  GPSAccuracy = " + null +
                    "  GPSSatelliteNum = " + -1
        } else {
            "Time = " + TimeUtils.getStringDate() +
                    "  Latitude = " + location.latitude +
                    "  Longitude = " + location.longitude +
                    "  Speed = " + location.speed +
                    "  NetworkLocationType = " + location.networkLocationType +
                    "  GPSAccuracy = " + location.gpsAccuracyStatus +
                    "  GPSSatelliteNum = " + location.satelliteNumber
        }
        SaveDeviceMessageInfo.writeTxtToFile(
            text,
            Environment.getExternalStorageDirectory().absolutePath + File.separator,
            "123.txt"
        )
    }

    companion object {
        /**
         * Both values are in milliseconds and are used by the watchdog loop in init.
         */
        private const val LOCATION_SCAN_SPAN = 2000
        private const val RESTART_WAIT_TIME = 5000
        internal val TAG = BaiduLocationServiceProxy::class.java.simpleName
    }
}

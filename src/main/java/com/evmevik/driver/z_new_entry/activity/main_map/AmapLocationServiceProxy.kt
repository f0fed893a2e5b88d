/*
 * Wraps an AMap location client as a location proxy that reports positions as UniversalLocation
 * values to the listener given at construction. init builds a client with a continuous
 * high-accuracy option, registers this object as its listener, starts it in background mode with a
 * notification, and schedules a one-time restart check on the main thread. Each callback to
 * onLocationChanged drops null, failed or invalid fixes. A usable fix has its source type mapped,
 * is truncated to six decimals and converted from GCJ-02 to BD09, then is stored as the current
 * location and pushed to the listener. destroy undoes init, so init must come first, and
 * getCurrentLocation stays null until the first usable fix.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.location.GaodeLocation
import com.evmevik.driver.z_new_entry.location.LocationDataSource
import com.evmevik.driver.z_new_entry.location.SdkType
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.toastInfo
import com.evmevik.driver.z_new_entry.toastWarn
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.youth.xframe.XFrame
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AmapLocationServiceProxy(listener: (UniversalLocation) -> Unit) : SdkLocationServiceProxy(listener),
    AMapLocationListener, CoroutineScope {

    private val TAG = "AmapLocationServiceProxy"

    private val NOTIFICATION_CHANNEL_NAME = "BackgroundLocation" //通知栏

    /**
     * Set after the first channel creation, so later notifications on Android O and above reuse
     * the channel without creating it again. The flag belongs to this instance only.
     */
    private var isCreateChannel = false //是否创建了通道

    /**
     * Holds the one-shot restart check. It is cancelled before being replaced, so calling init
     * again leaves only one pending check.
     */
    private var job: Job? = null

    private var client: AMapLocationClient? = null

    /**
     * Holds the last accepted fix. Failed callbacks return early without touching it, so readers
     * keep seeing the previous fix.
     */
    private var _currentLocation: UniversalLocation? = null

    /**
     * Launched coroutines run on the main thread. This scope has no Job of its own, so they are
     * cancelled only through job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override val sdkType: SdkType
        get() = SdkType.AMAP

    override fun getCurrentLocation(): UniversalLocation? = _currentLocation

    override fun init() {
        // The option and the listener are set before startLocation, so the first fix already uses
        // them and reaches onLocationChanged.
        val client = AMapLocationClient(DriverApplication.getApplication()).apply {
            val defaultOption = getDefaultOption();
            setLocationOption(defaultOption)
            setLocationListener(this@AmapLocationServiceProxy)

            startLocation()
            enableBackgroundLocation(3939, buildNotification())
        }
        this.client = client

        job?.cancel()
        // Runs once, 2000 ms after init. If the client reports it is not started, startLocation is
        // called one more time, and there are no further retries.
        job = launch {
            delay(2000L)
            if (!client.isStarted) {
                LogUtil.loge(TAG, "定位服务意外停止，正尝试重启")
                client.startLocation()
            }
        }
    }

    override fun destroy() {
        job?.cancel()
        client?.disableBackgroundLocation(true)
        client?.unRegisterLocationListener(this@AmapLocationServiceProxy)
        client?.stopLocation()
    }

    private val TRUNCATED_FORMAT = DecimalFormat("#.######", DecimalFormatSymbols(Locale.US))

    /**
     * The converter is created only on the first usable fix and reused after that.
     */
    private val convertor: CoordinateConverter by lazy {
        CoordinateConverter()
    }

    override fun onLocationChanged(result: AMapLocation?) {
        if (null == result) {//未接收到定位数据
            toastWarn("当前所处位置GPS信号较差")
            LogUtil.loge(TAG, "Amap sdk location report null!")
            return
        }
        if (result.errorCode != 0) {//定位异常
            val errorMsg: String = when (result.errorCode) {
                2 -> "高德定位:仅扫描到单个WiFi，且无基站信息"
                4 -> "高德定位:网络信号弱"
                7 -> "高德定位:鉴权失败"
                9 -> "高德定位:初始化异常"
                13 -> "高德定位:无法获取定位，请保持应用在前台"
                else -> "高德定位错误码:${result.errorCode} 描述:${result.errorInfo}"
            }
            // Code 13 is shown only while an order is active, and every other error code is always
            // shown.
            if (DrivingModel.hasActiveOrder() || result.errorCode != 13)
                toastInfo(errorMsg)
            return
        }
        if (!UniversalLocation.isValidLocation(result.longitude, result.latitude)) {
            toastWarn("当前所处位置暂时无法定位")
            LogUtil.loge(TAG, "定位到非洲去了 lng:${result.longitude} lat:${result.latitude}")
            return
        }
        // Location types 4 and 9 count as cached, and any type not listed maps to UNKNOWN.
        val dataSource = when (result.locationType) {
            AMapLocation.LOCATION_TYPE_GPS -> LocationDataSource.GPS
            6 -> LocationDataSource.CELL
            5 -> LocationDataSource.WIFI
            4, 9 -> LocationDataSource.CACHED //返回缓存位置
            else -> LocationDataSource.UNKNOWN
        }
        // The SDK time is in milliseconds and is cut down to whole seconds. For example,
        // 1700000000123 becomes 1700000000.
        val locationTime = (result.time / 1000).toInt()
        val latitude = TRUNCATED_FORMAT.format(result.latitude).toDouble()
        val longitude = TRUNCATED_FORMAT.format(result.longitude).toDouble()
        //将高德坐标(GCJ-02)转换为百度坐标(BD09)
        val latLng = convertor.from(CoordinateConverter.CoordType.COMMON).coord(LatLng(latitude, longitude)).convert()

        // Receives the converted BD09 longitude first, then latitude, along with the raw result
        // that still carries its unconverted coordinates.
        val dataAmap =
            GaodeLocation(latLng.longitude, latLng.latitude, result, locationTime, dataSource)
        // This is stored before the listener runs, so a listener that calls getCurrentLocation
        // sees this fix.
        _currentLocation = dataAmap
        listener.invoke(dataAmap)
    }

    /**
     * A fresh option is built on each init. setLocationProtocol is a static setter, so it applies
     * beyond this client.
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //高精度模式
            isGpsFirst = true //GPS优先
            isSensorEnable = false //不使用传感器
            isWifiScan = true //开启wifi扫描
            isLocationCacheEnable = false //不使用缓存定位
            isOnceLocation = false //持续定位
            isOnceLocationLatest = false
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
            geoLanguage = AMapLocationClientOption.GeoLanguage.ZH
            httpTimeOut = 30000L //30秒超时
            interval = 2000L //2秒定位一次
            isNeedAddress = true //返回地址信息
        }
    }

    private fun buildNotification(): Notification {
        val builder: Notification.Builder
        val icon = R.drawable.ic_launcher
        //创建一个NotificationManager的引用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android-o之后需要使用渠道
            val mNotificationManager =
                XFrame.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // On Android O and above, the package name serves as the channel id, both when
            // creating the channel and when building the notification.
            val channelId = DriverApplication.getApplication().packageName
            //通过通知管理器来创建渠道
            if (!isCreateChannel) {
                val name = NOTIFICATION_CHANNEL_NAME
                val importance = NotificationManager.IMPORTANCE_DEFAULT


                val notificationChannel = NotificationChannel(channelId, name, importance)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.BLUE //指示灯颜色
                notificationChannel.setShowBadge(true) //允许显示角标

                mNotificationManager.createNotificationChannel(notificationChannel)
                isCreateChannel = true
            }
            builder = Notification.Builder(DriverApplication.getApplication(), channelId)
        } else {
            builder = Notification.Builder(DriverApplication.getApplication())
        }
        builder.apply {
            setSmallIcon(icon)
            setContentTitle("安代驾后台定位功能")
            setContentText("正在后台运行")
            setWhen(System.currentTimeMillis())
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.build()
        } else {
            builder.notification
        }
    }

}

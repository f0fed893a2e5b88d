/*
 * Keeps a cached current-weather reading for the device's area, refreshed from the Baidu weather
 * API. The first access runs init, which reads the API key from the manifest metadata and starts a
 * loop that checks every 60 seconds. checkWeather starts an extra check on demand. Each check
 * stops early if the last success was under two minutes ago (unless forced), if the location is
 * invalid, or if it has no adCode. Otherwise it requests the weather, and on success it replaces
 * the cached reading and timestamp and posts a WeatherUpdatedEvent. Both fields are volatile
 * because checks run on IO threads while callers read weatherInfo.
 */
package com.evmevik.driver.z_new_entry.weather

import android.content.pm.PackageManager
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.events.WeatherUpdatedEvent
import com.evmevik.driver.z_new_entry.getJsonAsync
import com.util.lib.http.HttpUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

//天气服务
object WeatherService : CoroutineScope {

    /**
     * The context carries no Job, so each launch creates a separate top-level coroutine. Only the
     * stored job reference can cancel the polling loop.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    private const val BAIDU_KEY = "com.baidu.lbsapi.API_KEY"

    private val TAG = WeatherService::class.java.simpleName

    /**
     * Assigned once in init. It becomes an empty string when the metadata key is absent.
     */
    private val BAIDU_API_KEY: String

    /**
     * Updated only after a successful fetch, so a failed request is retried on the next tick.
     */
    @Volatile
    private var _prevCheckTime = 0L

    //120秒内不重新获取天气
    private const val UPDATE_MIN_INTERVAL = 1000L * 60 * 2 //两分钟

    /**
     * The default reading has code 0, so isBadWeather() is false until the first fetch succeeds.
     */
    @Volatile
    private var _weatherInfo = WeatherInfo(text = "晴",
            temp = 0,
            feelsLike = 0,
            humidity = 0,
            windClass = "未知", //风力等级
            windDirection = "未知" //风向

    )

    val weatherInfo: WeatherInfo
        get() = _weatherInfo

    fun isBadWeather(): Boolean = weatherInfo.isBadWeather

    private var job: Job? = null

    init {
        val context = DriverApplication.getApplication()

        BAIDU_API_KEY = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString(BAIDU_KEY) ?: ""

        // The first tick comes after 60 s. Because of the two-minute interval, a tick right after
        // a success is skipped, so fetches happen roughly every other tick.
        job = launch {
            while (isActive) {
                delay(60000L) //60秒
                checkWeatherAsync(false)
            }
        }
    }

    /**
     * Returns at once. isForce skips only the interval check, not the location checks, and
     * overlapping calls can run concurrently.
     */
    fun checkWeather(isForce: Boolean = false) {
        launch {
            checkWeatherAsync(isForce)
        }
    }

    private suspend fun checkWeatherAsync(isForce: Boolean = false) {
        //不是强制，也不到间隔时间。不进行请求
        if (!isForce && System.currentTimeMillis() - _prevCheckTime <= UPDATE_MIN_INTERVAL) return

        //当前定位
        val currentLocation = MainLocationService.getRecentLocation()

        //没有adCode，不获取天气
        if (!currentLocation.isValid() || currentLocation.adCode.isEmpty()) return

        val adCode = currentLocation.adCode

        val weatherInfo = requestWeather(adCode)

        if (weatherInfo != null) {
            _prevCheckTime = System.currentTimeMillis()
            _weatherInfo = weatherInfo
            LogUtil.loge(TAG, weatherInfo.toString())
            EventBus.getDefault().post(WeatherUpdatedEvent(weatherInfo))
        }
    }

    private suspend fun requestWeather(adCode: String): WeatherInfo? {
        // The endpoint can be overridden with the system property driver.weatherUrl.
        val url = System.getProperty("driver.weatherUrl", "https://api.map.baidu.com/weather/v1/")

        val params = buildParam(adCode)

        val json = HttpUtil.getInstance().getJsonAsync(url, params, false)

        if (!json.isSuccess) return null

        val status = json.json.getInteger("status")

        // A missing or nonzero status is logged with the server's message and yields no update.
        if (status == null || status != 0) {
            val msg = json.json.getString("message")
            LogUtil.loge(TAG, "获取天气失败，错误码:$status 提示:$msg")
            return null
        }

        val result = json.json.getJSONObject("result")

        val weatherNow = result?.getJSONObject("now")

        // This returns null if result or now is absent, or if text, wind_class or wind_dir is
        // missing. The numeric fields get no such check.
        return weatherNow?.let {
            //天气文字
            val text = it.getString("text") ?: return null
            //气温
            val temp = it.getIntValue("temp")
            //体感温度
            val feels_like = it.getIntValue("feels_like")
            //湿度
            val rh = it.getIntValue("rh")
            //风力等级
            val wind_class = it.getString("wind_class") ?: return null
            //风向
            val wind_dir = it.getString("wind_dir") ?: return null

            WeatherInfo(text = text,
                    temp = temp,
                    feelsLike = feels_like,
                    humidity = rh,
                    windClass = wind_class, //风力等级
                    windDirection = wind_dir //风向
            )
        }
    }

    /**
     * data_type "now" asks only for current conditions for the given district.
     */
    private fun buildParam(adCode: String): HashMap<String, String> {
        val hashMap = hashMapOf<String, String>()

        hashMap["district_id"] = adCode
        hashMap["data_type"] = "now"
        hashMap["ak"] = BAIDU_API_KEY
        hashMap["mcode"] = "BAIDU_MCODE_PLACEHOLDER"

        return hashMap
    }
}

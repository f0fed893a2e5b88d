/*
 * Uploads cached location points in batches as one JSON payload through
 * DriverApi.submitDriverPositionBatch, and deletes the sent points from LocationCacheService only
 * after the server reports success. backgroundCommitAll sends every cached point with the current
 * position and bad-weather flag, logs successful non-empty uploads in uploadLogs, and may alert
 * the driver about a nearby order. checkOrderLocationUpload sends one order's points and uses
 * checkNeedWait to report whether recent plus pending points exceed the tolerance. uploadMutex
 * guards uploadLogs, which a job launched when the object is initialized prunes every six seconds.
 */
package com.evmevik.driver.z_new_entry.location

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.evmevik.driver.z_new_entry.weather.WeatherService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 *
 * Desc: 定位点批量上传服务.
 *
 */
object CommitLocationService : CoroutineScope {
    /**
     * Every launch in this object, including resetJob, runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * 记录近期上传的时间戳和数量.
     */
    private val uploadLogs = ArrayList<UploadLog>(50)

    /**
     * 保留多少时间的上次上传记录
     */
    private const val RETAIN_TIME_MILLI = 1000L * 6

    /**
     * 允许未上传点的数量, 超出此范围时需要等待上传.
     */
    private const val MAX_UPLOAD_TOLERANCE = 3

    /**
     * Serializes access to uploadLogs between the pruning job and the upload methods, which run on
     * different IO threads.
     */
    private val uploadMutex = Mutex()

    /**
     * 轮询清理上次上传记录的job.
     * 此job会在一开始就运行.
     */
    private val resetJob: Job = launch {
        if (!isActive) return@launch
        while (true) {
            // The job sleeps before checking, so entries can outlive the retention time: an entry
            // added at t=1000 is kept at the t=6000 pass (age 5000) and removed at t=12000 (age
            // 11000).
            delay(RETAIN_TIME_MILLI)
            // 尝试获取锁.
            // 获取不到锁时跳过本次清理
            if (uploadMutex.tryLock()) {
                try {
                    val nowTime = System.currentTimeMillis()
                    val iterator = uploadLogs.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (nowTime - item.timestamp > RETAIN_TIME_MILLI) {
                            LogUtil.loge(TAG, "移除过期上传日志")
                            iterator.remove()
                        }
                    }
                } finally {
                    uploadMutex.unlock()
                }
            }
            if (!isActive) return@launch
        }
    }

    /**
     * 后台自行提交定位点.
     */
    suspend fun backgroundCommitAll(driverId: String): Boolean {
        val positions = JSONObject().apply {
            put("driver_id", driverId)
            put("bad_weather", WeatherService.weatherInfo.isBadWeather)
        }
        val trajectory = JSONArray()
        positions.put("positions", trajectory)

        // Sent points are deleted from the cache and this list is cleared only after success, so
        // failed points are resent on a later call.
        val locationList = LocationCacheService.instance.allCachedLocations
        if (locationList.isNotEmpty()) {
            locationList.forEach { trajectory.add(it.toTrajectoryJson()) }
        }

        val currentLocation = MainLocationService.getRecentLocation()
        // current_position is left out of the payload entirely when the fix is invalid, rather
        // than sent as zero coordinates.
        if (currentLocation.isValid()) {
            val targetLocation = JSONObject().apply {
                put("longitude", currentLocation.longitude)
                put("latitude", currentLocation.latitude)
            }
            positions.put("current_position", targetLocation)
        } else {
            LogUtil.loge(TAG, "自己当前位置未知，跳过通知后端，防止跑到非洲去")
        }

        val response = DriverApi.submitDriverPositionBatch(positions)

        // On failure nothing is logged or deleted, and the method returns false.
        return if (!response.isSuccess) {
            LogUtil.loge(TAG, "批量上传定位点失败. 服务器返回:" + response.msg)
            response.isSuccess
        } else {
            if (locationList.isNotEmpty()) {
                LogUtil.loge(TAG, "上传定位点成功！数量：" + locationList.size)
                // Only non-empty uploads are recorded, so a position-only call does not count
                // toward checkNeedWait.
                uploadMutex.withLock {
                    uploadLogs.add(UploadLog(System.currentTimeMillis(), locationList.size))
                }
                LocationCacheService.instance.deleteLocations(locationList)
                locationList.clear()
            }

            // 根据返回值判断附近是否有订单
            val jsonObject = JSONObject.parseObject(response.result)
            // fastjson's getIntValue yields 0 when has_order is absent, which takes the no-alert
            // path.
            val hasOrder = jsonObject.getIntValue("has_order")
            val hasActiveOrder = DrivingModel.hasActiveOrder()
            // The alert fires only for a nearby order while the driver has no active order of
            // their own.
            if (hasOrder == 1 && !hasActiveOrder) {
                // 播放声音并振动, 然后检查并继续订单
                SoundEffectService.playSomeoneNeedDriverNearbyAndVibrate()
                MainActivity.checkAndContinueOrder()
            }
            response.isSuccess
        }
    }

    /**
     * 检查定位点缓存, 如果有就批量上传.
     * 且根据标准判断是否需要显示等待对话框
     */
    suspend fun checkOrderLocationUpload(driverId: String, orderId: Long): CheckUploadResult {
        val locationList = LocationCacheService.instance.getCachedLocationsOfOrder(orderId)
        val cachedSize = locationList.size

        // This is computed before the empty check, so even with nothing cached, recent uploads can
        // still make needWait true.
        val needWait = checkNeedWait(cachedSize)
        LogUtil.loge(TAG, "是否需要显示loading框 $needWait")

        if (locationList.isEmpty()) {
            // The first flag is false here because no request was made; the failure and success
            // branches pass true with false and true respectively.
            return CheckUploadResult(false, false, needWait)
        }

        LogUtil.loge(TAG, "含有残留未上传的点，现在开始补充上传，数量:" + locationList.size)

        // Unlike backgroundCommitAll, this payload carries no bad_weather or current_position.
        val positions = JSONObject().apply {
            put("driver_id", driverId)
        }
        val trajectory = JSONArray()
        positions.put("positions", trajectory)
        locationList.forEach { trajectory.add(it.toTrajectoryJson()) }

        val response = DriverApi.submitDriverPositionBatch(positions)

        return if (!response.isSuccess) {
            LogUtil.loge(TAG, "上传残留定位点失败！数量：" + locationList.size)
            CheckUploadResult(true, false, needWait)
        } else {
            LocationCacheService.instance.deleteLocations(locationList)
            LogUtil.loge(TAG, "上传残留定位点成功！数量：" + locationList.size)
            locationList.clear()
            CheckUploadResult(true, true, needWait)
        }
    }

    /**
     * 总结当前情况是否需要等待
     */
    private suspend fun checkNeedWait(pendingNum: Int): Boolean {
        // Adds up the point counts of all logs not yet pruned, so the result covers roughly the
        // last six to twelve seconds.
        val uploadSize = uploadMutex.withLock {
            uploadLogs.asSequence()
                .map { it.num }.sum()
        }
        val needUploadSize = uploadSize + pendingNum
        LogUtil.loge(TAG, "未上传点数量:$needUploadSize 容忍度:$MAX_UPLOAD_TOLERANCE")
        // For example, 2 recently uploaded plus 2 pending gives 4 > 3, so a wait is needed; a
        // total of exactly 3 is not.
        return needUploadSize > MAX_UPLOAD_TOLERANCE
    }

    private const val TAG = "CommitLocationService"
}

/*
 * Accumulates a driven distance in meters from a stream of location fixes and keeps all of its
 * state in one singleton. putLatLngAndGetDistance drops bad fixes and checks whether a wait has
 * ended. It then walks a three-slot point buffer, adds a leg only when it passes a speed-style
 * check, and persists the total through DrivingModel. setBeginWait and setEndWait toggle the
 * waiting state that needChangeToDriveState watches, and clearState resets the trip.
 */
package com.evmevik.driver.z_new_entry.activity.drive.manager

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import kotlin.math.abs

object BaiduAddupDistance {

    private const val TAG = "BaiduAddupDistance"

    /**
     * Running total in meters; the first time the slot 2 branch runs, the total persisted in
     * DrivingModel is added to it.
     */
    private var addUpDistance = 0.0 //累加距离

    /**
     * Which buffer slot the next accepted fix fills: 0, 1 or 2.
     */
    private var latlngCount = 0 //经纬度计数器

    private var latLngs = arrayOfNulls<WrappedLatLng>(3) //缓存经纬度点

    /**
     * Slot 2 point of the latest cycle, used as slot 0 of the next cycle so that consecutive
     * cycles share an endpoint.
     */
    private var lastPoint: WrappedLatLng? = null //最后一次缓存记录

    private var isFirstUseCache = true

    private var location: UniversalLocation? = null

    //等待时的经纬度节点
    private var waitPoint: WrappedLatLng? = null



    /**
     * Meters a fix must lie from the wait point before waiting switches back to driving.
     */
    const val WAIT_TO_DRIVE_THRESHOLD = 200

    //是否是行驶中状态
    //默认从行驶状态开始
    var isDriving = true

    /**
     * 获取当前距离
     */
    val currentDistance: Double
        get() = addUpDistance

    fun putLatLngAndGetDistance(bdLocation: UniversalLocation) : PutLatLngResult {
        // Stored before validation, so setBeginWait anchors on the latest fix even if it is
        // filtered out.
        this.location = bdLocation
        //过滤无效定位点
        if (!isValidLocation(bdLocation)) {
            LogUtil.loge(TAG,"无效定位点，已过滤")
            return PutLatLngResult(false,currentDriveState = false,addUpDistance)
        }
        val currentPoint = WrappedLatLng(bdLocation.latitude, bdLocation.longitude, bdLocation.timestamp)
        //先检测等待是否结束，即是否切换状态为行驶
        if (needChangeToDriveState(currentPoint)) {
            // The fix that ends a wait returns early, so it adds no distance and does not enter
            // the buffer.
            return PutLatLngResult(true,currentDriveState = true,addUpDistance)
        }
        //根据计数分别缓存经纬度点
        if (latlngCount == 0) {
            // On the first call slot 0 is empty and takes this fix; in later cycles it takes
            // lastPoint instead, and this fix is not kept.
            latlngCount++
            latLngs[0] = if (latLngs[0] != null) lastPoint else currentPoint
        } else if (latlngCount == 1) {
            val start = latLngs[0] ?: throw NullPointerException()
            latLngs[1] = currentPoint
            val distance = getDistance(start.latLng, currentPoint.latLng)
            val period = currentPoint.timestamp - start.timestamp
            LogUtil.loge(TAG,"百度累加距离：${distance}")
            // A 10-unit timestamp gap allows up to 340 m; when a leg is rejected the count stays
            // at 1, so the next fix is measured from the same slot 0.
            if (distance < period * 34) {
                addUpDistance += distance
                latlngCount++
                LogUtil.loge(TAG,"百度缓存距离1：$addUpDistance")
            }

        } else if (latlngCount == 2) {
            val start = latLngs[1] ?: throw NullPointerException()
            val current = WrappedLatLng(bdLocation.latitude, bdLocation.longitude, bdLocation.timestamp)
            latLngs[2] = current
            lastPoint = latLngs[2]
            // The persisted total is merged only the first time this branch runs.
            if (isFirstUseCache) {
                isFirstUseCache = false
                val cacheDistance = DrivingModel.getAddupDistance()
                addUpDistance += cacheDistance
                LogUtil.loge(TAG,"百度缓存距离2：$cacheDistance")
            }
            val distance = getDistance(start.latLng, current.latLng)
            val period = current.timestamp - start.timestamp
            // A 50 m leg over 10 units passes in slot 1 but fails here, so the count stays at 2
            // and the next fix is measured from slot 1 again; on success the next cycle starts
            // from lastPoint.
            if (distance > 80 && distance < period * 34) {
                addUpDistance += distance
                latlngCount = 0
                LogUtil.loge("123","百度缓存距离3：$addUpDistance")
            }

            LogUtil.loge(TAG,"当前距离：$distance")
            // Saved on every slot 2 fix, whether or not its leg was added.
            DrivingModel.saveAddupDistance(addUpDistance)
        }
        return PutLatLngResult(true,currentDriveState = false,addUpDistance)
    }


    /**
     * 获取距离，单位：米
     * */
    fun getDistance(pointStart: LatLng, pointEnd: LatLng): Double {
        return abs(DistanceUtil.getDistance(pointStart, pointEnd))
    }

    fun setBeginWait() {
        isDriving = false
        location?.let {
            // With no fix yet, waitPoint stays null and needChangeToDriveState adopts the next fix
            // as the wait point.
            waitPoint = WrappedLatLng(it.latitude,it.longitude,it.timestamp)
        }
    }

    fun setEndWait() {
        isDriving = true
        waitPoint = null
    }

    /**
     * 检测等待状态结束后车辆是否开始移动，即判断本节点与等待开始节点的距离是否超过了阈值
     */
    private fun needChangeToDriveState(point: WrappedLatLng) : Boolean {
        if (!isDriving) {
            val waitPoint = waitPoint
            if (waitPoint == null) {
                this.waitPoint = point
            } else {
                val distance = getDistance(waitPoint.latLng, point.latLng)
                if (distance > WAIT_TO_DRIVE_THRESHOLD) {
                    isDriving = true //暂停结束，切换到开始
                    return true
                }
            }
        }
        return false
    }

    /**
     * 过滤无效定位点，有三个条件：
     * 1.速度过大的点（速度不小于500）
     * 2.定位精度<=0
     * 3.定位精度太大（不小于300）
     */
    private fun isValidLocation(location: UniversalLocation): Boolean {
        // 速度
        val speed = location.getSpeed()
        // 定位精度
        val radius = location.getRadius()
        val valid: Boolean = speed < 500 && radius > 0 && radius < 300
        return valid
    }

    fun clearState() {
        location = null
        addUpDistance = 0.0
        latlngCount = 0
        latLngs = arrayOfNulls<WrappedLatLng>(3) //缓存经纬度点
        lastPoint = null
        // Removes the persisted total so that the next trip does not merge it.
        DrivingModel.deleteAddupDistance()
        isDriving = true
        waitPoint = null
    }
}

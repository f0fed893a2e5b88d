/*
 * Loads the driver's region fence from the server, turns it into map polygons and answers whether
 * a point lies inside any of them. The public loadRegionFence waits on a channel while the private
 * overload runs on the main dispatcher: it shows progress, calls loadFence and, on failure, shows
 * a retry dialog that reruns itself with the same channel. The caller therefore resumes only after
 * a successful load. loadFence sends the stored version, keeps the stored info on an empty reply
 * or else parses and saves the new info. It then builds fences either directly from the point list
 * or through a Baidu district search. The fields fences and currentInfo are shared state, written
 * only from these steps.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

import android.content.DialogInterface
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.activity.cur_order.bean.RegionFenceInfo
import com.evmevik.driver.z_new_entry.api.DrivingApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.FenceUpdateEvent
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.district.DistrictResult
import com.baidu.mapapi.search.district.DistrictSearch
import com.baidu.mapapi.search.district.DistrictSearchOption
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener
import com.baidu.mapapi.utils.SpatialRelationUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object RegionFenceLoader : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Each inner list is one polygon; when it is empty, checkPointInFence accepts every point.
     */
    var fences: List<List<LatLng>> = emptyList()
        private set

    /**
     * Info whose fences are now held; processDistrictFence compares against it to skip a repeated
     * district search.
     */
    private var currentInfo = RegionFenceInfo()

    fun checkPointInFence(lat: Double, lng: Double): Boolean {
        //没有围栏一直是可点的
        if (fences.isEmpty()) return true
        val point = LatLng(lat, lng)
        for (polygon in fences) {
            if (SpatialRelationUtil.isPolygonContainsPoint(polygon, point))
                return true
        }
        return false
    }


    suspend fun loadRegionFence(activity: BaseAppActivity) {
        // With capacity 1, offer(true) succeeds even before receive runs; receive then waits
        // through any number of retries.
        val chan = Channel<Boolean>(1)
        loadRegionFence(activity, chan)
        chan.receive()
    }

    private fun loadRegionFence(
        activity: BaseAppActivity,
        chan: Channel<Boolean>
    ) {
        launch {
            val oldInfo = DrivingModel.getRegionFenceInfo()
            activity.showLoadingProgress("正在加载区域围栏信息...")
            val success = loadFence(oldInfo)
            activity.dismissLoadingProgress()
            if (!success) {
                // The retry button reruns the private overload with the same channel, so a later
                // success completes the pending receive.
                DialogUtil.create(
                    activity, "提示", "加载区域围栏信息失败，请重试",
                    "重试", false,
                    DialogInterface.OnClickListener { _, _ -> loadRegionFence(activity, chan) }
                )
                return@launch
            }
            // The stored info is read again because loadFence may have replaced it; the event is
            // posted only when a fence is stored.
            if (!DrivingModel.getRegionFenceInfo().isEmpty) {
                EventBus.getDefault().post(FenceUpdateEvent())
            }
            chan.offer(true)
        }
    }

    private suspend fun loadFence(oldInfo: RegionFenceInfo): Boolean {
        val response = DrivingApi.getRegionFence(oldInfo.version)
        if (!response.isSuccess) return false
        try {
            val result = JSONObject.parse(response.result)
            // An array or a key-less object means no change; any other parsed type is thrown,
            // reported below, and ends as false.
            val isEmpty = if (result is JSONArray) true
            else if (result is JSONObject) result.keys.isEmpty()
            else throw Exception("Invalid response data:${response.result}")
            // On no change the stored info is reused, but fences are still rebuilt from it.
            val newInfo = if (isEmpty) {
                oldInfo
            } else {
                RegionFenceInfo.parse(result as JSONObject).also {
                    DrivingModel.setRegionFenceInfo(it)
                }
            }
            return if (!newInfo.is_district) {
                processPolylineFence(newInfo)
                true
            } else {
                processDistrictFence(newInfo)
            }
        } catch (e: Throwable) {
            reportException(RuntimeException("解析区域围栏数据失败", e))
        }
        // Reached only when parsing or fence processing threw.
        return false
    }

    private suspend fun processDistrictFence(info: RegionFenceInfo): Boolean {
        //区域信息未变化时沿用已查询的围栏
        if (currentInfo.isSameAs(info)) {
            currentInfo = info
            return true
        }

        val districtSearch = DistrictSearch.newInstance()
        // Bridges the listener callback to this suspend function; capacity 1 keeps the single
        // offer from being dropped.
        val result = Channel<Boolean>(1)
        val option =
            DistrictSearchOption().cityName(info.city_name).districtName(info.region_name)

        districtSearch.setOnDistrictSearchListener(object : OnGetDistricSearchResultListener {
            override fun onGetDistrictResult(districtResult: DistrictResult) {
                if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // With no polylines, fences is cleared so every point passes, and currentInfo
                    // stays unchanged so the next load searches again.
                    fences =
                        if (districtResult.polylines.isNullOrEmpty())
                            emptyList()
                        else
                            districtResult.polylines.also { currentInfo = info }

                    result.offer(true)
                } else {
                    reportException(RuntimeException("百度地图sdk反解析行政区边界失败,error:${districtResult.error}"))
                    result.offer(false)
                }
            }
        })
        // The listener is attached before the search starts so the callback has a receiver.
        districtSearch.searchDistrict(option)
        val success = result.receive()
        return success
    }

    private fun processPolylineFence(info: RegionFenceInfo) {
        // Replaces every earlier polygon with the single one built from info.list.
        currentInfo = info
        fences = listOf(info.list.map { it.toBdLatLng() })
    }
}

/*
 * Singleton that asks the Baidu map district search for the boundary of Baiyun District in
 * Guangzhou and logs the outcome. Creating the object registers it as the search listener, so
 * results of searchDistrict come back through onGetDistrictResult, which keeps the boundary
 * polygons when the search succeeds.
 */
package com.evmevik.driver.z_new_entry

import com.evmevik.driver.util.LogUtil
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.district.DistrictResult
import com.baidu.mapapi.search.district.DistrictSearch
import com.baidu.mapapi.search.district.DistrictSearchOption
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener

/**
 * 百度地图区域围栏测试
 */
object MapFenceTest : OnGetDistricSearchResultListener {

    private val districtSearch: DistrictSearch = DistrictSearch.newInstance()

    init {
        districtSearch.setOnDistrictSearchListener(this)
    }

    private var fencePolyline: List<List<LatLng>> = emptyList()

    fun searchDistrict() {
        val option = DistrictSearchOption().apply {
            mCityName = "广州市"
            mDistrictName = "白云区"
        }
        districtSearch.searchDistrict(option)
    }

    override fun onGetDistrictResult(result: DistrictResult) {
        // Status 0 is treated as success. Any other status is only logged, and the polygons
        // already stored stay in place.
        if (result.status == 0) {

            LogUtil.loge("区域围栏", "搜索成功，多边形数量:${result.polylines.size}")
            result.polylines.forEachIndexed { index, it ->
                LogUtil.loge("区域围栏", "多边形$index,顶点数量:${it.size}")
            }
            fencePolyline = result.polylines
        } else {
            LogUtil.loge("区域围栏", "搜索失败：${result.status}")
        }
    }
}

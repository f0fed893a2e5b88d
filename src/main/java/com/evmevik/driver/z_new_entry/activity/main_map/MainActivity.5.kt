package com.evmevik.driver.z_new_entry.activity.main_map

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.KeepLiveUtil
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.setViewGone
import com.evmevik.driver.z_new_entry.setViewVisible
import com.evmevik.driver.z_new_entry.setVisible
import com.baidu.mapapi.map.MapView
import kotlinx.coroutines.CoroutineScope

class MainActivity : BaseAppActivity(), UniversalLocationListener, CoroutineScope {
    lateinit var mMapView: MapView
    // 中心在线layout
    lateinit var newHomeCenterLl: View
    // 底部接单button
    lateinit var mBottomRl: RelativeLayout
    lateinit var linearLayout: LinearLayout
    lateinit var lvNearDriverList: ListView
    lateinit var mAddressRl: RelativeLayout
    lateinit var mBottomFreeIv: ImageView
    lateinit var mBottomFreeOrServiceTv: TextView
    lateinit var mBottomServiceRl: RelativeLayout
    lateinit var mCenterOnlineIv: TextView
    lateinit var mDriverListIv: ImageView
    lateinit var mDriverUpOrDownIv: ImageView
    lateinit var mRefresh: ImageView
    lateinit var mScanQrcodeIv: ImageView
    lateinit var mWeatherRl: RelativeLayout
    lateinit var newHomeDriverFaLayout: RelativeLayout
    lateinit var order_total: RelativeLayout
    lateinit var relativeLayout2: RelativeLayout
    //当前司机状态，1：服务中；2：空闲
    private var currentDriverStatus = 0
    private var isLoadDriverInfo: Boolean = false

    /**
     * 服务中
     */
    fun stateService() {

        // Once hasUnbind is set, the switch is skipped entirely: no keep-alive, no status change
        // and no view updates.
        if (hasUnbind) {
            return
        }
        KeepLiveUtil.beginKeepAlive()
        currentDriverStatus = 1
        isLoadDriverInfo = false

        mBottomFreeOrServiceTv.text = "服务中"

        // mBottomServiceRl is hidden here and shown again just below; the later setViewVisible
        // call decides, so it ends up visible.
        setViewGone(mBottomFreeIv, mCenterOnlineIv, mBottomServiceRl,
                newHomeCenterLl, relativeLayout2, linearLayout)

        setViewVisible(mBottomServiceRl, mBottomRl, mDriverListIv, mScanQrcodeIv, mRefresh,
                mAddressRl, mWeatherRl, newHomeDriverFaLayout, mDriverUpOrDownIv)
        // The next call sets up_arrow on the same view, so this down_arrow does not last.
        mDriverUpOrDownIv.setImageResource(R.drawable.down_arrow)

        setDriverInfoLayoutAnimAfterHandler(true)// 设置动画

        setDriverUpDown(true)
        showMap()
        setVisible(mMapView)
        mMapView.showScaleControl(false)
        mMapView.showZoomControls(false)

        checkShowBadWeather()
    }

    /**
     * 空闲
     */
    fun stateFree() {
        if (hasUnbind) {
            return
        }
        KeepLiveUtil.beginKeepAlive()
        // currentDriverStatus stays 0 until stateService or stateFree first runs.
        currentDriverStatus = 2
        // Only the free state sets isLoadDriverInfo to true; the service state clears it.
        isLoadDriverInfo = true
        mBottomFreeOrServiceTv.text = "等单中"

        setViewGone(mCenterOnlineIv, mBottomServiceRl,
                newHomeCenterLl, relativeLayout2, linearLayout)

        setViewVisible(mBottomFreeIv, mBottomRl, mDriverListIv, mScanQrcodeIv, mRefresh, mAddressRl, mWeatherRl,
                newHomeDriverFaLayout, mDriverUpOrDownIv)
        mDriverUpOrDownIv.setImageResource(R.drawable.down_arrow)

        setDriverInfoLayoutAnimAfterHandler(true)// 设置动画
        setDriverUpDown(true)

        showMap()

        setVisible(mMapView)
        mMapView.showScaleControl(false)
        mMapView.showZoomControls(false)

        checkShowBadWeather()
    }

    /**
     * 上下切换动画
     *
     * @param isUp 是否点击向上按钮
     */
    private fun setDriverInfoLayoutAnimAfterHandler(isUp: Boolean) {
        // With isUp false the arrow view is hidden, though its image is still set to down_arrow.
        setVisible(mDriverUpOrDownIv, isUp)
        val resource: Int
        if (isUp) {
            resource = R.drawable.up_arrow
        } else {
            resource = R.drawable.down_arrow
        }
        mDriverUpOrDownIv.setImageResource(resource)
    }

    /**
     * 切换上方布局的显示
     *
     * @param isUpOrDownClick
     * 点击的是否是上拉按钮
     */
    private fun setDriverUpDown(isUpOrDownClick: Boolean) {
        // Both branches hide order_total, lvNearDriverList and linearLayout. True shows the
        // address and weather rows, while false shows relativeLayout2 in their place.
        val map_layout_color: Int
        if (isUpOrDownClick) {
            setViewGone(order_total, lvNearDriverList,
                    relativeLayout2, linearLayout)
            setViewVisible(mAddressRl, mWeatherRl)
            map_layout_color = resources.getColor(R.color.adj_torbar_color_new)
        } else {
            setViewGone(order_total, lvNearDriverList, mAddressRl, mWeatherRl
                    , linearLayout)

            setViewVisible(relativeLayout2)
            map_layout_color = resources.getColor(R.color.adj_torbar_color_new)
        }
        setBigMapAlphaAnim(isUpOrDownClick)
        mDriverUpOrDownIv.setBackgroundColor(map_layout_color)
    }
}

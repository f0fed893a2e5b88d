package com.evmevik.driver.z_new_entry.activity.main_map

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.baidu.mapapi.map.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class MainActivity : BaseAppActivity(),
    UniversalLocationListener,
    CoroutineScope {
    /**
     * Single parent Job for every coroutine this activity launches, so cancelling it cancels them
     * all together.
     */
    private val job = Job()
    /**
     * Each launch runs on the main thread under the shared job, so coroutine bodies may touch the
     * views below directly.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * View references are lateinit and must be assigned before first use; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mMapView: MapView
    lateinit var mRefresh: ImageView
    lateinit var mDriverListIv: ImageView
    lateinit var mScanQrcodeIv: ImageView
    lateinit var mDriverUpOrDownIv: ImageView
    lateinit var mAddressRl: RelativeLayout
    lateinit var newHomeMapAddressTv: TextView

    lateinit var newHomeBottomNewOrderLayout: LinearLayout
    lateinit var examineImg: ImageView

    lateinit var newHomeBottomOfflineLayout: LinearLayout
    lateinit var relativeLayout: RelativeLayout
    lateinit var homeIncomeLayout: LinearLayout

    lateinit var announcementLayout: LinearLayout       //公告
    lateinit var rechargeLayout: LinearLayout              //充值

    lateinit var newHomeCenterLl: View

    lateinit var mDriverYoudouNumTv: TextView
    lateinit var mDriverYoudouTimeTv: TextView
    lateinit var chongzhiLayout: LinearLayout

    lateinit var mBottomRl: RelativeLayout

    lateinit var mBottomFreeIv: ImageView

    lateinit var mGetOrder: ImageView


    lateinit var linearLayout: LinearLayout

    //等级提升
    lateinit var relativeLayout2: RelativeLayout
    lateinit var levelImage: ImageView
    lateinit var levelRange: TextView
    lateinit var driver_profile_review: TextView
    lateinit var electronic_work_card: TextView

    lateinit var entry2Tv: TextView

    lateinit var entry3Tv: TextView


    //搜单动画
    lateinit var loadingAnimation: RelativeLayout
    lateinit var loadingCar: ImageView
    lateinit var speakerImg: ImageView
    lateinit var youBeanDeatil: ImageView

    lateinit var unreadTv: TextView

    lateinit var mBottomServiceRl: RelativeLayout
    lateinit var mCenterOnlineIv: TextView
    lateinit var mBottomFreeOrServiceTv: TextView


}

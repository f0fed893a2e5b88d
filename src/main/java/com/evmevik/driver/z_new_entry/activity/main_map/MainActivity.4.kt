package com.evmevik.driver.z_new_entry.activity.main_map

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.ha.adapter.AliHaAdapter
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.CircleTransformation
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.SubtractTimerUtil
import com.evmevik.driver.widget.CircleImageView
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.setViewGone
import com.evmevik.driver.z_new_entry.setViewVisible
import com.evmevik.driver.z_new_entry.toMoneyString
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.DriverInfoChangedEvent
import com.baidu.mapapi.map.MapView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseAppActivity(), CoroutineScope, UniversalLocationListener {
    lateinit var avatarImgView: ImageView
    lateinit var day_order_total_tv: TextView
    lateinit var drawerDriverHead: CircleImageView
    lateinit var driveTime: TextView
    lateinit var driverIdName: TextView
    lateinit var driverIdNumber: TextView
    lateinit var driver_profile_review: TextView
    lateinit var electronic_work_card: TextView
    lateinit var integralTv: TextView
    lateinit var introdcutCode: TextView
    lateinit var levelImage: ImageView
    lateinit var levelRange: TextView
    lateinit var linearLayout: LinearLayout
    lateinit var mAddressRl: RelativeLayout
    lateinit var mBottomFreeIv: ImageView
    lateinit var mBottomRl: RelativeLayout
    lateinit var mBottomServiceRl: RelativeLayout
    lateinit var mCenterOnlineIv: TextView
    lateinit var mDriverListIv: ImageView
    lateinit var mDriverYoudouNumTv: TextView
    lateinit var mDriverYoudouTimeTv: TextView
    lateinit var mMapView: MapView
    lateinit var mRefresh: ImageView
    lateinit var mScanQrcodeIv: ImageView
    lateinit var mWeatherRl: RelativeLayout
    lateinit var monthIncome: TextView
    lateinit var month_order_total_tv: TextView
    lateinit var nameTv: TextView
    lateinit var newHomeCenterLl: View
    lateinit var newHomeDriverFaLayout: RelativeLayout
    lateinit var numberingTv: TextView
    lateinit var order_total: RelativeLayout
    lateinit var presentMoney: TextView
    lateinit var relativeLayout2: RelativeLayout
    lateinit var riderImg: ImageView
    lateinit var todayMoney: TextView
    lateinit var walletMoney: TextView
    private val hotFixProxy = SophixHotFixProxy()

    private var isLoadDriverInfo = false
    private var greateTime: SubtractTimerUtil = SubtractTimerUtil()
    private var currentDriverStatus = 0

    private var driverBean: DriverBean? = null

    /**
     * 给控件设置值
     */
    fun setDriverData(driverBean: DriverBean) {
        // When hasUnbind is set, the call does nothing: no views are touched, driverBean is not
        // stored, no event is posted and no hot-fix check runs.
        if (hasUnbind) {
            return
        }
        LogUtil.loge(TAG, "setDriverData")
        this.driverBean = driverBean

        //刷新城市名
        MainLocationService.updateDriverRegionName(driverBean.region_name)

        setDriverCaptain(driverBean)
        setYoudouNum(driverBean.great_nums)
        val greatTime = driverBean.great_time
        // Only the value 1 switches the views. Any other value leaves both views as they were.
        if (driverBean.is_job_card == 1) {
            driver_profile_review.setVisible()
            electronic_work_card.setGone()
        }
        // A positive great_time starts a countdown on mDriverYoudouTimeTv. When it stops, the
        // timer is stopped, released and the youdou views are hidden. Zero or less hides them at
        // once.
        if (driverBean.great_time > 0) {
            hideYoudou(false)
            greateTime.setMlcount(greatTime)
            greateTime.startTime(mDriverYoudouTimeTv)
            greateTime.setListener(object : SubtractTimerUtil.stopListener {
                override fun stop() {
                    greateTime.stopTime()
                    greateTime.onDestory()
                    hideYoudou(true)
                }

                override fun onComplete() {

                }
            })
        } else {
            hideYoudou(true)
        }
        nameTv.text = driverBean.real_name           // 姓名
        numberingTv.text = driverBean.driver_sn              //编号
        driveTime.text = driverBean.designated_count             //接驾
        // Today and month amounts go through toMoneyString. Wallet and voucher amounts are shown
        // as received.
        todayMoney.text = "¥" + toMoneyString(driverBean.today_money)       //今日收益
        monthIncome.text = "¥" + toMoneyString(driverBean.month_money)     //月收益
        integralTv.text = driverBean.integral               //积分

        driverIdNumber.text = driverBean.driver_sn
        driverIdName.text = driverBean.real_name
        walletMoney.text = "¥" + driverBean.driver_money           //钱包
        presentMoney.text = "¥" + driverBean.give_money          //现金券

        mDriverYoudouNumTv.text = "优豆*" + (driverBean.great_nums)

        // Both avatars share one set of options: cropped to a circle from the top, with the logo
        // shown until the portrait loads.
        val requestOptions = RequestOptions().transform(CircleTransformation(mContext, CircleTransformation.CropType.TOP)).placeholder(R.drawable.logo)

        Glide.with(mContext).load(driverBean.portrait).apply(requestOptions).into(drawerDriverHead)
        Glide.with(mContext).load(driverBean.portrait).apply(requestOptions).into(avatarImgView)
        levelRange.text = "LV " + driverBean.driver_level
        // Only the value 1 loads the star image. Any other value hides riderImg.
        if (driverBean.is_star_driver == 1) {
            Glide.with(this@MainActivity).load(driverBean.star_driver_img).into(riderImg)   //领航员
        } else {
            riderImg.setGone()
        }
        day_order_total_tv.text = driverBean.day_order_total        //今日订单量
        month_order_total_tv.text = driverBean.month_order_total       //本月订单量

        val driverLevel = driverBean.driver_level
        // A non-numeric level leaves levelImage as it was. Otherwise 1 to 5 maps to grade 1, 6 to
        // 10 to grade 2, 11 to 15 to grade 3, and 16 or more to max_alter. Zero and negative
        // values also get grade 1.
        driverLevel.toIntOrNull()?.let {
            val levelImageResource = when {
                it <= 5 -> R.drawable.icon_driver_grade_1
                it <= 10 -> R.drawable.icon_driver_grade_2
                it <= 15 -> R.drawable.icon_driver_grade_3
                else -> R.drawable.max_alter
            }
            levelImage.setBackgroundResource(levelImageResource)
        }

        introdcutCode.setVisible(driverBean.is_menu_qrcode == 1)
        // The nick is the driver number in upper case.
        AliHaAdapter.getInstance().updateUserNick(driverBean.driver_sn.toUpperCase())

        // This is posted on every successful call, after all views are filled.
        EventBus.getDefault().post(DriverInfoChangedEvent(driverBean))

        // 检查APP是否需要激活热更新
        hotFixProxy.checkUpdate(driverBean)
    }

    /**
     * 显示上班模式
     */
    fun stateWorkup() {
        if (hasUnbind) {
            return
        }
        // Status 0 is the on-duty mode shown here.
        currentDriverStatus = 0
        isLoadDriverInfo = false
        setViewVisible(mCenterOnlineIv, order_total, relativeLayout2, linearLayout, mBottomFreeIv, newHomeCenterLl)
        setViewGone(mBottomServiceRl, mBottomRl, mDriverListIv, mScanQrcodeIv, mRefresh, mAddressRl, mWeatherRl, newHomeDriverFaLayout, mMapView)
        setDriverInfoLayoutAnimAfterHandler(false)
        // 隐藏标尺图
        mMapView.showScaleControl(false)
        // 隐藏缩放控件
        mMapView.showZoomControls(false)
        checkShowBadWeather()
    }
}

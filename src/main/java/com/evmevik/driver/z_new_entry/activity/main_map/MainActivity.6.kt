package com.evmevik.driver.z_new_entry.activity.main_map

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.orDefault
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity
import com.evmevik.driver.z_new_entry.activity.charge.EnterprisOrderActivity
import com.evmevik.driver.z_new_entry.activity.cur_order.CurOrderActivity
import com.evmevik.driver.z_new_entry.activity.cur_order.NextOrderActivity
import com.evmevik.driver.z_new_entry.activity.drive.DriveActivity
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.adapter.LvNearDriverAdapter
import com.evmevik.driver.z_new_entry.activity.main_map.bean.ContinueOrderBean
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean
import com.evmevik.driver.z_new_entry.activity.main_map.manager.MainMapHelper
import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter
import com.evmevik.driver.z_new_entry.activity.sidebar.OrderManageActivity
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.sound.SoundEffectService
import com.baidu.mapapi.map.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class MainActivity : BaseAppActivity(), CoroutineScope by MainScope(), UniversalLocationListener {

    private val presenter = MainPresenter(this)


    private var intentBundle: Bundle? = null



    lateinit var mCenterOnlineIv: TextView
    lateinit var loadingAnimation: RelativeLayout
    lateinit var loadingCar: ImageView
    lateinit var bulletinLayout: LinearLayout
    lateinit var mDriverUpOrDownIv: ImageView
    lateinit var mMapView: MapView
    lateinit var relativeLayout2: RelativeLayout
    lateinit var relativeLayout: RelativeLayout


    /**
     * Returns without doing anything when the intent has no extras. Only JP and SMS push types are
     * treated as a new order; any other type goes to appended-order handling or reloads driver
     * info.
     */
    suspend fun sysPushOrder(intent: Intent) {
        val bundle = intent.extras ?: return
        intentBundle = bundle

        val pushType = bundle.getString(AppConstant.PUSH_ORDER_TYPE)

        // This is cleared before branching, so it is turned off even when the push is ignored
        // below.
        DrivingModel.setNeedCheckHasOrder(false)
        if (AppConstant.JP == pushType || AppConstant.SMS == pushType) {
            // A push that arrives while an order is already in progress is logged and dropped, so
            // it cannot replace the current order.
            val hasActive = DrivingModel.hasActiveOrder()
            if (hasActive) {
                LogUtil.loge(TAG, "收到订单推送，但是目前已经有订单进行中了，所以忽略")
                DriverOperationLogger.logDriverAction("收到订单推送，但是目前已经有订单进行中了，所以忽略", false)
                return
            }

            LogUtil.loge(TAG, "收到订单推送：" + intentBundle)
            DrivingModel.setSystemPushOrder()
            DriverOperationLogger.logDriverAction("收到订单推送，推送渠道:" + pushType)
            LogUtil.loge(TAG, "有推送单")

            // The active flag is set before the async call, so a second push arriving while this
            // call is suspended hits the check above and is ignored.
            DrivingModel.setHasActiveOrder()


            // A null result means no order came back, so the active flag set just above is rolled
            // back.
            presenter.continueOrderAsync()?:DrivingModel.deleteHasActiveOrder();
            return
        } else {
            if (DrivingModel.hasAppendedOrder()) {
                val orderManager = Intent(this@MainActivity, OrderManageActivity::class.java)
                startActivity(orderManager)
                return
            }
            presenter.loadDriverInfo()
        }
    }
    

    fun showOnlineAnimation() {
        mCenterOnlineIv.setText("")
        loadingAnimation.setVisible()
        val width = PhoneUtil.getScreenWidth(this)
        // The animation is created once and reused. Its travel width comes from the screen width
        // at the first call.
        val ani = animation.orDefault { OnlineAnimation(width) }
        animation = ani
        loadingCar.animation = ani
        ani.startNow()


    }

    private var animation: TranslateAnimation? = null


    fun stopOnlineAnimation() {
        // Returns without touching the views once the activity is unbound.
        if (hasUnbind) {
            return
        }
        mCenterOnlineIv.setText("上线")
        loadingAnimation.setGone()
        animation?.cancel()
    }

    fun waitOrderAnim(isAnim: Boolean) {
        if (hasUnbind) {
            return
        }
        if (isAnim) {
            mAnimationDrawable.start()
        } else {
            mAnimationDrawable.stop()
        }
    }

    private var lvNearDriverAdapter = LvNearDriverAdapter(this, drawableIds)
    private val mainMapHelper = MainMapHelper(this)


    fun loadNearbyDriver(nearDriverList: List<NearDriverBean>) {
       // Skips the update when the activity is destroyed or finishing. Otherwise the list is
       // cleared before adding, so each call replaces the previous drivers.
       if (isDestroyed || isFinishing) {
            return

        }
        mainMapHelper.addMapOverlay(nearDriverList)
        lvNearDriverAdapter.dataList.clear()
        lvNearDriverAdapter.addDataList(nearDriverList)
    }

    private lateinit var mAnimationDrawable: AnimationDrawable

    private fun setBigMapAlphaAnim(isBig: Boolean) {
        val src = if (isBig) R.drawable.down_arrow else R.drawable.up_arrow
        mDriverUpOrDownIv.setImageResource(src)

        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val topMargin =
                if (isBig) {
                    // Falls back to 46 px while the arrow has not been measured yet, which is the
                    // case before layout. For example, a 120 px header with an unmeasured arrow
                    // gives a margin of 166.
                    relativeLayout.measuredHeight + if (mDriverUpOrDownIv.measuredHeight == 0) 46 else mDriverUpOrDownIv.measuredHeight
                } else {
                    relativeLayout2.measuredHeight + relativeLayout.measuredHeight + mDriverUpOrDownIv.measuredHeight
                }
        // Only collapsing slides the bulletin down from above its final place, over 1000 ms. The
        // map margin is applied in both cases.
        if (!isBig) {
            val animator = ObjectAnimator.ofFloat(bulletinLayout, "translationY", -topMargin.toFloat(), 0f)
            animator.duration = 1000
            animator.start()
            animator.addListener(BigMapAlphaAnimListener())
        }
        layoutParams.setMargins(0, topMargin, 0, 0)
        mMapView.layoutParams = layoutParams
    }
    fun clearOrderCacheIfOrderChanged(orderId: String) {
        val orderData = AppCacheManager.getOrderData()
        // Cached process state belongs to one order, so it is dropped whenever the cached order id
        // differs.
        if (orderId != orderData.order_id) {
            AppCacheManager.clearOrderProcessState()
        }
    }

    fun onContinueOrder(continueOrderBean: ContinueOrderBean) {
        DrivingModel.setNeedCheckHasOrder(false)
        val orderInfo = continueOrderBean.order_info
        val has_order = continueOrderBean.has_order
        LogUtil.loge(TAG, "继续订单数据，hasOrder:" + has_order)
        // Only values 0 and 1 are handled; any other has_order value leaves the screens unchanged.
        if (has_order == 0) {
            if (DrivingModel.isSelfCreateOrder()) {
                toActivity(cls = NextOrderActivity::class.java, intent = null)
            }
            SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
        } else if (has_order == 1) {
                DrivingModel.setHasActiveOrder()
                NextOrderActivity.closeAll()

            val isEnterpriseOrder = continueOrderBean.order_info.eq_type == 1
            LogUtil.loge(TAG, "后台有活动订单 是否企业订单:$isEnterpriseOrder 是否已接单:" + orderInfo.sure_order + " ")
            // sure_order 0 means the order is not yet accepted, so the accept dialog is shown
            // instead of opening an order screen.
            if (orderInfo.sure_order == 0) {
                LogUtil.loge(TAG,"弹出 接单弹窗")
                showJpushOrderDialog(orderInfo, isEnterpriseOrder)
            } else {
                val state = DrivingModel.getPreOrderState()
                SoundEffectService.stopSomeoneNeedDriverNearbyAndVibrate()
                if (isEnterpriseOrder) {
                    // Pre-order state 6: the enterprise order has already been taken
                    if (state == 6) {
                        LogUtil.loge(TAG, "继续订单数据，企业订单已经接取，打开企业单开车界面")
                        AppCacheManager.setOrderData(orderInfo)
                        EnterprisOrderActivity.openEnterprisOrderActivity(null)
                    } else {
                        LogUtil.loge(TAG, "继续订单数据，企业订单未接取，打开企业单接单界面")
                        showJpushOrderDialog(orderInfo, true)
                    }
                } else {
                    // The order is cached before opening any screen. The enterprise branch caches
                    // it only when the order has already been taken.
                    AppCacheManager.setOrderData(orderInfo)
                    LogUtil.loge(TAG,"继续订单数据，非企业订单已经接取,PreOrderState:$state")
                    // Pre-order state 3 resumes driving, 5 resumes charging
                    when (state) {
                        3 ->
                            DriveActivity.openDriveActivity()
                        5 -> {
                            ChargeActivity.openChargesActivity(null)
                        }
                        else -> {
                            CurOrderActivity.openCurrentOrderActivity(null)
                        }
                    }
                }
            }
        }
    }

    


    private inner class BigMapAlphaAnimListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}

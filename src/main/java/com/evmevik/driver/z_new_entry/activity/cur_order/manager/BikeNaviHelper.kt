/*
 * Starts Baidu bike navigation for the current order. beginNavi shows a loading message and
 * initializes the shared engine. When the engine is ready, it plans a route from start to end.
 * When the route is ready, it installs a speech player and opens BaiduBikeNaviActivity. Each
 * success or failure path dismisses the loading message. init must run before beginNavi, and
 * onDestroy releases the engine.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.manager

import android.content.Intent
import android.util.Log

import com.evmevik.driver.util.CarNavigationSpeechUtils
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.activity.navi.BaiduBikeNaviActivity
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo
import com.baidu.mapapi.model.LatLng

class BikeNaviHelper {
    companion object {
        private val TAG = BikeNaviHelper::class.java.simpleName
    }

    /**
     * lateinit, so calling beginNavi before init throws UninitializedPropertyAccessException
     * instead of showing the loading message.
     */
    private lateinit var context: BaseAppActivity
    /**
     * Engine instance obtained from the SDK's getInstance; both route planning and the speech
     * player are set on this same object.
     */
    private val mNaviHelper = BikeNavigateHelper.getInstance()
    fun init(context: BaseAppActivity) {
        this.context = context
    }

    fun beginNavi(start: LatLng, end: LatLng) {
        context.showLoadingProgress("正在进入导航...")
        // Only exceptions thrown from the initNaviEngine call itself land in the catch below.
        // Failures the SDK reports through engineInitFail are handled in that callback.
        try {
            mNaviHelper.initNaviEngine(context, object : IBEngineInitListener {
                override fun engineInitSuccess() {
                    Log.d(TAG, "骑行导航引擎初始化成功")
                    // Builds launch parameters whose start and end nodes carry only the given
                    // coordinates.
                    routePlanWithBikeParam(
                        BikeNaviLaunchParam().startNodeInfo(
                            BikeRouteNodeInfo().apply {
                                location = start
                            }
                        ).endNodeInfo(
                            BikeRouteNodeInfo().apply {
                                location = end
                            }
                        )
                    )
                }

                override fun engineInitFail() {
                    Log.d(TAG, "骑行导航引擎初始化失败")
                    context.dismissLoadingProgress()
                    // Releases the engine after a failed init, the same call onDestroy makes.
                    mNaviHelper.unInitNaviEngine()
                }
            })
        } catch (e: Exception) {
            reportException(RuntimeException("骑行导航引擎初始化失败", e))
            Log.d(TAG, "骑行导航引擎初始化失败", e)
            context.dismissLoadingProgress()
            toastError("骑行导航引擎初始化失败")
        }
    }

    /**
     * Call when the owning screen is destroyed so the engine initialized by beginNavi is released.
     */
    fun onDestroy() {
        mNaviHelper.unInitNaviEngine()
    }

    private fun routePlanWithBikeParam(bikeParam: BikeNaviLaunchParam) {
        mNaviHelper.routePlanWithRouteNode(
            bikeParam,
            object : IBRoutePlanListener {
                override fun onRoutePlanStart() {
                    LogUtil.loge(TAG, "骑行导航算路开始")
                }

                override fun onRoutePlanSuccess() {
                    context.dismissLoadingProgress()
                    LogUtil.loge(TAG, "骑行导航算路成功")
                    //算路成功，跳转到导航页面
                    val intent = Intent(context, BaiduBikeNaviActivity::class.java)
                    // The speech player is set before the navigation screen starts, so its voice
                    // prompts go to CarNavigationSpeechUtils.
                    initTTS()
                    context.startActivity(intent)
                }

                // On failure the loading message is dismissed and the failure is logged, but no
                // message is shown to the user.
                override fun onRoutePlanFail(error: BikeRoutePlanError) {
                    context.dismissLoadingProgress()
                    LogUtil.loge(TAG, "骑行导航算路失败")
                }
            }
        )
    }

    private fun initTTS() {
        mNaviHelper.setTTsPlayer(object : IBTTSPlayer {
            // Hands the text, possibly null, straight to CarNavigationSpeechUtils and returns 0
            // whatever the speech outcome.
            override fun playTTSText(speech: String?, flag: Boolean): Int {
                CarNavigationSpeechUtils.getInstance().speakText(speech)
                return 0
            }
        })
    }
}

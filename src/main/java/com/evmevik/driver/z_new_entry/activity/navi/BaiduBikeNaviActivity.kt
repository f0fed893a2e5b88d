/*
 * Hosts the Baidu map SDK's bike navigation screen. onCreate takes the view that
 * BikeNavigateHelper builds, attaches an exit listener and starts navigation. onResume and
 * onDestroy forward the activity lifecycle to the same helper, so navigation resumes with the
 * screen and is quit when the screen is destroyed.
 */
package com.evmevik.driver.z_new_entry.activity.navi

import android.app.Activity
import android.os.Bundle
import com.evmevik.driver.util.LogUtil
import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener

/**
 * 骑行导航页面
 */
class BaiduBikeNaviActivity : Activity() {


    private var mNaviHelper = BikeNavigateHelper.getInstance()

    override fun onDestroy() {
        super.onDestroy()
        // 退出骑行导航
        mNaviHelper.quit()
    }

    override fun onResume() {
        super.onResume()
        // 恢复骑行导航
        mNaviHelper.resume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNaviHelper = BikeNavigateHelper.getInstance()

        val view = mNaviHelper.onCreate(this@BaiduBikeNaviActivity)
        // If the helper returns no view, no content view is set, but navigation is still started
        // below.
        view?.let{
            setContentView(view)
        }

        mNaviHelper.setBikeNaviStatusListener(IBNaviStatusListener {
            LogUtil.loge(TAG, "onNaviExit")
        })
        // 接口说明见BikeNavigateHelper.startBikeNavi
        // 开始骑行导航
        mNaviHelper.startBikeNavi(this@BaiduBikeNaviActivity)

    }

    companion object {

        private const val TAG = "BaiduBikeNaviActivity"
    }
}

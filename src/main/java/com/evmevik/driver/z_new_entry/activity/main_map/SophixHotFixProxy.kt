/*
 * Handles Sophix patches for an activity. The constructor registers a status callback that logs
 * each patch load result and turns codes 9 and 12 into EventBus events for subscribers elsewhere.
 * checkUpdate asks Sophix for new patches tagged with the driver and the region, at most once per
 * 30 minutes for each instance.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.util.Log
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.HotFixFoundEvent
import com.evmevik.driver.z_new_entry.events.HotFixRelaunchEvent
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.reportException
import com.taobao.sophix.SophixManager
import org.greenrobot.eventbus.EventBus

class SophixHotFixProxy(private  val context: BaseAppActivity){

    /**
     * Starting at 0 means the first checkUpdate call always queries.
     */
    private var lastCheckTime: Long = 0
    private val TAG =SophixHotFixProxy::class.java.simpleName
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private val CHECK_HOTFIX_INTERVAL = 30 * 60 * 1000
    init {
        SophixManager.getInstance().setPatchLoadStatusStub { mode, code, info, handlePatchVersion ->
            LogUtil.loge(TAG, "热更新加载 mode:$mode code:$code info:$info handlePatchVersion:$handlePatchVersion")
            // Sophix patch status codes
            when(code){
                // Only codes 9 and 12 post events, HotFixFoundEvent and HotFixRelaunchEvent; code
                // 1 and every other code are only logged.
                9 ->{
                    DriverOperationLogger.logDriverAction("检测到司机端更新,发布批次为:$handlePatchVersion")
                    EventBus.getDefault().post(HotFixFoundEvent())
                }
                1 ->{
                    Log.i(TAG, "有热更新，无需重启")
                    DriverOperationLogger.logDriverAction("检测到司机端更新,发布批次为:$handlePatchVersion 热更新无需重启")
                }
                12 ->{
                    Log.i(TAG, "有热更新，需要重启")
                    DriverOperationLogger.logDriverAction("检测到司机端更新,发布批次为:$handlePatchVersion 热更新需要重启")
                    EventBus.getDefault().post(HotFixRelaunchEvent())
                }
                else ->{
                    DriverOperationLogger.logDriverAction("检测到司机端更新,发布批次为:$handlePatchVersion 其他状态码:$code")
                }
            }
        }
    }

     fun checkUpdate(bean:DriverBean){
         try {
             val currentTimeMillis = System.currentTimeMillis()
             // Example: with lastCheckTime at 0 the first call queries; a call ten minutes later
             // gives 600,000 < 1,800,000 and is skipped.
             if (currentTimeMillis - lastCheckTime > CHECK_HOTFIX_INTERVAL) {
                 // Both tags are upper-cased whatever case the ids arrive in.
                 val driverTag = "driver-" + bean.driver_sn.toUpperCase()
                 val regionTag = "region-" + bean.region_id.toUpperCase()
                 val tags = mutableListOf(driverTag, regionTag)
                 SophixManager.getInstance().setTags(tags).queryAndLoadNewPatch()
                 // Set only after the query is issued, so a call that throws leaves the old time
                 // and the next call tries again.
                 lastCheckTime = currentTimeMillis
             }
         } catch (e: Throwable) {
             // Catches Throwable, so no failure during the check reaches the caller.
             reportException(RuntimeException("检测热更新失败",e))
         }
     }
}

/*
 * Stores per-order track points in a local greenDAO table and clears them. appendLocation hands
 * each insert to a coroutine on the IO dispatcher and returns at once, while clearLocation runs on
 * the caller's thread.
 */
package com.evmevik.driver.z_new_entry.location.trace

import android.content.pm.PackageManager
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.greendao.GreenDAOService
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TraceRectifyService: CoroutineScope  {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    private const val TAG = "TraceRectifyService"
    private const val RECTIFY_URL = "http://api.map.baidu.com/rectify/v1/track"
    private const val BAIDU_KEY = "com.baidu.lbsapi.API_KEY"
    private val BAIDU_API_KEY: String

    /**
     * Runs once, on first access to the object, reading the key from the application's manifest
     * meta-data.
     */
    init {
        BAIDU_API_KEY = with(DriverApplication.getApplication()) {
            this.packageManager.getApplicationInfo(this.packageName,
                PackageManager.GET_META_DATA).metaData.getString(BAIDU_KEY) ?: "baidukey"
        }
    }

    internal val dao: TraceLocationDao by lazy {
        GreenDAOService.instance.session.traceLocationDao
    }

    fun appendLocation(orderId: Long, location: UniversalLocation) {
        // Inserts run on pooled IO threads, so two quick appends may land in either order.
        launch {
            val traceLocation = TraceLocation()
            traceLocation.update(orderId, location.timestamp,
                    location.longitude, location.latitude)
            LogUtil.loge(TAG, "Append trace location id:${dao.insert(traceLocation)}")
        }
    }

    fun clearLocation() {
        // 本地清空
        dao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
        // The bulk delete leaves cached entities in the session, so detaching them keeps later
        // queries from returning deleted rows.
        dao.detachAll()
    }
}

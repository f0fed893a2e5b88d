/*
 * Treats a second click on the same view as invalid when it comes within one second of the last
 * accepted click. A click on a different view always passes.
 */
package com.evmevik.driver.z_new_entry.activity.double_click

import android.view.View

/**
 * 防止控件被短暂时间内重复点击
 */
class DoubleClickPreventer {

    private var prevView: View? = null

    @Volatile
    private var prevClickTime = System.currentTimeMillis() // 上一次点击时间

    /**
     * 检查是否无效点击
     * @param v 点击控件
     * @return 是否是无效点击
     */
    fun checkInvalidClick(v: View): Boolean {
        val curClickTime = System.currentTimeMillis()
        if (prevView == v && curClickTime - prevClickTime < MINIMUM_INTERVAL) {
            return true
        }
        // Only accepted clicks move the reference time. With clicks at 0, 800 and 1200 ms, the
        // click at 800 is rejected and the click at 1200 is accepted.
        prevClickTime = curClickTime
        prevView = v
        return false
    }

    companion object {
        // 连续点击响应间隔
        private const val MINIMUM_INTERVAL = 1000L
    }

}

/*
 * Suspends for 100 ms without blocking the thread, then calls MainActivity.resetAndBringToFront.
 */
package com.evmevik.driver.z_new_entry.activity.drive

import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity

import kotlinx.coroutines.delay

/**
 * 等待 100ms
 * 将主界面 提至前台
 */
internal suspend fun bringMainToFrontAfterDelay() {
    delay(100)
    MainActivity.resetAndBringToFront()
}

package com.evmevik.driver.z_new_entry.activity.cur_order

import com.evmevik.driver.util.FileUtil
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import kotlinx.coroutines.delay

/**
 * Waits briefly, brings the main map screen back to the front, then deletes the recorder directory.
 */
internal suspend fun resumeDelayThenCleanRecorder() {
    // Cancelling during this 100 ms wait skips both the screen reset and the directory deletion.
    delay(100)
    MainActivity.resetAndBringToFront()
    FileUtil.deleteDirectory(AppConstant.RECORDER_CONDUCT_PATH)
}

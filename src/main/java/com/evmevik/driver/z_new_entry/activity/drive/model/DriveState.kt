/*
 * Integer drive-state codes; DrivingModel's phase-two setters store 1, 2 and 3, matching DRIVING,
 * WAITING and FINISHED.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

object DriveState {

    /**
     * 未定义
     */
    const val UNDEFINED = 0

    /**
     * 行驶中
     */
    const val DRIVING = 1

    /**
     * 等候中
     */
    const val WAITING = 2

    /**
     * 已结束
     */
    const val FINISHED = 3
}

/*
 * Integer codes for an order's progress before and during driving; no constant uses 4, and
 * DrivingModel reads an unset pre-order state as 0, which equals NOT_ARRIVE_YET.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

object PreOrderState {
    /**
     * 未到写0
     */
    const val NOT_ARRIVE_YET = 0

    /**
     * 已到未等候写1
     */
    const val ARRIVED_NOT_WAITING = 1

    /**
     * 已到已等候写2
     */
    const val ARRIVED_AND_WAITING = 2

    /**
     * 开始驾驶写3
     */
    const val DRIVING = 3

    /**
     * 准备收费5
     */
    const val WAITING_TO_CHARGE = 5

    /**
     * 企业驾驶6
     */
    const val ENTERPRISE_DRIVING = 6
}

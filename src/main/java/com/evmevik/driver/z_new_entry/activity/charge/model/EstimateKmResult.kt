/*
 * Holds a success flag with an optional message, EstimateKmBean and dismissal flag; message
 * defaults to empty.
 */
package com.evmevik.driver.z_new_entry.activity.charge.model

import com.evmevik.driver.z_new_entry.activity.drive.bean.EstimateKmBean

data class EstimateKmResult(
    val success: Boolean,
    val msg: String = "",
    val estimateKmBean: EstimateKmBean? = null,
    val hasDismissed: Boolean = false
)

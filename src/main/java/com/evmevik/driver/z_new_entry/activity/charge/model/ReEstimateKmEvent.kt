/*
 * Plain holder pairing an EstimateKmBean with a BigDecimal total price, both required.
 */
package com.evmevik.driver.z_new_entry.activity.charge.model

import com.evmevik.driver.z_new_entry.activity.drive.bean.EstimateKmBean

import java.math.BigDecimal

class ReEstimateKmEvent(
    val bean: EstimateKmBean,
    val totalPrice: BigDecimal
)

/*
 * Plain holder pairing a card id with a BigDecimal money amount.
 */
package com.evmevik.driver.z_new_entry.activity.charge.model

import java.math.BigDecimal

class ExperienceCardAddedEvent(
    val cardId: String,
    val money: BigDecimal
)

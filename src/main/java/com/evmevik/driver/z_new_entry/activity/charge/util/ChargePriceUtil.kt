/*
 * Declares a singleton object named ChargePriceUtil that has no members.
 */
package com.evmevik.driver.z_new_entry.activity.charge.util

object ChargePriceUtil

/*
 * Immutable result holding a point's validity flag, a Boolean drive state and a distance.
 */
package com.evmevik.driver.z_new_entry.activity.drive.manager

data class PutLatLngResult(val isValidPoint: Boolean, val currentDriveState: Boolean, val distance: Double)

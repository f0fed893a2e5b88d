/*
 * A serializable latitude and longitude pair, defaulting to 0,0. Two instances are equal when both
 * coordinates compare equal.
 */
package com.evmevik.driver.z_new_entry.activity.drive.manager

import java.io.Serializable

class MyLatLng(var lat: Double = 0.0, var lng: Double = 0.0): Serializable {
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is MyLatLng && this.lat == other.lat && this.lng == other.lng) {
            true
        } else false
    }
}

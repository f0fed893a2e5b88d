/*
 * Callback through which a location source hands over a UniversalLocation.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import com.evmevik.driver.z_new_entry.location.UniversalLocation

interface UniversalLocationListener {
    fun onReceiveLocation(location: UniversalLocation)
}

/*
 * Wraps an AMap SDK fix as a UniversalLocation: the constructor copies address fields,
 * substituting empty strings for nulls, and each override reads satellites, GPS status, speed or
 * accuracy from the stored AMapLocation.
 */
package com.evmevik.driver.z_new_entry.location

import com.amap.api.location.AMapLocation
import kotlin.math.roundToInt

class GaodeLocation(longitude: Double, latitude: Double,
                    private val amapLocation: AMapLocation,
                    timestamp: Int, dataSource: LocationDataSource) :
        UniversalLocation(
            longitude,
            latitude,
            amapLocation.address ?: "",
            amapLocation.city ?: "",
            amapLocation.district ?: "",
            amapLocation.province ?: "",
            timestamp,
            dataSource,
            amapLocation.adCode
        ) {
    /**
     * Returns the wrapped AMapLocation as whatever T the caller names; T is erased, so a wrong T
     * only fails where the result is used.
     */
    override fun <T> getSdkLocation(): T {
        return amapLocation as T
    }

    override fun getSdkType(): SdkType {
        return SdkType.AMAP
    }

    override fun getSatelliteNum(): Int {
        return amapLocation.locationQualityReport.gpsSatellites
    }

    override fun getGpsAccuracy(): String {
        return amapLocation.locationQualityReport.gpsStatus.toString()
    }

    override fun getSpeed(): Int {
        return amapLocation.speed.roundToInt()
    }

    override fun getRadius(): Int {
        return amapLocation.accuracy.roundToInt()
    }

    override fun getCorrdType(): String {
        return "amap"
    }
}

/*
 * Wraps a Baidu SDK location fix as a UniversalLocation. Coordinates and address parts go to the
 * superclass constructor, with null text fields replaced by empty strings. The overridden
 * accessors read straight from the wrapped BDLocation.
 */
package com.evmevik.driver.z_new_entry.location

import com.baidu.location.BDLocation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Each coordinate is formatted to a string and parsed back, so the stored doubles keep at most six
 * decimal places.
 */
class BaiduLocation(private val bdLocation: BDLocation, timestamp: Int, dataSource: LocationDataSource) :
    UniversalLocation(TRUNCATED_FORMAT.format(bdLocation.longitude).toDouble(),
        TRUNCATED_FORMAT.format(bdLocation.latitude).toDouble(),
        bdLocation.address.address ?: "",
        bdLocation.city ?: "",
        bdLocation.district ?: "",
        bdLocation.province ?: "",
        timestamp, dataSource,
        bdLocation.adCode ?: ""
    ) {

    override fun getCorrdType(): String = "baidu"

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses the
     * result.
     */
    override fun <T> getSdkLocation(): T = bdLocation as T

    override fun getSdkType(): SdkType = SdkType.BAIDU

    override fun getSatelliteNum(): Int = bdLocation.satelliteNumber

    override fun getGpsAccuracy(): String = bdLocation.gpsAccuracyStatus.toString()

    /**
     * Speed and radius are floats from the SDK, rounded to the nearest whole number.
     */
    override fun getSpeed(): Int = bdLocation.speed.roundToInt()

    override fun getRadius(): Int = bdLocation.radius.roundToInt()

    companion object {
        // Truncates coordinates to at most six decimal places
        private val TRUNCATED_FORMAT = DecimalFormat("#.######", DecimalFormatSymbols(Locale.US))
    }

}

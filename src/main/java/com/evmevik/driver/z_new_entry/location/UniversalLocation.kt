/*
 * Holds an SDK-independent position fix with address, time and source, plus abstract hooks that
 * subclasses fill from their own SDK object. Validity and six-decimal coordinate strings are
 * computed here from longitude and latitude alone, so every subclass shares them.
 */
package com.evmevik.driver.z_new_entry.location

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

abstract class UniversalLocation(val longitude: Double, val latitude: Double,
                                 val address: String, val city: String,
                                 val district: String, val province: String,
                                 val timestamp: Int,
                                 val dataSource: LocationDataSource,
                                 val adCode: String) {
    companion object {
        /**
         * Keeps at most six fraction digits and drops trailing zeros, so 116.4073951 becomes
         * "116.407395". The separator is always a dot.
         */
        private val TRUNCATED_FORMAT = DecimalFormat("#.######", DecimalFormatSymbols(Locale.US))

        /**
         * Both coordinates must exceed 1.0: (116.4, 39.9) passes, while (0.0, 0.0) or any negative
         * value fails.
         */
        fun isValidLocation(longitude: Double, latitude: Double) =
            longitude > 1.0 && latitude > 1.0
    }

    fun getTruncatedLatitudeString(): String = TRUNCATED_FORMAT.format(latitude)

    fun getTruncatedLongitudeString(): String = TRUNCATED_FORMAT.format(longitude)

    /**
     * Returns the underlying SDK object cast to the caller's chosen type; check getSdkType first
     * to know which type fits.
     */
    abstract fun <T> getSdkLocation(): T
    abstract fun getSdkType(): SdkType

    fun isValid(): Boolean {
        return isValidLocation(longitude, latitude)
    }

    val notValid: Boolean
        get() = !isValid()

    abstract fun getSatelliteNum(): Int

    abstract fun getGpsAccuracy(): String

    abstract fun getSpeed(): Int

    abstract fun getRadius(): Int

    abstract fun getCorrdType(): String
}

/*
 * A UniversalLocation singleton that stands for having no location, with zero coordinates and zero
 * or empty values, whose SDK type reports EMPTY.
 */
package com.evmevik.driver.z_new_entry.location

/**
 * Desc: 空值. 通常是定位未开启或自身未定位成功导致.
 */
object EmptyLocation : UniversalLocation(0.0, 0.0, "", "", "", "", 0, LocationDataSource.UNKNOWN, "0") {
    override fun getSpeed(): Int = speedValue

    override fun getCorrdType(): String = corrdTypeValue

    override fun getGpsAccuracy(): String = gpsAccuracyValue

    override fun getRadius(): Int = radiusValue

    private val radiusValue = 0

    private val satelliteNumValue = 0

    private val speedValue = 0

    private var gpsAccuracyValue = ""

    override fun getSatelliteNum(): Int = satelliteNumValue

    private var corrdTypeValue = ""

    override fun getSdkType(): SdkType = SdkType.EMPTY

    /**
     * There is no SDK object behind this location, so every call throws.
     */
    override fun <T : Any?> getSdkLocation(): T {
        throw UnsupportedOperationException()
    }
}

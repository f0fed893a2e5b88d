/*
 * Common shape for a location SDK wrapper: subclasses report their SDK type, set up and tear down,
 * return the latest fix or null, and pass fixes to the listener given at construction.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import com.evmevik.driver.z_new_entry.location.SdkType
import com.evmevik.driver.z_new_entry.location.UniversalLocation

abstract class SdkLocationServiceProxy(protected val listener: (UniversalLocation) -> Unit) {

    abstract val sdkType: SdkType

    abstract fun init()

    abstract fun destroy()

    abstract fun getCurrentLocation(): UniversalLocation?
}

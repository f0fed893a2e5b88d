/*
 * Marker for cached entries; clearAllCachedKey finds fields of this type by reflection and calls
 * delete on them.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

interface AbstractWrappedCache {

    fun delete()
}

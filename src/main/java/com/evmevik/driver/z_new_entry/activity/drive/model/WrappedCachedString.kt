/*
 * Keeps a string in memory in front of LocalCache under one key: the first get loads it, or the
 * default if nothing is stored, and set writes to both.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

import com.evmevik.driver.z_new_entry.local_cache.LocalCache

class WrappedCachedString(private val key: String, private val default: String = "") : AbstractWrappedCache {
    private var value: String? = null

    @Synchronized
    fun get(): String {
        return value ?: LocalCache.getStringNotNull(key, default).also { value = it }
    }

    @Synchronized
    fun set(v: String) {
        value = v
        LocalCache.cacheString(key, v)
    }

    override fun delete() {
        value = null
        LocalCache.remove(key)
    }
}

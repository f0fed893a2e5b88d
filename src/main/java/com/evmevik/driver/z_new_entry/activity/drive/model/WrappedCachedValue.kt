/*
 * Keeps a Serializable object in memory in front of LocalCache under one key; set writes to both,
 * and delete clears both.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

import com.evmevik.driver.z_new_entry.local_cache.LocalCache
import java.io.Serializable

class WrappedCachedValue<T : Serializable>(private val key: String, private val defaultSupplier: () -> T) : AbstractWrappedCache {
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun get(): T {
        // defaultSupplier runs only when nothing is stored, and its result stays in memory without
        // being written to LocalCache.
        return value ?: (LocalCache.getObject(key) as T? ?: defaultSupplier()).also { value = it }
    }

    @Synchronized
    fun set(v: T) {
        value = v
        LocalCache.cacheObject(key, v)
    }

    override fun delete() {
        value = null
        LocalCache.remove(key)
    }
}

/*
 * Contract for a lazily built value that can be released and checked for initialization.
 */
package com.evmevik.driver.z_new_entry

interface LazyValue<T> {

    fun get(): T

    fun release(consumer: ((T) -> Unit)? = null)

    val hasInit: Boolean
}

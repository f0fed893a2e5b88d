/*
 * The value is built on the first get, using double-checked locking over a volatile field. Release
 * hands the held value to the consumer and clears it but keeps the supplier, so a later get builds
 * a fresh value.
 */
package com.evmevik.driver.z_new_entry

internal class LazyValueImpl<T>(supplier: () -> T) : LazyValue<T> {

    @Volatile
    private var instance: T? = null

    private var supplier: (() -> T)? = supplier

    @Synchronized
    override fun release(consumer: ((T) -> Unit)?) {
        if (instance != null && consumer != null) {
            consumer(instance!!)
        }
        instance = null
    }

    override val hasInit: Boolean
        get() = instance != null

    override fun get(): T {
        var value = instance
        if (value == null) {
            synchronized(this) {
                value = instance
                if (value == null) {
                    value = supplier!!()
                    instance = value
                }
            }
        }
        return value!!
    }
}

package com.evmevik.driver.z_new_entry

/**
 * Each then() call makes a new link pointing back to the previous one through prev.
 */
public abstract class ThenString {
    private var prev: ThenString? = null

    protected fun setPrev(value: ThenString) {
        prev = value
    }

    public fun then(value: String): ThenString = LiteralThenString(value).apply { setPrev(this@ThenString) }

    public fun then(supplier: () -> String): ThenString = LazyThenString(supplier).apply { setPrev(this@ThenString) }

    /**
     * Recurses through prev all the way back to the first link; the first non-empty value wins.
     */
    public fun get(): String = prev?.get()?.let { if (it.isEmpty()) thisValue else it } ?: thisValue

    protected abstract val thisValue: String
}

/*
 * A ThenString whose value comes from calling the supplier on every read.
 */
package com.evmevik.driver.z_new_entry

internal class LazyThenString(private val supplier: () -> String) : ThenString() {

    override val thisValue: String get() = supplier()
}

/*
 * A ThenString that always returns the fixed string it was given.
 */
package com.evmevik.driver.z_new_entry

internal class LiteralThenString(private val value: String) : ThenString() {

    override val thisValue: String get() = value
}
